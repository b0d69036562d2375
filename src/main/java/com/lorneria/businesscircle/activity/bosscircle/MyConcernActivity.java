/*
 * Shows a screen with a header and two swipeable tabs of MyConcernFragment instances, created with
 * the arguments "1" and "2". initialize sets the title and a back action that finishes the
 * activity, then initViewPager fills mFragments, attaches the adapter and links the tab bar. The
 * adapter looks up fragments and titles at the same position, so mFragments and mTitles must match
 * in length and order.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.bosscircle.MyConcernFragment;
import com.lorneria.businesscircle.view.HeadLayout;

import java.util.ArrayList;

/**
 * 描  述:我的关注
 */

public class MyConcernActivity extends BaseActivity {
    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    MyPagerAdapter myPagerAdapter;
    /**
     * Filled once in initViewPager; the adapter returns these instances instead of building new
     * ones.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private final String[] mTitles = {"用户", "话题"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_concern;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("我的关注");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        mFragments.add(MyConcernFragment.newInstance("1", ""));
        mFragments.add(MyConcernFragment.newInstance("2", ""));
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // The adapter must be set first, since the tab bar builds its tabs from the pager's page
        // titles.
        tablayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tablayout.setCurrentTab(0);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes mTitles directly, so an extra fragment with no title would throw
            // ArrayIndexOutOfBoundsException.
            return mTitles[position];
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
