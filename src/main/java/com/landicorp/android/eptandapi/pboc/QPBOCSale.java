/*
 * Runs PBOCSale's constructor first (type 0x07, proc code "00"), then changes the type to 0x08 and
 * enables EC support, keeping "00".
 */
package com.landicorp.android.eptandapi.pboc;

class QPBOCSale extends PBOCSale {
	
	public QPBOCSale() {
		super();
		setTransType(0x08);
		setSupportEC(true);
	}
}
