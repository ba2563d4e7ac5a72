/*
 * Maps a fixed set of type names to PBOC transaction classes, then configures the new transaction
 * from extra parameters and from the merchant and terminal values kept in the transaction context.
 * An unknown type yields null without calling setConfigs. A known type could yield null only if
 * setConfigs returned false, which this implementation never does.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.finance.transaction.TransactionContext;

import java.util.Map;

public class DefaultPBOCFactory implements PBOCFactory {

	@Override
	public PBOCTransaction createTransaction(String transactionType, TransactionContext context, Map<String, String> extraParams) {

		PBOCTransaction transaction = null;

		// Names are compared exactly and case-sensitively, and a null type throws here.
		if (transactionType.equals("SALE")) {
			transaction = new PBOCSale();
		} else if (transactionType.equals("VOID")) {
			transaction = new PBOCVoid();
		} else if (transactionType.equals("PRE_AUTH")) {
			transaction = new PBOCPreAuth();
		} else if (transactionType.equals("CHECK_BALANCE")) {
			transaction = new PBOCBalance();
		} else if (transactionType.equals("EC_LOAD")) {
			transaction = new PBOCECLoad();
		} else if (transactionType.equals("EC_LOAD_CASH")) {
			transaction = new PBOCECLoadCash();
		} else if (transactionType.equals("EC_LOAD_CASH_VOID")) {
			transaction = new PBOCECLoadCashVoid();
		} else if (transactionType.equals("EC_LOAD_U")) {
			transaction = new PBOCECLoadU();
		} else if (transactionType.equals("TRANSFER_ACCOUNT")) {
			transaction = new PBOCTransferAccount();
		} else if (transactionType.equals("EC_BALANCE")) {
			transaction = new PBOCECBalance();
		} else if (transactionType.equals("SIMPLE")) {
			transaction = new PBOCSimple();
		} else if (transactionType.equals("qPBOC_SALE")) {
			transaction = new QPBOCSale();
		}

		if (transaction != null && !setConfigs(transaction, context, extraParams)) {
			return null;
		}
		return transaction;
	}

	public boolean setConfigs(PBOCTransaction transaction, TransactionContext context, Map<String, String> extraParams) {
		// extraParams must be non-null. A missing key simply leaves the transaction's default for
		// that setting.
		String emvProcCode = extraParams.get("emvProcCode");
		if (emvProcCode != null) {
			transaction.setProcCode(emvProcCode);
		}

		// onlySupportEC takes precedence, and supportEC is checked only when it is absent. Only
		// the exact lowercase string "true" enables either option.
		if ("true".equals(extraParams.get("onlySupportEC"))) {
			transaction.setOnlySupportEC();
		} else if ("true".equals(extraParams.get("supportEC"))) {
			transaction.setSupportEC(true);
		}

		if ("true".equals(extraParams.get("supportPBOCFirst"))) {
			transaction.setSupportPBOCFirst(true);
		}

		// These three values are copied from the context's persisted store into every transaction
		// this factory creates.
		transaction.setMerchantId(context.getPersistenceValue("merchantId"));
		transaction.setMerchantName(context.getPersistenceValue("merchantName"));
		transaction.setTerminalId(context.getPersistenceValue("terminalId"));
		return true;
	}
}
