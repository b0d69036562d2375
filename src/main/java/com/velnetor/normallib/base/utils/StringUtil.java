package com.velnetor.normallib.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** The number, or null when the text is not one. */
    public static Double string2double(String s) {
        if (isEmpty(s)) return null;
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Two decimals ("50" → "50.00", rounded down); text that is not a number comes back unchanged. */
    public static String formatMoney(String s) {
        Double d = string2double(s);
        if (d == null) return s;
        return new BigDecimal(s.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
