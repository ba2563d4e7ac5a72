/*
 * Package-private UnionPayPBOCTransaction preset with trans type 0x03 and proc code "60".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCECLoad extends UnionPayPBOCTransaction {
	
	public PBOCECLoad() {
		setTransType(0x03);
		setProcCode("60");
	}
}
