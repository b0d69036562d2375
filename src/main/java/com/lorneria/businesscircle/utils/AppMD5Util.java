package com.lorneria.businesscircle.utils;

import java.security.MessageDigest;

/** MD5 of a string's UTF-8 bytes as 32 lower-case hex digits (the member-card password). */
public class AppMD5Util {

    public static String getMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
