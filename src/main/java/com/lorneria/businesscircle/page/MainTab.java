/*
 * Maps each main-page tab to the container view id that hosts it and the layout it inflates;
 * CONTACT is the sole entry.
 */
package com.lorneria.businesscircle.page;

import com.lorneria.businesscircle.R;

/**
 * 主页里由 MainTabFragment 承载的标签：放在哪个容器、用哪个布局。
 */
public enum MainTab {
    CONTACT(R.id.main_container, R.layout.contacts_list);

    public final int fragmentId;
    public final int layoutId;

    MainTab(int fragmentId, int layoutId) {
        this.fragmentId = fragmentId;
        this.layoutId = layoutId;
    }
}
