package com.solrinix.app.utils;

import java.math.BigDecimal;

/** Exact decimal arithmetic for the task and three-packs screens. */
public class CalculateUtil {
    private static final int DEF_DIV_SCALE = 10;

    public static BigDecimal sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2));
    }

    public static BigDecimal mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    /** v1 / v2 to 10 places; a divisor of 0 gives 0. */
    public static BigDecimal div(double v1, double v2) {
        if (v2 == 0) return BigDecimal.ZERO;
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    public static double round(double v, int scale) {
        return Arith.round(v, scale);
    }
}
