/*
 * Package-private UnionPayPBOCTransaction preset with trans type 0x04 and proc code "62".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCECLoadU extends UnionPayPBOCTransaction {

	public PBOCECLoadU() {
		setTransType(0x04);
		setProcCode("62");
	}
}
