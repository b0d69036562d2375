/*
 * Holds one account string in a static field that is not persisted; getAccount returns null before
 * setAccount and after clear.
 */
package com.lorneria.businesscircle.utils;

/**
 * 当前登录用户的云信账号(accid)，登录时写入，切换店铺/退出时清空。
 */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void clear() {
        account = null;
    }
}
