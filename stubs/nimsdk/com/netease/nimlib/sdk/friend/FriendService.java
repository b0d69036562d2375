/* Stand-in for the NIM IM SDK's FriendService (SDK not served): the signed-in account's friends in the local store. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalInvocationFuture;
import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers every call from the local store rather than a server: queries return the store's data
 * directly, and each change returns a LocalInvocationFuture that succeeds with a null result when
 * the store returns the success code, or fails with the store's code otherwise. A null request or
 * verify type, an empty field map, or a non-map extension fails with the parameter code before the
 * store is called.
 */
public class FriendService {

    private static <T> InvocationFuture<T> result(int code) {
        return code == ResponseCode.RES_SUCCESS ? LocalInvocationFuture.<T>success(null) : LocalInvocationFuture.<T>failed(code);
    }

    public List<Friend> getFriends() {
        return NimLocalStore.get().getFriends();
    }

    public List<String> getFriendAccounts() {
        List<String> out = new ArrayList<>();
        for (Friend f : NimLocalStore.get().getFriends()) {
            out.add(f.getAccount());
        }
        return out;
    }

    public Friend getFriendByAccount(String account) {
        return NimLocalStore.get().getFriend(account);
    }

    public boolean isMyFriend(String account) {
        return NimLocalStore.get().isFriend(account);
    }

    /** DIRECT_ADD adds the friend (observers hear of it); VERIFY_REQUEST only records the request. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (data == null || data.getVerifyType() == null) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        return result(NimLocalStore.get().addFriend(data.getAccount(), data.getVerifyType() == VerifyType.DIRECT_ADD));
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        return result(NimLocalStore.get().deleteFriend(account));
    }

    /** ALIAS takes a String (empty removes it), EXTENSION a Map&lt;String,Object&gt;. */
    @SuppressWarnings("unchecked")
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        if (fields == null || fields.isEmpty()) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        Object ext = fields.get(FriendFieldEnum.EXTENSION);
        if (ext != null && !(ext instanceof Map)) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        Object alias = fields.get(FriendFieldEnum.ALIAS);
        return result(NimLocalStore.get().updateFriend(account, fields.containsKey(FriendFieldEnum.ALIAS),
                alias == null ? null : String.valueOf(alias), (Map<String, Object>) ext));
    }

    public boolean isInBlackList(String account) {
        return NimLocalStore.get().isBlack(account);
    }

    public List<String> getBlackList() {
        return NimLocalStore.get().getBlackList();
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        return result(NimLocalStore.get().setBlack(account, true));
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return result(NimLocalStore.get().setBlack(account, false));
    }

    /** True unless notifications for the account were switched off with setMessageNotify(account, false). */
    public boolean isNeedMessageNotify(String account) {
        return !NimLocalStore.get().isMuted(account);
    }

    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        return result(NimLocalStore.get().setNotify(account, notify));
    }
}
