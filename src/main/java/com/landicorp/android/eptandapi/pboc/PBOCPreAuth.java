/*
 * Package-private UnionPayPBOCTransaction preset with trans type 0x0a and proc code "03".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCPreAuth extends UnionPayPBOCTransaction {
	public PBOCPreAuth() {
		setTransType(0x0a);
		setProcCode("03");
	}
}
