package com.landicorp.android.finance.transaction.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.BytesUtil;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/**
 * Packet MACs (ECB, SM4-ECB, X9.9) over a pinpad whose "encryption" adds 1 to each byte, so the
 * block XOR, the hex halves and the second pass all show in the result.
 */
public class MacCalculatorTest {
	/**
	 * Set to false near the end of the test so open() fails and the calculators get no pinpad.
	 */
	private boolean opens = true;
	private final Pinpad pinpad = new Pinpad(1, "IPP") {
		public boolean open() { return opens; }
		public boolean close() { return true; }
		// Adds 1 to each byte and keeps the length, so each pass through the pinpad shows as +1 in
		// the expected values.
		public byte[] calcMAC(int mode, int keyId, byte[] data) {
			byte[] out = new byte[data.length];
			for (int i = 0; i < data.length; i++)
				out[i] = (byte) (data[i] + 1);
			return out;
		}
	};

	/**
	 * 16 bytes: two 8-byte blocks that XOR to 1122334455667788, or a single SM4 block.
	 */
	private static final String MSG = "01020304050607081020304050607080";

	/** The message and the trailing 8-byte MAC field. */
	private static byte[] packet(String msg, String mac) {
		return BytesUtil.merage(BytesUtil.hexString2Bytes(msg), mac.getBytes(StandardCharsets.US_ASCII));
	}

	private static byte[] packet(String mac) {
		return packet(MSG, mac);
	}

	private static String mac(MacCalculator calculator) {
		// Eight placeholder characters fill the MAC field; the expected MACs ignore them, since
		// the calculator covers only the bytes before that field.
		return BytesUtil.bytes2HexString(calculator.calculateMac(null, packet("--------")));
	}

	@Test
	public void macsCoverThePacketWithoutItsMacField() {
		// ECB: blocks XOR to 1122334455667788; "11223344" encrypted, XORed with "55667788", encrypted.
		MacCalculator ecb = new ECBMacCaculator(pinpad);
		assertEquals(BytesUtil.bytes2HexString("08080606".getBytes()), mac(ecb));
		assertTrue(ecb.checkMac(null, packet("08080606")));
		assertFalse(ecb.checkMac(null, packet("08080607")));
		// SM4: 16-byte blocks, the 32 hex characters of their XOR split in halves.
		MacCalculator sm4 = new SM4ECBMacCaculator(pinpad);
		assertTrue(sm4.checkMac(null, packet("01030404")));
		assertTrue(sm4.checkMac(null, packet(MSG + MSG, "02020202")));
		// X9.9: the pinpad's MAC of the data before the MAC field.
		assertEquals("02030405060708091121314151617181", mac(new X99MacCaculator(pinpad)));

		// A pinpad that cannot open gives no MAC and fails every check.
		opens = false;
		assertNull(ecb.calculateMac(null, packet("08080606")));
		assertFalse(ecb.checkMac(null, packet("08080606")));
		assertFalse(sm4.checkMac(null, packet("01030404")));
	}
}
