/*
 * Thin wrappers over android.util.Base64; NO_WRAP makes encode return one line with no line
 * breaks.
 */
package com.lorneria.businesscircle.utils;

import android.util.Base64;

/**
 * Base64 编解码(不换行)。
 */
public class Base64Utils {

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
