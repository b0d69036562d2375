/*
 * Pager screen with one tab that hosts AccountRechangeFragment under a SlidingTabLayout titled as
 * the marketing-account transfer-in details. mFragments and mTitles are parallel by index. The
 * adapter takes its page count from mFragments but its titles from mTitles, so every fragment
 * added needs a title at the same index.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.balance.AccountRechangeFragment;
import com.lorneria.businesscircle.utils.FadeInOutPageTransformer;
import com.lorneria.businesscircle.view.HeadLayout;

import java.util.ArrayList;

public class BalanceListActivity extends BaseActivity {
    @BindView(R.id.head)
    HeadLayout headLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;
    /**
     * Page i in this list is shown under mTitles[i]; the list is filled in initViewPager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "营销账户转入明细"
    };

    @Override
    protected void initialize() {
        headLayout.setTitle("营销账户转入明细");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        // The fragment is created with two empty-string arguments.
        mFragments.add(AccountRechangeFragment.newInstance("", ""));
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // The tab strip is attached after the adapter is set, because it builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        // Setting the limit to the number of titles keeps every page alive when switching tabs;
        // with one title the limit is 1.
        viewPager.setOffscreenPageLimit(mTitles.length);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_list;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Uses the fragment list's size, so getPageTitle would go out of bounds if mFragments
            // held more entries than mTitles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
