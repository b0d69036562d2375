/* Stand-in for the NIM IM SDK's RecentContact (SDK not served): one conversation entry with its tag bits. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Free bit set; the app marks a pinned ("置顶") conversation with it. */
    long getTag();

    /** Changes this copy only; MsgService.updateRecentAndNotify stores it. */
    void setTag(long tag);

    long getTime();
}
