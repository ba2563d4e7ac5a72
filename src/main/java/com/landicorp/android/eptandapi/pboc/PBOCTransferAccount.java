/*
 * Package-private UnionPayPBOCTransaction preset with trans type 0x02 and proc code "40".
 */
package com.landicorp.android.eptandapi.pboc;

class PBOCTransferAccount extends UnionPayPBOCTransaction {
	
	public PBOCTransferAccount() {
		setTransType(0x02);
		setProcCode("40");
	}
}
