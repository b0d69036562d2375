/*
 * Shows a screen with a header and two swipeable tabs. Each tab is a FavListFragment, built with
 * the integer argument 10 or 20. initialize sets the title and a back action that finishes the
 * activity, then initViewPager fills mFragments, attaches the adapter and links the tab bar to the
 * pager. The adapter reads mFragments and mTitles at the same position, so both must keep the same
 * length and order.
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
import com.lorneria.businesscircle.fragment.bosscircle.FavListFragment;
import com.lorneria.businesscircle.view.HeadLayout;

import java.util.ArrayList;

public class InteracActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;


    MyPagerAdapter myPagerAdapter;

    /**
     * Filled once in initViewPager; the adapter hands out these same instances rather than
     * creating new ones.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private final String[] mTitles = {"赞过的人", "分享"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interac;
    }

    @Override
    protected void initialize() {

        headLayout.setTitle("互动");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViewPager();
    }


    private void initViewPager() {
        mFragments.add(FavListFragment.newInstance(10, ""));
        mFragments.add(FavListFragment.newInstance(20, ""));
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // The pager gets its adapter first, because the tab bar builds its tabs from the adapter's
        // page titles.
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
            // position indexes mTitles directly, so adding a fragment without a matching title
            // would throw ArrayIndexOutOfBoundsException.
            return mTitles[position];
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
