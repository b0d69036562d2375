/*
 * Shows four fragments in a swipeable ViewPager, with a PagerSlidingTabStrip of titles above it
 * and a header whose back icon finishes the activity. initViewPager builds parallel lists of
 * titles and fragments and gives them to the inner AbFragmentPagerAdapter. It then links the tab
 * strip to the pager and styles the strip through setTabsValue. The adapter serves fragments and
 * titles by page index, so the two lists must stay in the same order.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.balance.AccountRechangeFragment;
import com.lorneria.businesscircle.fragment.balance.ScoreOutFragment;
import com.lorneria.businesscircle.fragment.market.AllianceRebateFragment;
import com.lorneria.businesscircle.fragment.market.TaskRebateFragment;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MarketorderDetailActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @Override
    protected void initialize() {
        headLayout.setTitle("提现明细");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sets up the pager after the header, using the views already bound to the fields.
        initViewPager();
    }

    private void initViewPager() {
        // The fragment list and title list are matched by index. The title at position i labels
        // the fragment at position i.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("营销账户转入");
        titleList.add("联盟返佣转入");
        titleList.add("任务返佣转入");
        titleList.add("余额积分转出");

        fragmentList.add(AccountRechangeFragment.newInstance("",""));
        fragmentList.add(AllianceRebateFragment.newInstance("",""));
        fragmentList.add(TaskRebateFragment.newInstance("",""));
        fragmentList.add(ScoreOutFragment.newInstance("",""));
        // Uses the support fragment manager, so the four fragments become children of this
        // activity.
        AbFragmentPagerAdapter abFragmentPagerAdapter=new AbFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,titleList);
        viewPager.setAdapter(abFragmentPagerAdapter);
        // None of the listener's callbacks does anything, so selecting a page has no extra effect.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With four fragments the limit is 4, which keeps every page loaded instead of rebuilding
        // neighbouring pages while the user swipes.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The tab strip reads titles from the adapter's getPageTitle, so the adapter must be set
        // on the pager first.
        tabLayout.setViewPager(viewPager);
        // Styling runs after setViewPager, on a strip that is already linked.
        setTabsValue();
    }

    private void setTabsValue() {
        // 获取屏幕显示参数
        final DisplayMetrics dm = getResources().getDisplayMetrics();

        // 设置Tab底部线的高度
        tabLayout.setIndicatorHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2.5f, dm));
        // The indicator and the selected text both use app_main, so the active tab's line and
        // label share one colour.
        tabLayout.setIndicatorColorResource(R.color.app_main);
        //设置Tab底部线是否与文字一样宽
        tabLayout.setIndicatorinFollowerTv(false);
        tabLayout.setMsgToastPager(true);
        // 设置Tab标题文字的大小
        tabLayout.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15, dm));
        // 设置选中时Tab字体颜色
        tabLayout.setSelectedTextColorResource(R.color.app_main);
        // 设置Tab底部分割线的高度
         tabLayout.setUnderlineHeight(TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));
        // 设置Tab底部分割线的颜色
         tabLayout.setUnderlineColorResource(R.color.type_back);
        tabLayout.setTabBackground(0);
        // 设置Tab标题文字的排列方式为均匀填充满屏幕的宽度
        tabLayout.setShouldExpand(true);
    }

    /**
     * A pager adapter over a fixed fragment list with optional titles. The size of the fragment
     * list sets the page count.
     */
    public class AbFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * The list is supplied by the caller, and this adapter returns its elements directly from
         * getItem.
         */
        private ArrayList<Fragment> mFragmentList = null;

        private int currentPageIndex = 0;

        private List<String> titles = null;

        public AbFragmentPagerAdapter(FragmentManager fragmentManager,
                                      ArrayList<Fragment> fragments, List<String> titlelist) {
            super(fragmentManager);
            this.mFragmentList = fragments;
            this.titles=titlelist;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A non-empty title list is read directly by position, so it needs one title per page.
            // A null or empty list falls back to the superclass title.
            if (titles!=null&&titles.size()>0){
                return titles.get(position);
            }else {
                return super.getPageTitle(position);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the fragment's view is taken out of the container, and the superclass method is
            // not called.
            container.removeView(mFragmentList.get(position).getView());
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {

            // An out-of-range position returns the first fragment. For example, position 4 with
            // four fragments gives fragment 0.
            if (position < mFragmentList.size()) {
                return mFragmentList.get(position);
            } else {
                return mFragmentList.get(0);
            }
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketorder_detail;
    }
}
