/*
 * Computes an 8-byte MAC through the pinpad in two calcMAC rounds over a 16-byte XOR of the
 * message. The pinpad is opened and closed on each call, and any failure returns null. checkMac
 * recomputes the MAC and compares it with the message's last bytes.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.BytesUtil;

public class SM4ECBMacCaculator implements MacCalculator {

	private Pinpad pinpad;

	public SM4ECBMacCaculator(Pinpad pinpad) {
		this.pinpad = pinpad;
	}

	@Override
	public byte[] calculateMac(ISO8583Packet packet, byte[] data) {
		byte[] result = new byte[16];
		byte[] macData = null;

		if (!pinpad.open()) {
			return null;
		}

		// XOR all data except the trailing 8 MAC bytes into a 16-byte block
		for (int i = 0; i < data.length - 8; i++) {
			// Masking the index folds bytes onto the 16-byte block, so byte 17 is XORed into
			// position 1.
			result[i & 0x0f] ^= data[i];
		}

		String hex = BytesUtil.bytes2HexString(result);
		String front = hex.substring(0, 16);
		// Only the first 16 hex characters, as ASCII bytes, go into the first round.
		macData = pinpad.calcMAC(0, Pinpad.KEYOFFSET_MACKEY, front.getBytes());
		if (macData == null) {
			pinpad.close();
			return null;
		}

		String back = hex.substring(16);
		byte[] backBytes = back.getBytes();

		// The first result is XORed with the ASCII of the last 16 hex characters before the second
		// round.
		for (int i = 0; i < front.length(); ++i) {
			macData[i] = (byte) (macData[i] ^ backBytes[i]);
		}

		macData = pinpad.calcMAC(0, Pinpad.KEYOFFSET_MACKEY, macData);
		if (macData == null) {
			pinpad.close();
			return null;
		}
		hex = BytesUtil.bytes2HexString(macData);
		pinpad.close();
		// Returns the first 8 hex characters of the final result as ASCII bytes.
		return hex.substring(0, 8).getBytes();
	}

	@Override
	public boolean checkMac(ISO8583Packet packet, byte[] data) {
		byte[] result = calculateMac(packet, data);
		if (result == null) {
			return false;
		}
		// Compares the computed MAC with the same number of bytes at the end of data.
		int offset = data.length - result.length;
		for (int i = 0; i < result.length; i++) {
			if (result[i] != data[i + offset])
				return false;
		}
		return true;

	}

	@Override
	public boolean isBeforeToBinary() {
		return false;
	}

}
