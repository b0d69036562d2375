/*
 * Holds static endpoint strings: the login URL, built from Constants.USER_INFO plus a path, and a
 * WeChat app id.
 */
package com.lorneria.businesscircle.utils;

import com.lorneria.businesscircle.net.Constants;

public class HttpUrls {
    private static String baseUrl = Constants.USER_INFO;
    /**
     * Static fields initialize in textual order, so baseUrl is already set when this string is
     * built.
     */
    public static String login = baseUrl + "/merchant.php";//登录
    public static String Appid = "YOUR_WECHAT_APP_ID";
}
