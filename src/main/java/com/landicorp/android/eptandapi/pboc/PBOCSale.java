/*
 * Preset with trans type 0x07 and proc code "00"; QPBOCSale builds on it.
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCSale extends UnionPayPBOCTransaction {

	public PBOCSale() {
		setTransType(0x07);
		setProcCode("00");
	}
}
