/*
 * Serves a fixed list of fragments to a pager. getCount gives the list size, or 0 when the list is
 * null or empty. getItem returns the fragment at that position, or null in that same case.
 */
package com.velnetor.normallib.wallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * Holds the list passed to the constructor as it is, so later changes to that list show up
     * here.
     */
    List<Fragment> fragmentList;

    @Override
    public Fragment getItem(int position) {
        if (null != fragmentList && fragmentList.size() > 0) {
            // Assumes position is below getCount.
            return fragmentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        if (null != fragmentList && fragmentList.size() > 0) {
            return fragmentList.size();
        } else {
            return 0;
        }
    }
}
