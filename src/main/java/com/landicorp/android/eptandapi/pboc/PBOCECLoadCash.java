/*
 * Package-private UnionPayPBOCTransaction preset with trans type 0x05 and proc code "63".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCECLoadCash extends UnionPayPBOCTransaction {
	
	public PBOCECLoadCash() {
		setTransType(0x05);
		setProcCode("63");
	}
}
