/*
 * Serves one AckMsgTabFragment per AckMsgTab constant as ViewPager pages. For each tab the
 * constructor reuses the first fragment of exactly the tab's class that the FragmentManager
 * already holds, or else creates one reflectively. It then gives the fragment this adapter and the
 * tab data, and stores it at the tab's index in the inherited fragments array. Page count, cache
 * count and titles all derive from AckMsgTab.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.lorneria.businesscircle.model.AckMsgTab;
import com.lorneria.businesscircle.page.AckMsgTabFragment;

import java.util.Iterator;
import java.util.List;

public class AckMsgTabPagerAdapter extends SlidingTabPagerAdapter {

    public AckMsgTabPagerAdapter(FragmentManager fragmentManager, Context context, ViewPager viewPager) {
        // The page count handed to the superclass is the number of tab constants, the same value
        // getCount and getCacheCount return.
        super(fragmentManager, AckMsgTab.values().length, context.getApplicationContext(), viewPager);
        // create pages
        for (AckMsgTab tab : AckMsgTab.values()) {
            AckMsgTabFragment fragment;
            try {
                // try to get the fragment already held by the FragmentManager
                // only the first fragment of the matching class is used
                fragment = null;
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments != null) {
                    for (Fragment temp : fragments) {
                        // Comparing classes with == matches only the exact class, not a subclass.
                        if (temp.getClass() == tab.clazz) {
                            fragment = (AckMsgTabFragment) temp;
                            break;
                        }
                    }
                }
                // if gotcha, use it; otherwise, create one
                if (fragment == null) {
                    // newInstance needs an accessible no-argument constructor. If it fails, the
                    // exception is only printed and that tab's slot in fragments is left unset.
                    fragment = tab.clazz.newInstance();
                }
                fragment.setState(this);
                fragment.attachTabData(tab); // attach tab data to fragment
                this.fragments[tab.tabIndex] = fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCacheCount() {
        return AckMsgTab.values().length;
    }

    @Override
    public int getCount() {
        return AckMsgTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AckMsgTab tab = AckMsgTab.fromTabIndex(position);
        // A tab index with no constant, or a resId of 0, yields an empty title instead of a
        // resource lookup.
        int tabNameId = tab != null ? tab.resId : 0;
        return tabNameId != 0 ? context.getText(tabNameId) : "";
    }

}
