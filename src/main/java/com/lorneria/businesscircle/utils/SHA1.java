/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and returns 40 lowercase hex characters.
 */
package com.lorneria.businesscircle.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 摘要，返回小写十六进制。
 */
public class SHA1 {

    public static String encode(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits, so 0x0a becomes "0a", and a negative byte
                // prints unsigned, so -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
