package com.solrinix.app.utils;

import java.math.BigDecimal;

/** Exact decimal arithmetic on number texts (no binary rounding errors), for money and quantities. */
public class Arith {

    /**
     * Each text must be a plain number. Null throws NullPointerException and other text throws
     * NumberFormatException. The result is a double again, so exactness ends at the return.
     */
    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static float sub2Float(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).floatValue();
    }

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /** v1 / v2 rounded half up to scale places. */
    public static double div(String v1, String v2, int scale) {
        // A zero v2 throws ArithmeticException. For example, div("10", "3", 2) gives 3.33.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** v1 / v2 to 10 places. */
    public static double div(double v1, double v2) {
        return CalculateUtil.div(v1, v2).doubleValue();
    }

    /** v rounded half up to scale places. */
    public static double round(double v, int scale) {
        // Going through Double.toString keeps the decimal as printed. round(2.675, 2) gives 2.68,
        // where new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
