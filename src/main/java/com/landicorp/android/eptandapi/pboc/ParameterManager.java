/*
 * Fixes the id type to byte[] and compares ids by content with Arrays.equals, since arrays
 * otherwise compare by identity.
 */
package com.landicorp.android.eptandapi.pboc;

import java.util.Arrays;

public abstract class ParameterManager<T> extends
		BaseParameterManager<byte[], T> {
	
	@Override
	protected boolean equals(byte[] firstId, byte[] secondId) {
		return Arrays.equals(firstId, secondId);
	}

}
