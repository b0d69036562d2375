/*
 * Describes the two pages of a group message receipt view, each with its tab position, reminder
 * id, fragment class and title string. Both pages use AckMsgTabFragment.
 */
package com.lorneria.businesscircle.model;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.page.AckMsgTabFragment;

/**
 * 群消息回执详情的两页：未读的人、已读的人。
 */
public enum AckMsgTab {
    UNREAD(0, AckMsgReminderId.UNREAD, AckMsgTabFragment.class, R.string.ack_msg_unread),
    READ(1, AckMsgReminderId.READ, AckMsgTabFragment.class, R.string.ack_msg_read);

    public final int tabIndex;
    public final int reminderId;
    public final Class<? extends AckMsgTabFragment> clazz;
    public final int resId;

    AckMsgTab(int tabIndex, int reminderId, Class<? extends AckMsgTabFragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.reminderId = reminderId;
        this.clazz = clazz;
        this.resId = resId;
    }

    /**
     * Linear search by position; returns null for any index other than 0 or 1.
     */
    public static AckMsgTab fromTabIndex(int tabIndex) {
        for (AckMsgTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
