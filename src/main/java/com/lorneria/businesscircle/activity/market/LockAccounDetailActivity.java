/*
 * Shows a margin-account detail screen with three swipeable tabs, each backed by its own fragment
 * from the alliance package. initialize sets the header title and back action. initViewPager then
 * builds parallel title and fragment lists, hands them to the nested adapter, attaches the pager
 * to the tab strip and styles the strip. The adapter serves fragments straight from the prebuilt
 * list rather than creating them on demand.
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
import com.lorneria.businesscircle.fragment.alliance.AllianceChildlistFragment;
import com.lorneria.businesscircle.fragment.alliance.AllianceMoneyOutFragment;
import com.lorneria.businesscircle.fragment.alliance.OutDateUnLockChildFragment;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金其他部分
 */

public class LockAccounDetailActivity extends BaseActivity {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_accoun_detail;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("保证金账户明细");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initViewPager();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // Titles and fragments are matched by position, so title i labels fragment i and both
        // lists must be filled in the same order.
        List<String> titles = new ArrayList<String>();
        titles.add("联盟支出");
        titles.add("到期解锁");
        titles.add("发放锁定");
        fragments.add(AllianceMoneyOutFragment.newInstance("4","default"));
        fragments.add(OutDateUnLockChildFragment.newInstance("11","image"));
        fragments.add(AllianceChildlistFragment.newInstance("10","low_score"));
        AbFragmentPagerAdapter msgPagerAdapter = new AbFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(msgPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count (3) keeps every tab's fragment alive while the user
        // swipes, so none is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);

        setTabsValue();
    }

    private void setTabsValue() {
        // Sizes are converted from dp or sp to pixels for the device's display metrics. For
        // example, at a scale of 2, 2.5 dp becomes 5 px and 15 sp becomes 30 px; the text size is
        // then truncated to int.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabLayout.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, dm));
        tabLayout.setIndicatorColorResource(R.color.app_main);
        tabLayout.setIndicatorinFollowerTv(false);
        tabLayout.setMsgToastPager(true);
        tabLayout.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
        tabLayout.setSelectedTextColorResource(R.color.app_main);
        tabLayout.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));
        tabLayout.setUnderlineColorResource(R.color.type_back);
        tabLayout.setTabBackground(0);
        tabLayout.setShouldExpand(true);
    }

    /**
     * Pager adapter over a fixed fragment list supplied by the caller. It keeps the list reference
     * it is given and never adds or removes fragments itself.
     */
    public class AbFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragmentList = null;
        private int currentPageIndex = 0;
        private List<String> titles = null;

        public AbFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> fragments, List<String> titles) {
            super(fm);
            this.mFragmentList = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Falls back to the superclass title when the title list is null or empty.
            if (titles != null && titles.size() > 0) {
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the fragment's view is removed from the container. Super is not called, so no
            // detach of the fragment itself is issued to the FragmentManager.
            container.removeView(mFragmentList.get(position).getView());
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Any index past the end returns the first fragment instead of throwing.
            if (position < mFragmentList.size()) {
                return mFragmentList.get(position);
            } else {
                return mFragmentList.get(0);
            }
        }
    }
}
