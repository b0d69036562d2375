/*
 * Adds or subtracts doubles through BigDecimal built from Double.toString, so add(0.1, 0.2)
 * returns 0.3 rather than 0.30000000000000004.
 */
package com.lorneria.businesscircle.utils;

import java.math.BigDecimal;

/**
 * 金额加减，用 BigDecimal 避免小数累加的误差。
 */
public class ArithUtil {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
