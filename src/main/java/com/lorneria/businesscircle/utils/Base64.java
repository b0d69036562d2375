/*
 * Decodes Base64 via android.util.Base64, named in full since this class shares its name, then
 * reads the bytes as UTF-8.
 */
package com.lorneria.businesscircle.utils;

import java.nio.charset.StandardCharsets;

/**
 * 把 Base64 文本解码成 UTF-8 字符串。
 */
public class Base64 {

    public static String decode(String text) {
        return new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
