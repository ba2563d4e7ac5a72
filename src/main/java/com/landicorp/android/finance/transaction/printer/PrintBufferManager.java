/*
 * Gives named access to the PrintBuffer objects that append and flush items use.
 */
package com.landicorp.android.finance.transaction.printer;

interface PrintBufferManager {
	PrintBuffer createOrOpenPrintBuffer(String name);
	PrintBuffer openPrintBuffer(String name);
}
