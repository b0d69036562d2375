/*
 * Keeps login keys, the account and shop session values as strings in the private "share_data"
 * preferences file. Each getter returns "" when its key is absent, except the shop list, latitude
 * and longitude, and each setter applies its own edit.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorneria.businesscircle.app.MyApp;

/**
 * 登录信息和会话数据，保存在 SharedPreferences 里。
 */
public class ShareUtils {

    /**
     * Android returns the same SharedPreferences instance for a given name, so looking it up on
     * each call stays cheap.
     */
    private static SharedPreferences getSp() {
        return MyApp.getApp().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * Public so callers can batch several writes into one editor; they must call apply or commit
     * themselves.
     */
    public static SharedPreferences.Editor getEdit() {
        return getSp().edit();
    }

    private static String get(String key) {
        return getSp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background, so a crash right after may lose it.
        getEdit().putString(key, value).apply();
    }

    /* 服务器公钥(加密请求)和客户端私钥(签名、解密返回)，登录时获取 */
    public static String getPublicKey() { return get("pu_key"); }
    public static void setPublicKey(String key) { put("pu_key", key); }
    public static String getPublicId() { return get("pu_key_id"); }
    public static void setPublicId(String id) { put("pu_key_id", id); }
    public static String getPrivateKey() { return get("pi_key"); }
    public static void setPrivateKey(String key) { put("pi_key", key); }
    public static String getPrivateId() { return get("pi_key_id"); }
    public static void setPrivateId(String id) { put("pi_key_id", id); }

    public static String getSno() { return get("sno"); }
    public static void setSno(String sno) { put("sno", sno); }
    public static String getSlid() { return get("slid"); }
    public static void setSlid(String slid) { put("slid", slid); }
    /**
     * No setter in this class writes "supplier_id"; it gives "" until something stores that key.
     */
    public static String getSupplierId() { return get("supplier_id"); }
    public static String getAccountid() { return get("accountid"); }
    public static void setAccountid(String id) { put("accountid", id); }
    public static String getAccount() { return get("account"); }
    public static void setAccount(String account) { put("account", account); }
    public static String getPsd() { return get("psd"); }
    public static void setPsd(String psd) { put("psd", psd); }
    public static void setAppId(String appid) { put("appid", appid); }
    public static String getAppId() { return get("appid"); }
    public static String getQrCode() { return get("qrcode"); }
    public static void setQrCode(String qrCode) { put("qrcode", qrCode); }
    public static String getShopName() { return get("shop_name"); }
    public static void setShopName(String name) { put("shop_name", name); }
    public static String getSYY() { return get("syy"); }
    public static void setSYY(String syy) { put("syy", syy); }
    public static String getnickName() { return get("nick_name"); }
    public static void setNickName(String name) { put("nick_name", name); }
    public static String getUserIcon() { return get("user_icon"); }
    public static void setUserIcon(String icon) { put("user_icon", icon); }
    public static String getLogo() { return get("logo"); }
    public static void setLogo(String logo) { put("logo", logo); }
    /**
     * The "[]" default lets a caller parse the value as a JSON array and get an empty list before
     * any shop list is saved.
     */
    public static String getShopList() { return getSp().getString("shop_list", "[]"); }
    public static void setShopListInfo(String json) { put("shop_list", json); }
    /**
     * The "0.0" default keeps Double.parseDouble from failing before any location is stored;
     * getlongtide uses the same default.
     */
    public static String getLautide() { return getSp().getString("latitude", "0.0"); }
    public static void setLautide(String latitude) { put("latitude", latitude); }
    public static String getlongtide() { return getSp().getString("longitude", "0.0"); }
    public static void setLongtide(String longitude) { put("longitude", longitude); }
    public static void setCateName(String name) { put("cate_name", name); }
    public static void setLocation(String location) { put("location", location); }
    public static void setUserType(String type) { put("user_type", type); }
    public static void setSelfCode(String code) { put("self_code", code); }
    public static void setSid(String sid) { put("sid", sid); }
    /**
     * Stored with putBoolean, so reading "logined" with getString would throw ClassCastException.
     */
    public static void setLoginState(boolean logined) { getEdit().putBoolean("logined", logined).apply(); }
}
