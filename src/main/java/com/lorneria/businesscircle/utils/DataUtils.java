/*
 * Formats numbers as text with exactly two decimals, rounding half up; blank, non-numeric, NaN and
 * infinite input all give "0.00".
 */
package com.lorneria.businesscircle.utils;

import java.math.BigDecimal;

/**
 * 数字显示：金额、距离都保留两位小数(四舍五入)。
 */
public class DataUtils {

    /**
     * 数字文字转两位小数，如 "12.5" 得 "12.50"；空或不是数字时得 "0.00"
     */
    public static String getDoubleString(String number) {
        if (number == null || number.trim().length() == 0) {
            return "0.00";
        }
        try {
            // BigDecimal keeps the text's exact digits, so "2.675" becomes "2.68" and "-0.005"
            // becomes "-0.01".
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * 数字转两位小数，如 2.5 得 "2.50"，0.5234 得 "0.52"
     */
    public static String getDoubleToString(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return "0.00";
        }
        // valueOf goes through Double.toString, so 2.675 rounds to "2.68" rather than the "2.67"
        // its binary value would give.
        return BigDecimal.valueOf(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
