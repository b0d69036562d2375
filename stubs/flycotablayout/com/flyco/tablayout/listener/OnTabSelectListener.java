/*
 * Stand-in for FlycoTabLayout's listener.OnTabSelectListener (FlycoTabLayout is not served for
 * android.support): told when a tab is tapped; a tap on the tab already selected is a reselect.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
