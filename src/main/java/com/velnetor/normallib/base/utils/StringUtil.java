package com.velnetor.normallib.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The number, or null when the text is not one. */
    public static Double string2double(String text) {
        if (isEmpty(text)) return null;
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Two decimals ("50" → "50.00", rounded down); text that is not a number comes back unchanged. */
    public static String formatMoney(String text) {
        Double number = string2double(text);
        if (number == null) return text;
        return new BigDecimal(text.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
