/*
 * Carries the objects ApplicationConfigLoader builds from the application XML: printer templates,
 * the database manager, the transaction set and the code descriptor. Each getter returns null
 * until its setter is called; the loader calls a setter only when it parses the matching element
 * and its loader returns an object.
 */
package com.landicorp.android.finance.app;

import com.landicorp.android.finance.transaction.CodeDescriptor;
import com.landicorp.android.finance.transaction.TransactionSet;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.printer.PrinterTemplateManager;

class ApplicationConfig {
	private PrinterTemplateManager printerTemplateManager;
	
	public PrinterTemplateManager getPrinterTemplateManager() {
		return printerTemplateManager;
	}

	public void setPrinterTemplateManager(
			PrinterTemplateManager printerTemplateManager) {
		this.printerTemplateManager = printerTemplateManager;
	}

	public DatabaseManager getDatabaseManager() {
		return databaseManager;
	}

	public void setDatabaseManager(DatabaseManager databaseManager) {
		this.databaseManager = databaseManager;
	}

	public TransactionSet getTransactionSet() {
		return transactionSet;
	}

	public void setTransactionSet(TransactionSet transactionSet) {
		this.transactionSet = transactionSet;
	}
	public CodeDescriptor getCodeDescriptor() {
		return descriptor;
	}

	public void setCodeDescriptor(CodeDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * Fields are declared after their accessors; each starts as null.
	 */
	private DatabaseManager databaseManager;
	private TransactionSet transactionSet;
	private CodeDescriptor descriptor;
}
