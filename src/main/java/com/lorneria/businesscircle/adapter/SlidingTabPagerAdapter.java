/*
 * Backs a ViewPager with a fixed-size array of TabFragment pages and relays page and tab events to
 * them. Selecting or scrolling to a page tells the fragment at the new position it is current,
 * then tells the fragment at lastPostion it has left. Tab clicks and double taps go straight to
 * the fragment at that position; out-of-range positions are ignored.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lorneria.businesscircle.view.PagerSlidingTabStrip;
import com.netease.nim.uikit.common.fragment.TabFragment;

/**
 * 适配ViewPager的适配器
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter implements TabFragment.State,
        PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener {
    protected final TabFragment[] fragments;
    protected final Context context;
    private final ViewPager pager;
    private int lastPostion = 0;

    public SlidingTabPagerAdapter(final FragmentManager fm, int fragmentCount, Context context, ViewPager pager) {
        super(fm);
        // The array starts with every slot null; getItem returns the slot as stored, so a slot
        // that has not been assigned yields null.
        fragments = new TabFragment[fragmentCount];
        this.context = context;
        this.pager = pager;
        this.lastPostion = 0;
    }


    @Override
    public abstract CharSequence getPageTitle(int position);

    @Override
    public abstract int getCount();


    @Override
    public TabFragment getItem(int position) {
        return fragments[position];
    }

    public abstract int getCacheCount();

    @Override
    public boolean isCurrent(TabFragment fragment) {

        // Matches by reference, so a fragment counts as current only when it sits in the array at
        // the pager's current index.
        int currentItem = pager.getCurrentItem();

        for (int i = 0; i < fragments.length; i++) {
            if (fragment == fragments[i] && i == currentItem) {
                return true;
            }
        }

        return false;
    }


    /**
     * 当前页发生变化时
     */
    public void onPageSelected(int position) {
        TabFragment fragment = getFragmentByPosition(position);
        if (fragment == null) {
            return;
        }

        fragment.onCurrent();
        // The newly selected fragment gets onCurrent before the previous one gets onLeave.
        onLeave(position);
    }


    /**
     * tab离开
     */
    private void onLeave(int position) {
        TabFragment lastFragment = getFragmentByPosition(lastPostion);
        // lastPostion moves to the new position even when the old slot is empty or out of range,
        // so the next call leaves from here.
        lastPostion = position;

        if (lastFragment == null) {
            return;
        }

        lastFragment.onLeave();
    }


    public void onPageScrolled(int position) {
        TabFragment fragment = getFragmentByPosition(position);
        if (fragment == null) {
            return;
        }
        fragment.onCurrentScrolled();

        onLeave(position);


    }

    private TabFragment getFragmentByPosition(int position) {
        // Negative or too-large positions return null, which every caller treats as "do nothing".
        if (position < 0 || position >= fragments.length) {
            return null;
        }

        return fragments[position];
    }

    @Override
    public void onCurrentTabClicked(int position) {
        TabFragment fragment = getFragmentByPosition(position);
        if (fragment == null) {
            return;
        }

        fragment.onCurrentTabClicked();
    }

    @Override
    public void onCurrentTabDoubleTap(int position) {
        TabFragment fragment = getFragmentByPosition(position);
        if (fragment == null) {
            return;
        }
        fragment.onCurrentTabDoubleTap();
    }
}
