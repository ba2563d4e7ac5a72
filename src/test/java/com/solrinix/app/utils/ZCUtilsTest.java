package com.solrinix.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZCUtilsTest {

    /** Passwords go to the server as ZCUtils.encode's MD5: 32 hex digits, a byte below 16 keeping its leading zero. */
    @Test
    public void encodeKeepsLeadingZeros() throws Exception {
        assertEquals("0cc175b9c0f1b6a831c399e269772661", ZCUtils.encode("a"));
    }

    @Test
    public void amountsRoundHalfUpToTwoPlaces() {
        assertEquals("2.35", ZCUtils.numberFormat2(2.345));
        assertEquals("0.00", ZCUtils.numberFormat2(0));
    }
}
