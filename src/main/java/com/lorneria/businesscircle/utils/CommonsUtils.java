/*
 * Stateless helpers for dp conversion, single-image display size, friend alias lookup and text
 * checks. getImageSize relies on parsePositive, which maps unparsable text to 0.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常用小工具：dp 换算、单图显示尺寸、好友备注、输入校验。
 */
public class CommonsUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMBER = Pattern.compile("^(\\d+(\\.\\d*)?|\\.\\d+)$");

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel; e.g. 10 dp at density 2.75 is 27.5 + 0.5, giving
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 动态里单张图片的显示尺寸(px)：长边为屏幕宽的一半，短边按比例，最短不小于长边的三分之一。
     * 返回的 map 里有 "width" 和 "height"；宽高不是正数时按正方形算。
     */
    public static Map<String, Integer> getImageSize(String width, String height) {
        // Uses system display metrics, so no Context is needed.
        int max = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        double w = parsePositive(width);
        double h = parsePositive(height);
        // Covers null, unparsable, zero and negative sizes.
        if (w <= 0 || h <= 0) {
            w = 1;
            h = 1;
        }
        int showWidth;
        int showHeight;
        if (w >= h) {
            showWidth = max;
            // Example: on a 1080 px screen max is 540, so a 400 × 100 image is shown 540 wide and
            // max(135, 180) = 180 high.
            showHeight = (int) Math.max(max * h / w, max / 3.0);
        } else {
            showHeight = max;
            showWidth = (int) Math.max(max * w / h, max / 3.0);
        }
        Map<String, Integer> size = new HashMap<>();
        size.put("width", showWidth);
        size.put("height", showHeight);
        return size;
    }

    /**
     * 显示名：有好友备注用备注，否则用 name。
     * 备注从云信 UIKit 的好友资料取。
     */
    public static String getAlais(String accid, String name) {
        // An empty accid skips the provider lookup.
        if (TextUtils.isEmpty(accid)) {
            return name;
        }
        String alias = NimUIKit.getContactProvider().getAlias(accid);
        return TextUtils.isEmpty(alias) ? name : alias;
    }

    /**
     * 手机号：1 开头、第二位 3~9、共 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 是否为不带符号的数字，如 "12"、"12.5"、"12."、".5"
     */
    public static boolean isNumber(String text) {
        // A lone ".", an empty string and any signed value such as "-1" do not match.
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * 是否含空白字符(空格、制表符、换行等)
     */
    public static boolean isSpaceStr(String text) {
        // Null and empty text both count as having no whitespace.
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数字文本的值；不是数字时为 0
     */
    public static double parsePositive(String number) {
        try {
            // Negative numbers are returned as parsed; null throws inside parseDouble and, like
            // bad text, yields 0.
            return Double.parseDouble(number);
        } catch (Exception e) {
            return 0;
        }
    }
}
