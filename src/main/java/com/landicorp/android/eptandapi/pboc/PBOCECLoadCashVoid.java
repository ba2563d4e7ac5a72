/*
 * Package-private UnionPayPBOCTransaction preset with trans type 0x06 and proc code "17".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCECLoadCashVoid extends UnionPayPBOCTransaction {

	public PBOCECLoadCashVoid() {
		setTransType(0x06);
		setProcCode("17");
	}
}
