package com.solrinix.app.utils;

import java.math.BigDecimal;

/** Exact decimal arithmetic on number texts for the order and invoice screens. */
public class ComputeUtil {
    private static final int DEF_DIV_SCALE = 10;

    public static double add(String v1, String v2) {
        return Arith.add(v1, v2);
    }

    public static double sub(String v1, String v2) {
        return Arith.sub(v1, v2);
    }

    public static double mul(String v1, String v2) {
        return Arith.mul(v1, v2);
    }

    public static Double div(String v1, String v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** v1 / v2 rounded half up to scale places. */
    public static Double div(String v1, String v2, int scale) {
        return Arith.div(v1, v2, scale);
    }

    /** -1, 0 or 1 as v1 is less than, equal to or greater than v2. */
    public static int compare(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).compareTo(new BigDecimal(Double.toString(v2)));
    }
}
