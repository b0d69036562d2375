/*
 * Saves the chat login account and token as strings in the private "nim_login" preferences file,
 * kept apart from ShareUtils's "share_data".
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorneria.businesscircle.app.MyApp;

/**
 * 云信登录信息(账号、token)，保存在 SharedPreferences 里。
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        getSp().edit().putString(key, value).apply();
    }

    private static SharedPreferences getSp() {
        return MyApp.getApp().getSharedPreferences("nim_login", Context.MODE_PRIVATE);
    }
}
