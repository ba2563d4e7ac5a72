/*
 * Presets a UnionPayPBOCTransaction with amount 0, trans type 0x09 and proc code "31".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCBalance extends UnionPayPBOCTransaction {
	
	public PBOCBalance() {
		setTransAmount(0);
		setTransType(0x09);
		setProcCode("31");
	}
}
