/* Stand-in for the NIM IM SDK's MsgService (SDK not served): recent contacts (with tags) in the local store; no messages. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class MsgService {

    /** A copy of the stored contact, or null. Changes to it count once passed to updateRecentAndNotify. */
    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return NimLocalStore.get().getRecent(contactId, sessionType);
    }

    /** Creates a contact with no messages; with save it is stored and the observers hear of it. */
    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean save) {
        if (save) {
            return NimLocalStore.get().putRecent(contactId, sessionType, tag, time, true);
        }
        return NimLocalStore.get().newRecent(contactId, sessionType, tag, time);
    }

    /** Stores the contact's tag and notifies MsgServiceObserve.observeRecentContact. */
    public void updateRecentAndNotify(RecentContact recent) {
        if (recent == null) {
            return;
        }
        NimLocalStore.get().putRecent(recent.getContactId(), recent.getSessionType(), recent.getTag(), recent.getTime(), true);
    }
}
