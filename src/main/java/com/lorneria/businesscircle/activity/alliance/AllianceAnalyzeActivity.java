/*
 * Shows a two-tab screen that switches between an income fragment (tab 0) and an expenditure
 * fragment (tab 1). initialize picks the starting tab from the "type" extra, and the title clicks
 * in onClick lead to changeSelected. changeSelected marks and enlarges the chosen title, shrinks
 * the other, then calls showFragment. showFragment hides the last tab and shows or lazily creates
 * the new one. The fragments array and lastIndex are the state these methods share, and lastIndex
 * stays -1 until the first tab is shown.
 */
package com.lorneria.businesscircle.activity.alliance;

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
import com.lorneria.businesscircle.fragment.alliance.ExpendChildFragment;
import com.lorneria.businesscircle.fragment.alliance.IncomeChildFragment;

import java.util.List;

public class AllianceAnalyzeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView   iv_back;
    @BindView(R.id.tv_encharge_detail)
    TextView tv_alliance_income;
    @BindView(R.id.tv_unloading_detail)
    TextView tv_alliance_expend;
    /**
     * Slots follow tab order (0 income, 1 expenditure) and fill either from fragments found by tag
     * or through createFragment.
     */
    private Fragment []fragments=new Fragment[2];
    /**
     * Index order must match fragments so that selection and fragment stay in step.
     */
    private TextView[] mTitles;
    private List<Fragment> mFragmentList;
    int type;
    @Override
    protected void initialize() {
        // A missing extra gives 0, which falls to the else branch below and opens tab 1.
        type=getIntent().getIntExtra("type",0);
        mTitles=new TextView[]{tv_alliance_income,tv_alliance_expend};
        tv_alliance_income.setOnClickListener(this);
        tv_alliance_expend.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Only type 1 opens the income tab; every other value, including a missing extra, opens
        // the expenditure tab.
        if(type==1)
        changeSelected(0);
        else
            changeSelected(1);

    }
    /**
     * Scale for the selected title: 1.3 draws its text at 130% of the view's text size.
     */
    float strethScale=1.3f;
    private void changeSelected(int index) {
        // Tapping the current tab does nothing; lastIndex is only set in showFragment, so the
        // first call (lastIndex -1) always proceeds.
        if (index == lastIndex) return;
        for (int i=0;i<mTitles.length;i++){
            mTitles[i].setSelected(index==i);
        }
        // The chosen title is enlarged and recolored, and the other is reset to 1.0 size, so only
        // one title stands out.
        switch (index){
            case 0:
                amplify(tv_alliance_income);
                reduce(tv_alliance_expend);

                break;

            case 1:
                amplify(tv_alliance_expend);
                reduce(tv_alliance_income);

                break;

        }
        showFragment(index);
    }
    private void scale() {
    }
    private void showFragment(int index) {
        // This repeats the guard in changeSelected so a direct call for the current tab also does
        // nothing.
        if (index == lastIndex) return;
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // lastIndex is -1 until the first tab is shown, so the first call hides only the fragments
        // restored after recreation, keeping the chosen one shown.
        if (lastIndex != -1) {
            transaction.hide(fragments[lastIndex]);
        } else {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // A fragment that exists is shown again; otherwise it is created and added under tag
        // "tab"+index so the restore lookup above can find it later.
        if (fragments[index] != null) {
            transaction.show(fragments[index]);
        } else {
            createFragment(index);
            transaction.add(R.id.fr_content, fragments[index], "tab" + index)
                    .attach(fragments[index]);
        }
        // Commits even after state has been saved; a change made then may be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
        // Set only after committing, so the next switch hides this fragment.
        lastIndex = index;
    }
    private int lastIndex=-1;
    /**
     * An index other than 0 or 1 leaves its slot null.
     */
    private void createFragment(int index) {
        switch (index) {
            case 0:
                fragments[index] = IncomeChildFragment
                        .newInstance("", "");
                break;

            case 1:
                fragments[index] = ExpendChildFragment
                        .newInstance("", "");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_analyze;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_encharge_detail:
                changeSelected(0);

                break;
            case R.id.tv_unloading_detail:
                changeSelected(1);

                break;
        }
    }
    /**
     * Scratch span shared by reduce and amplify and replaced on each call.
     */
    private SpannableString msp;
    /**
     * toString drops any earlier span, so wrapping the plain text in a 1f span returns the title
     * to normal size before it is set to the unselected color.
     */
    public void reduce(TextView textView){
        msp = new SpannableString(textView.getText().toString());
        msp.setSpan(new RelativeSizeSpan(1f), 0, textView.getText().toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(msp);
        textView.setTextColor(getResources().getColor(R.color.name_text));

    }
    /**
     * Same as reduce, but with strethScale and the highlight color, so the selected title grows to
     * 1.3x.
     */
    public void amplify(TextView textView){
        msp = new SpannableString(textView.getText().toString());
        msp.setSpan(new RelativeSizeSpan(strethScale), 0, textView.getText().toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(msp);
        textView.setTextColor(getResources().getColor(R.color.app_main_bg));
    }

}
