/*
 * Stand-in for the NIM IM SDK's NIMClient (SDK not served): hands out the services, which work on
 * the local store (NimLocalStore) instead of a NIM server.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(UserService.class, new UserService());
        SERVICES.put(UserServiceObserve.class, new UserServiceObserve());
        SERVICES.put(FriendService.class, new FriendService());
        SERVICES.put(FriendServiceObserve.class, new FriendServiceObserve());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
        SERVICES.put(TeamService.class, new TeamService());
    }

    private NIMClient() {
    }

    /** Lets the local store keep its data in the app's SharedPreferences (optional). */
    public static void init(Context context) {
        NimLocalStore.get().init(context);
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no local stand-in for " + clazz.getName());
        }
        return clazz.cast(service);
    }
}
