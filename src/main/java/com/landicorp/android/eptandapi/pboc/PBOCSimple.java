/*
 * Public, unlike its sibling presets, and sets only trans type 0x0C.
 */
package com.landicorp.android.eptandapi.pboc;

public class PBOCSimple extends UnionPayPBOCTransaction {

	public PBOCSimple() {
		setTransType(0x0C);
	}
}
