/*
 * Builds a transaction by treating the type string as a class name and instantiating it through
 * its no-argument constructor.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.finance.transaction.TransactionContext;

import java.util.Map;

public class ClassDefinedPBOCFactory implements PBOCFactory {

	@Override
	public PBOCTransaction createTransaction(String transactionType, TransactionContext context, Map<String, String> extraParams) {
		try {
			Class<?> cls = Class.forName(transactionType);
			Object transInstance = cls.newInstance();
			if (cls.isInstance(transInstance)) {
				if (!setConfigs((PBOCTransaction) transInstance, context, extraParams)) {
					return null;
				}
				return (PBOCTransaction) transInstance;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Returned when the class cannot be found or instantiated, or when setConfigs rejects the
		// instance.
		return null;
	}

	/**
	 * Accepts every transaction here; returning false makes createTransaction return null.
	 */
	public boolean setConfigs(PBOCTransaction transaction, TransactionContext context, Map<String, String> extraParams) {
		return true;
	}
}
