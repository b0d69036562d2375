/*
 * Stand-in for NIM UIKit's contact-change observable (no artifact exists): turns the SDK stand-in's
 * friend and blacklist notifications into ContactChangedObserver calls (on the main thread).
 */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    private final Observer<FriendChangedNotify> friendObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify notify) {
            List<String> added = new ArrayList<>();
            for (Friend f : notify.getAddedOrUpdatedFriends()) {
                added.add(f.getAccount());
            }
            for (ContactChangedObserver o : observers) {
                if (!added.isEmpty()) o.onAddedOrUpdatedFriends(added);
                if (!notify.getDeletedFriends().isEmpty()) o.onDeletedFriends(notify.getDeletedFriends());
            }
        }
    };

    private final Observer<BlackListChangedNotify> blackObserver = new Observer<BlackListChangedNotify>() {
        @Override
        public void onEvent(BlackListChangedNotify notify) {
            for (ContactChangedObserver o : observers) {
                if (!notify.getAddedAccounts().isEmpty()) o.onAddUserToBlackList(notify.getAddedAccounts());
                if (!notify.getRemovedAccounts().isEmpty()) o.onRemoveUserFromBlackList(notify.getRemovedAccounts());
            }
        }
    };

    /**
     * The observable subscribes itself to the SDK's friend and blacklist notifications and calls
     * each observer directly on the thread that delivers them. NIM UIKit's observable differs: it
     * takes a Context and posts every notification to the main looper through a Handler.
     */
    public ContactChangedObservable() {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, true);
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackObserver, true);
    }

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
