/*
 * Package-private UnionPayPBOCTransaction preset with trans type 0x0b and proc code "20".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCVoid extends UnionPayPBOCTransaction {
	
	public PBOCVoid() {
		setTransType(0x0b);
		setProcCode("20");
	}
}
