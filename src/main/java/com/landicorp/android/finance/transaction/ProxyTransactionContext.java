/*
 * Wraps another TransactionContext and forwards each method, with its arguments unchanged, to that
 * context, returning its result as is. The proxy keeps no state of its own besides the wrapped
 * reference. Every read and write therefore acts on the wrapped context's data, and a subclass can
 * override selected methods while inheriting plain forwarding for the rest.
 */
package com.landicorp.android.finance.transaction;

import android.app.Activity;

import com.landicorp.android.eptandapi.pboc.PBOCTransaction;
import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.finance.transaction.communicate.BaseConnectionFactory;
import com.landicorp.android.finance.transaction.communicate.ISO8583Packet;
import com.landicorp.android.finance.transaction.communicate.Packet;
import com.landicorp.android.finance.transaction.database.DBRecord;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.printer.PrinterTemplateManager;

import java.util.Map;

public class ProxyTransactionContext implements TransactionContext {
	/**
	 * Set once in the constructor and never null-checked, so a null context fails on the first
	 * forwarded call.
	 */
	private TransactionContext context;

	public ProxyTransactionContext(TransactionContext context) {
		this.context = context;
	}

	/**
	 * Per-transaction values live in the wrapped context, so a write through the proxy is seen by
	 * every holder of that context.
	 */
	public void setValue(String key, String value) {
		context.setValue(key, value);
	}

	public String getValue(String key) {
		return context.getValue(key);
	}

	public String removeValue(String key) {
		return context.removeValue(key);
	}

	public void clearValues() {
		context.clearValues();
	}

	/**
	 * Persistence values are stored and synced by the wrapped context; a sync through the proxy
	 * syncs that same store.
	 */
	public void setPersistenceValue(String key, String value) {
		context.setPersistenceValue(key, value);
	}

	public String getPersistenceValue(String key) {
		return context.getPersistenceValue(key);
	}

	public String removePersistenceValue(String key) {
		return context.removePersistenceValue(key);
	}

	public void clearPersistenceValues() {
		context.clearPersistenceValues();
	}

	public void syncPersistenceValues() {
		context.syncPersistenceValues();
	}

	/**
	 * Global values are shared in the same way, with no separate layer in the proxy.
	 */
	public void setGlobalValue(String key, String value) {
		context.setGlobalValue(key, value);
	}

	public String getGlobalValue(String key) {
		return context.getGlobalValue(key);
	}

	public String removeGlobalValue(String key) {
		return context.removeGlobalValue(key);
	}

	/**
	 * Reversal data read and written here is the wrapped context's, so its clear and sync affect
	 * every user of that context.
	 */
	public String getReversalData(String key) {
		return context.getReversalData(key);
	}

	public void setReversalData(String key, String value) {
		context.setReversalData(key, value);
	}

	public void clearReversalData() {
		context.clearReversalData();
	}

	public void syncReversalData() {
		context.syncReversalData();
	}

	public String getField(String key) {
		return context.getField(key);
	}

	public String getResponseField(String key) {
		return context.getResponseField(key);
	}

	public String getTraceNo() {
		return context.getTraceNo();
	}

	/**
	 * Advances the wrapped context's counter, so trace numbers taken through the proxy and
	 * directly follow one sequence.
	 */
	public String increaseTraceNo() {
		return context.increaseTraceNo();
	}

	public DatabaseManager getDBManager() {
		return context.getDBManager();
	}

	public boolean saveRecord(String handlerName, DBRecord record) {
		return context.saveRecord(handlerName, record);
	}

	/**
	 * The current record is shared with the wrapped context; setCurrentRecord below writes the
	 * same slot.
	 */
	public DBRecord getCurrentRecord() {
		return context.getCurrentRecord();
	}

	public String getAreaValue(String areaName, String key) {
		return context.getAreaValue(areaName, key);
	}

	public void setAreaValue(String areaName, String key, String value) {
		context.setAreaValue(areaName, key, value);
	}

	public void syncAreaValues(String areaName) {
		context.syncAreaValues(areaName);
	}

	public Activity getHomeActivity() {
		return context.getHomeActivity();
	}

	public Activity getBaseActivity() {
		return context.getBaseActivity();
	}

	public Activity getTopActivity() {
		return context.getTopActivity();
	}

	public PausableHandler getMainHandler() {
		return context.getMainHandler();
	}

	public PrinterTemplateManager getPrinterTemplateManager() {
		return context.getPrinterTemplateManager();
	}

	/**
	 * The activity and next step pass through unchanged, so UI step handling is done entirely by
	 * the wrapped context.
	 */
	public void finishUIStep(Activity activity, String nextStep) {
		context.finishUIStep(activity, nextStep);
	}

	public void reset() {
		context.reset();
	}

	public String getParameter(String key) {
		return context.getParameter(key);
	}

	public String getAttribute(String key) {
		return context.getAttribute(key);
	}

	public Map<String, String> getAllParameters() {
		return context.getAllParameters();
	}

	/**
	 * Both grantParameters overloads forward to the matching overload on the wrapped context.
	 */
	public void grantParameters(Object parameterObj) {
		context.grantParameters(parameterObj);
	}

	public void grantParameters(Class<?> filter, Object parameterObj) {
		context.grantParameters(filter, parameterObj);
	}

	public void saveFieldValue(String defaultTLV) {
		context.saveFieldValue(defaultTLV);
	}

	public ISO8583Packet getPacket() {
		return context.getPacket();
	}

	public ISO8583Packet getResponsePacket() {
		return context.getResponsePacket();
	}

	public BaseConnectionFactory<?> getConnectionFactory() {
		return context.getConnectionFactory();
	}

	public Pinpad getPinpad() {
		return context.getPinpad();
	}

	public PBOCTransaction getPBOCTransaction() {
		return context.getPBOCTransaction();
	}

	/**
	 * Returns the wrapped context's controller, not one tied to this proxy.
	 */
	public TransactionController getController() {
		return context.getController();
	}

	public String getCodeDescription(String key) {
		return context.getCodeDescription(key);
	}

	public void setCurrentRecord(DBRecord record) {
		context.setCurrentRecord(record);
	}

	public boolean registerUI(Activity activity) {
		return context.registerUI(activity);
	}

	public boolean isUIActive(Activity activity) {
		return context.isUIActive(activity);
	}

	public Packet getBasePacket() {
		return context.getBasePacket();
	}

	public Packet getBaseResponsePacket() {
		return context.getBaseResponsePacket();
	}

	/**
	 * Returns whatever map the wrapped context gives; the proxy makes no copy of it.
	 */
	public Map<String, String> getValues() {
		return context.getValues();
	}
}
