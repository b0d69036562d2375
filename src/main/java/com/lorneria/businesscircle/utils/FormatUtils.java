/*
 * Rounds or formats numbers to two decimal places. double2 is the static helper. The three
 * instance methods print the amount field, rounded through BigDecimal, String.format and the
 * locale's NumberFormat respectively.
 */
package com.lorneria.businesscircle.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatUtils {

    double amount = 111231.5585;

    //1 使用BigDecimal提供的方法
    public void printRoundedAmount() {

        // new BigDecimal(double) keeps the exact binary value, so HALF_UP rounds the double's true
        // value rather than its decimal literal.
        BigDecimal bigDecimal = new BigDecimal(amount);
        BigDecimal roundedAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double resultDouble = roundedAmount.doubleValue();
        System.out.println(resultDouble);
    }

    //保留两位小数并转字符串
    public static String double2(double value) {
        // The pattern always prints two decimals and rounds HALF_EVEN by default, so 2.5 gives
        // "2.50" and 3.14159 gives "3.14"; the decimal separator follows the default locale.
        DecimalFormat format = new DecimalFormat("0.00");
        if (format.format(value).equals(".00")) {
            return "0.00";
        }
        return format.format(value);
    }

    //2 使用String的format方法
    public void printFormattedAmount() {

        String formattedString = String.format("%.2f", amount);
        System.out.println(formattedString);
    }

    //3 使用内置的方法转化数字
    public void printLocalizedAmount() {

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        String humanReadableNumber = nf.format(amount);
        System.out.println(humanReadableNumber);
    }
}
