/*
 * Lets a format chain take another TextFormat appended to it.
 */
package com.landicorp.android.finance.transaction.printer;

interface TextFormatChain {
	public void insertFormat(TextFormat format);
}
