/*
 * Sets only trans type 0x01; proc code and amount stay as the base class leaves them.
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCECBalance extends UnionPayPBOCTransaction {
	
	public PBOCECBalance() {
		setTransType(0x01);
	}
}
