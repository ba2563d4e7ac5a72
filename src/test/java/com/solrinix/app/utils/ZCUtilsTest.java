package com.solrinix.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZCUtilsTest {

    /** The amounts that the screens show and send are rounded half up to two places. */
    @Test
    public void amountsRoundHalfUpToTwoPlaces() {
        // A 5 in the third place rounds up.
        assertEquals("2.35", ZCUtils.numberFormat2(2.345));
        // Zero still gets two decimal places.
        assertEquals("0.00", ZCUtils.numberFormat2(0));
    }
}
