package com.lorneria.businesscircle.utils;

import java.math.BigDecimal;

/**
 * 金额加减，用 BigDecimal 避免浮点误差。
 */
public class ArithUtil {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}
