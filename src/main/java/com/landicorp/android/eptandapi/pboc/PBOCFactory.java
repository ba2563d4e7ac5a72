/*
 * Single-method factory returning a PBOCTransaction for a type string, a TransactionContext and a
 * string-to-string parameter map.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.finance.transaction.TransactionContext;

import java.util.Map;

public interface PBOCFactory {
	public PBOCTransaction createTransaction(String transType, TransactionContext transContext,
			Map<String, String> params);
}
