/*
 * Computes MACs with the pinpad's MAC key over a packet buffer whose last 8 bytes hold the MAC
 * field, and verifies a received buffer by recomputing. The pinpad is opened before and closed
 * after each calculation, and null is returned if it cannot be opened.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.BytesUtil;

/**
 * Computes and checks packet MACs with the pinpad.
 */
public class X99MacCaculator implements MacCalculator {
	private Pinpad pinpad;
	
	public X99MacCaculator(Pinpad pinpad) {
		this.pinpad = pinpad;
	}

	@Override
	public byte[] calculateMac(ISO8583Packet packet, byte[] data) {
		if(!pinpad.open()) return null;
		// the trailing 8 bytes are the MAC field itself
		data = BytesUtil.subBytes(data, 0, data.length - 8);
		byte[] ret = pinpad.calcMAC(0, Pinpad.KEYOFFSET_MACKEY, data);
		pinpad.close();
		return ret;
	}

	@Override
	public boolean isBeforeToBinary() {
		return false;
	}

	@Override
	public boolean checkMac(ISO8583Packet packet, byte[] data) {
		byte[] ret = calculateMac(packet, data);
		if(ret == null){
		    return false;
		}
		int len = data.length - ret.length;
		for (int i = 0; i < ret.length; i++) {
			if(ret[i] != data[i+len]) {
			    return false;
			}
		}
		return  true;
	}

}
