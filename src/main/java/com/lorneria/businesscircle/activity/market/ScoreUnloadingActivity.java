/*
 * Runs a two-tab screen whose tab 0 shows ScoreIncomeDetailFragment and tab 1
 * UnloadingDetailFragment. Choosing a title marks it selected, enlarges it by strethScale in
 * app_main_bg, and resets the other to normal size in name_text, then shows that tab's fragment in
 * R.id.fr_content. Fragments are built on first use, kept in fragments, and afterwards only hidden
 * and shown. lastIndex holds the visible tab and makes a repeat choice a no-op. initialize selects
 * tab 0 after the views are bound, and the back image finishes the activity.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.lorneria.businesscircle.fragment.market.ScoreIncomeDetailFragment;
import com.lorneria.businesscircle.fragment.market.UnloadingDetailFragment;

import java.util.List;

public class ScoreUnloadingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_encharge_detail)
    TextView tv_recharge_detail;    //收入详情
    @BindView(R.id.tv_unloading_detail)
    TextView tv_unloading_detail;    //明细
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Slot i holds tab i's fragment, null until it is created or recovered under the tag "tab" +
     * i.
     */
    private Fragment[] fragments = new Fragment[2];
    float strethScale=1.3f;
    private List<Fragment> mFragmentList;
    private  TextView[] mTitles;
    private SpannableString msp;
    private int lastIndex= -1;//下标 默认 -1，-1位置没有fragment
    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_unloading;
    }

    @Override
    protected void initialize() {
        // Array order must match the tab indices 0 and 1 used below.
        mTitles = new TextView[]{tv_recharge_detail, tv_unloading_detail};
        tv_recharge_detail.setOnClickListener(this);
        tv_unloading_detail.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        //默认选中第一个tab
        changeSelected(0);
    }
    private void changeSelected(int current) {
        // A repeat tap on the visible tab returns here before any restyling or transaction.
        if(current == lastIndex){
            //当前fragment被选中
            return;
        }
        //点击需要选中,没点击的不选中
        for (int i=0;i<mTitles.length;i++){
            mTitles[i].setSelected(current == i ? true : false);
        }

        switch (current) {
            case 0:
                amplify(tv_recharge_detail);
                reduce(tv_unloading_detail);
                break;
            case 1:
                amplify(tv_unloading_detail);
                reduce(tv_recharge_detail);
                break;
        }
        showFragment(current);
    }
    private void showFragment(int position) {
        if(position == lastIndex){
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        //先隐藏之前的
        if(lastIndex != -1){
            transaction.hide(fragments[lastIndex]);
        } else {
            //取回重建后已恢复的fragment，并隐藏不需要显示的
            for (int i = 0; i < fragments.length; i++) {
                // Each slot is overwritten by the lookup, which finds a fragment only when the
                // FragmentManager restored one after recreation. Every recovered fragment except
                // position is hidden so that only one shows.
                fragments[i] = supportFragmentManager.findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != position) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        //显示需要的
        if (fragments[position] != null) {
            //fragment已被创建，直接展示
            transaction.show(fragments[position]);
        } else {
            //fragment未被创建，先创建，再添加，再显示
            createFragment(position);
            // The tag "tab" + position is the one the recovery loop searches for.
            transaction.add(R.id.fr_content, fragments[position], "tab" + position).attach(fragments[position]);
        }
        //提交事务
        transaction.commitAllowingStateLoss();
        //更新fragment下标
        lastIndex = position;
    }
    //创建fragment
    private void createFragment(int position) {
        //传入参数 可以在这里添加
        switch (position){
            case 0:
                // Both tab fragments are given two empty-string arguments.
                fragments[position]= ScoreIncomeDetailFragment.newInstance("","");
                break;
            case 1:
                fragments[position] =UnloadingDetailFragment.newInstance("","");
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_encharge_detail:
                changeSelected(0);
                break;
            case R.id.tv_unloading_detail:
                changeSelected(1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Resetting the span to size 1f over the whole text, from 0 to its length, removes the
     * enlargement from amplify.
     */
    public void reduce(TextView tv) {
        msp = new SpannableString(tv.getText().toString());
        msp.setSpan(new RelativeSizeSpan(1f), 0, tv.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(msp);
        tv.setTextColor(getResources().getColor(R.color.name_text));
    }
    /**
     * Wraps the whole title in a RelativeSizeSpan of strethScale, so a 14sp title draws at about
     * 18.2sp.
     */
    public void amplify(TextView tv) {
        msp = new SpannableString(tv.getText().toString());

        //按strethScale倍放大字体
        msp.setSpan(new RelativeSizeSpan(strethScale), 0, tv.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(msp);
        tv.setTextColor(getResources().getColor(R.color.app_main_bg));
    }
    private void scale() {
    }
}
