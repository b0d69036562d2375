/*
 * Shows two tabs, each backed by a fragment placed in fr_content, and switches between them when a
 * title is tapped. changeSelected marks the chosen title selected, enlarges its text by
 * strethScale and resets the other title. It then calls showFragment, which hides the last
 * fragment and shows or creates the chosen one. lastIndex is shared by both methods, so tapping
 * the current tab again does nothing. Fragments are added under tags ending in their index, so
 * after recreation the first switch finds and reuses the fragments the manager restored.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.alliance.AllianceShopFragment;
import com.lorneria.businesscircle.fragment.alliance.ShopAllianceFragment;

import java.util.List;

public class AllianceListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_shop_alliance)
    TextView tv_shop_alliance;
    @BindView(R.id.tv_alliance_shop)
    TextView tv_alliance_shop;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private SpannableString msp;
    /**
     * Relative text size for the selected title; the unselected title goes back to 1.
     */
    float strethScale = 1.3f;
    /**
     * Slot 0 holds the AllianceShopFragment tab and slot 1 the ShopAllianceFragment tab. Each slot
     * is filled when its tab is first shown.
     */
    private Fragment[] fragments = new Fragment[2];
    private static final String FRAGMENT_TAG_PREFIX = "alliance_list_fragment_";
    /**
     * -1 means no fragment shown yet, so the first switch hides only restored fragments.
     */
    private int lastIndex = -1;
    private TextView[] mTitles;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_list;
    }

    @Override
    protected void initialize() {
        iv_back.setOnClickListener(this);
        // The order of mTitles must match the fragment indexes: tv_alliance_shop is 0 and
        // tv_shop_alliance is 1.
        mTitles = new TextView[]{tv_alliance_shop, tv_shop_alliance};
        tv_alliance_shop.setOnClickListener(this);
        tv_shop_alliance.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // While lastIndex is -1, selecting 0 styles the titles and also creates or restores the
        // first fragment.
        changeSelected(0);
    }

    private void showFragment(int index) {
        if (index == lastIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Once lastIndex is set, only the previously shown fragment needs hiding.
        if (lastIndex != -1) {
            ft.hide(fragments[lastIndex]);
        } else {
            // Reuse fragments the manager restored after recreation, keeping only the chosen one shown.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_PREFIX + i);
                if (fragments[i] != null && i != index) {
                    ft.hide(fragments[i]);
                }
            }
        }
        if (fragments[index] != null) {
            ft.show(fragments[index]);
        } else {
            // createFragment fills only indexes 0 and 1, which are the only values passed in here.
            createFragment(index);
            // The tag carries the index, e.g. index 1 gets the prefix followed by 1, which is the
            // tag the restore loop looks up.
            ft.add(R.id.fr_content, fragments[index], FRAGMENT_TAG_PREFIX + index)
                    .attach(fragments[index]);
        }
        // commitAllowingStateLoss commits even after state has been saved, though that change may
        // then be lost on restore.
        ft.commitAllowingStateLoss();
        // Recorded after the commit so that the next switch hides this fragment.
        lastIndex = index;
    }

    private void createFragment(int position) {
        switch (position) {
            case 0:
                fragments[position] = AllianceShopFragment.newInstance("", "");
                break;
            case 1:
                fragments[position] = ShopAllianceFragment.newInstance("", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shop_alliance:
                changeSelected(1);
                break;
            case R.id.tv_alliance_shop:
                changeSelected(0);
                break;
            default:
                break;
        }
    }

    private void changeSelected(int position) {
        if (position == lastIndex) {
            return;
        }
        for (int i = 0; i < mTitles.length; i++) {
            // Only the tapped title is selected; for position 1, index 0 becomes unselected.
            mTitles[i].setSelected(position == i);
        }
        switch (position) {
            case 0:
                amplify(tv_alliance_shop);
                reduce(tv_shop_alliance);
                break;
            case 1:
                amplify(tv_shop_alliance);
                reduce(tv_alliance_shop);
                break;
            default:
                break;
        }
        showFragment(position);
    }

    private void scale() {

    }

    public void reduce(TextView tv) {
        // toString drops any earlier span, so the text is rewrapped at scale 1 and a previous
        // enlargement is removed. msp is overwritten on each call.
        msp = new SpannableString(tv.getText().toString());
        msp.setSpan(new RelativeSizeSpan(1), 0, tv.getText().toString().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(msp);
    }

    public void amplify(TextView tv) {
        msp = new SpannableString(tv.getText().toString());
        // With strethScale 1.3, a 14sp title shows at about 18.2sp. The span covers the whole
        // text.
        msp.setSpan(new RelativeSizeSpan(strethScale), 0, tv.getText().toString().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(msp);
    }
}
