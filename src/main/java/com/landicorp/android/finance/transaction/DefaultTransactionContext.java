/*
 * Holds the working state of one transaction: a transient key/value map, step parameters and
 * attributes, persisted settings, reversal data and comm settings, request and response packets,
 * the last database record, and the stack of Activities shown by UI steps. The constructor builds
 * both packets from the persistence and comm settings through the default PacketFactory.
 * setCurrentStep, registerUI, isUIActive and finishUIStep together keep the top of the Activity
 * stack matched to the current UI step. reset wipes the transient values, parameters and packets,
 * except in contexts made by newContextForSilenceTransaction, which share settings, managers and
 * the global map but own their packets.
 */
package com.landicorp.android.finance.transaction;

import android.app.Activity;
import android.os.Looper;

import com.landicorp.android.eptandapi.pboc.PBOCTransaction;
import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.finance.transaction.communicate.BaseConnectionFactory;
import com.landicorp.android.finance.transaction.communicate.ISO8583Packet;
import com.landicorp.android.finance.transaction.communicate.Packet;
import com.landicorp.android.finance.transaction.communicate.PacketFactory;
import com.landicorp.android.finance.transaction.database.DBRecord;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.database.DatabaseTable;
import com.landicorp.android.finance.transaction.printer.PrinterTemplateManager;
import com.landicorp.android.finance.transaction.step.TransactionStep;
import com.landicorp.android.finance.transaction.step.UIStep;
import com.landicorp.android.finance.transaction.util.DataFactory;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class DefaultTransactionContext implements TransactionContext
{
	private static String TAG = DefaultTransactionContext.class.getSimpleName();
	/**
	 * Also pushed into both ISO8583 packets by setApplicationName.
	 */
	private String applicationName;

	/**
	 * Also pushed into both ISO8583 packets by setArea.
	 */
	private String area;

	/**
	 * Replaces the handler created at field initialisation; silence contexts copy whichever
	 * reference is set when they are created.
	 */
	public void setMainHandler(PausableHandler handler)
	{
		this.mainHandler = handler;
	}

	/**
	 * Leaves every packet null; newContextForSilenceTransaction uses it and then calls
	 * initPackets, which must run before reset, getField or saveFieldValue touch the packets.
	 */
	protected DefaultTransactionContext()
	{
	}

	public DefaultTransactionContext(SyncedSettings reversalData, SyncedSettings persistenceData,
			SyncedSettings commParams,
			Activity homeActivity, Activity baseActivity,
			PrinterTemplateManager prtManager,
			DatabaseManager dbManager, CodeDescriptor descriptor)
	{
		this.homeActivity = homeActivity;
		this.baseActivity = baseActivity;
		this.commParams = commParams;
		this.reversalData = reversalData;
		this.persistenceData = persistenceData;
		this.prtManager = prtManager;
		this.dbManager = dbManager;
		this.descriptor = descriptor;
		// Must follow the assignments above, because initPackets reads persistenceData and
		// commParams.
		initPackets(this);
	}

	/**
	 * The typed packet fields stay null when the factory returns a non-ISO8583 packet, so
	 * getPacket and getResponsePacket can return null while getBasePacket does not.
	 */
	private void initPackets(DefaultTransactionContext parent)
	{
		PacketFactory factory = PacketFactory.getDefaultFactory();
		this.basePacket = factory.createPacket(parent.persistenceData, parent.commParams);
		this.baseResponsePacket = factory.createResponsePacket(parent.persistenceData,
				parent.commParams);
		if (basePacket instanceof ISO8583Packet)
		{
			this.packet = (ISO8583Packet) basePacket;
		}
		if (baseResponsePacket instanceof ISO8583Packet)
		{
			this.responsePacket = (ISO8583Packet) baseResponsePacket;
		}
	}

	public void setActivityStack(ActivityStack st)
	{
		this.activityStack = st;
	}

	/**
	 * The step is stored even when no stack is set. When newStep is false, the stack is handed the
	 * step's index through finishUselessActivity; for a new step the stack is left unchanged.
	 */
	public void setCurrentStep(TransactionStep currentStep, boolean newStep)
	{
		this.currentStep = currentStep;
		if (activityStack == null)
			return;
		if (!newStep)
			activityStack.finishUselessActivity(currentStep.getIndex());
	}

	public void setParameters(Map<String, String> params)
	{
		this.params = params;
	}

	public void setAttributes(Map<String, String> attributes)
	{
		this.attrs = attributes;
	}

	@Override
	public Activity getHomeActivity()
	{
		return this.homeActivity;
	}

	@Override
	public Activity getBaseActivity()
	{
		return this.baseActivity;
	}

	@Override
	public Activity getTopActivity()
	{
		// With no stack, or an empty one, the base Activity stands in as the top.
		if (activityStack == null || activityStack.isEmpty())
			return getBaseActivity();
		return activityStack.peek().getActivity();
	}

	@Override
	public PausableHandler getMainHandler()
	{
		return this.mainHandler;
	}

	@Override
	public void setValue(String key, String value)
	{
		values.put(key, value);
	}

	@Override
	public String getValue(String key)
	{
		return values.get(key);
	}

	@Override
	public String removeValue(String key)
	{
		return values.remove(key);
	}

	@Override
	public void clearValues()
	{
		values.clear();
	}

	@Override
	public void reset()
	{
		// Silence contexts keep their values, parameters and packets across reset calls.
		if (isForSilence)
			return;
		// Attributes, global values, persisted data, reversal data and the last record are not
		// touched here.
		this.clearValues();
		if (params != null)
			params.clear();
		basePacket.clear();
		baseResponsePacket.clear();
	}

	@Override
	public String getParameter(String key)
	{
		// Precondition: setParameters has supplied a map; getAttribute, by contrast, checks for
		// null.
		return params.get(key);
	}

	@Override
	public Map<String, String> getAllParameters()
	{
		return params;
	}

	@Override
	public String getAttribute(String key)
	{
		if (this.attrs == null)
			return null;
		return attrs.get(key);
	}

	@Override
	public void finishUIStep(Activity activity, String result)
	{
		// Checks run in order: main thread, UI step, non-empty stack, then the top wrapper must
		// belong to both the current step and this Activity; any failure throws before
		// UIStep.finish runs.
		if (Looper.getMainLooper() != Looper.myLooper())
		{
			throw new IllegalStateException("error process : show run in main looper!");
		}

		if (!(currentStep instanceof UIStep))
		{
			throw new IllegalStateException(
					"error process : finishUIStep - current step is not ui step");
		}
		String src = getActivityId(activity);
		if (activityStack.isEmpty())
		{
			throw new IllegalStateException(
					"error process : finishUIStep - empty stack, src [" + src + "]");
		}
		ActivityWrapper topWrapper = activityStack.peek();
		if (topWrapper.getIndex() != currentStep.getIndex()
				|| !topWrapper.getId().equals(src))
		{
			throw new IllegalStateException(
					"error process : finishUIStep - cur [" + topWrapper.getId() + "] src ["
							+ src + "]");
		}
		((UIStep) currentStep).finish(activity, result);
	}

	@Override
	public void saveFieldValue(String val)
	{
		// The value goes into the request packet under the current step's field name; a step
		// without one only logs.
		String fieldName = currentStep.getFieldName();
		if (fieldName != null)
			basePacket.setData(fieldName, val);
		else
			Log.d(TAG, "------- this step has no field name -------");
	}

	@Override
	public void grantParameters(Object target)
	{
		grantParameters(target.getClass(), target);
	}

	@Override
	public void grantParameters(Class<?> clazz, Object target)
	{
		// With no parameters nothing is set; entries with a null value are skipped, so existing
		// member values stay as they are.
		if (params == null)
			return;
		Set<Entry<String, String>> set = params.entrySet();
		for (Entry<String, String> entry : set)
		{
			if (entry.getValue() != null)
				grantFieldValue(clazz, target, entry.getKey(), entry.getValue());
		}
	}

	private void grantFieldValue(Class<?> clazz, Object target, String key, String val)
	{
		DataFactory.setMemberValue(clazz, target, key, val);
	}

	@Override
	public void setPersistenceValue(String key, String value)
	{
		persistenceData.setValue(key, value);
	}

	@Override
	public String getPersistenceValue(String key)
	{
		return persistenceData.getValue(key);
	}

	@Override
	public String removePersistenceValue(String key)
	{
		// Reads before removing so the old value can be returned; the removal is persisted only
		// after syncPersistenceValues.
		String val = getPersistenceValue(key);
		persistenceData.remove(key);
		return val;
	}

	@Override
	public void clearPersistenceValues()
	{
		persistenceData.clear();
	}

	@Override
	public void syncPersistenceValues()
	{
		persistenceData.sync();
	}

	@Override
	public String getReversalData(String key)
	{
		return reversalData.getValue(key);
	}

	@Override
	public void setReversalData(String key, String value)
	{
		reversalData.setValue(key, value);
	}

	@Override
	public void clearReversalData()
	{
		reversalData.clear();
	}

	@Override
	public void syncReversalData()
	{
		reversalData.sync();
	}

	@Override
	public Packet getBasePacket()
	{
		return this.basePacket;
	}

	@Override
	public Packet getBaseResponsePacket()
	{
		return this.baseResponsePacket;
	}

	@Override
	public String getField(String propName)
	{
		return this.basePacket.getData(propName);
	}

	@Override
	public String getResponseField(String propName)
	{
		return this.baseResponsePacket.getData(propName);
	}

	@Override
	public boolean saveRecord(String tableName, DBRecord record)
	{
		// Cleared first so that an unknown table leaves no record; set before addRecord, so it
		// remains the current record even when addRecord returns false.
		this.lastRecord = null;
		DatabaseTable table = _getTable(tableName);
		if (table == null)
			return false;
		lastRecord = record;
		return table.addRecord(record);
	}

	@Override
	public DBRecord getCurrentRecord()
	{
		return lastRecord;
	}

	@Override
	public void setCurrentRecord(DBRecord record)
	{
		this.lastRecord = record;
	}

	private DatabaseTable _getTable(String type)
	{
		// A null table name selects the default table.
		if (type == null)
			return dbManager.getDefaultTable();
		else
			return dbManager.getTable(type);
	}

	@Override
	public ISO8583Packet getPacket()
	{
		return this.packet;
	}

	@Override
	public ISO8583Packet getResponsePacket()
	{
		return this.responsePacket;
	}

	/**
	 * Creates a context that shares this context's settings and managers
	 * but has its own packets; its reset() does nothing.
	 */
	public DefaultTransactionContext newContextForSilenceTransaction()
	{
		// Not copied: values, params, attrs, activityStack, currentStep, controller,
		// pbocTransaction, lastRecord, applicationName and area, so the new packets carry no
		// application name or area unless the setters are called on this context.
		DefaultTransactionContext context = new DefaultTransactionContext();
		// The global map is the same instance, so global values written through either context are
		// seen by both.
		context.global = global;
		context.reversalData = reversalData;
		context.persistenceData = persistenceData;
		context.pinpad = pinpad;
		context.dbManager = dbManager;
		context.prtManager = prtManager;
		context.connectionFactory = connectionFactory;
		context.homeActivity = homeActivity;
		context.baseActivity = baseActivity;
		context.descriptor = descriptor;
		context.commParams = commParams;
		context.mainHandler = mainHandler;
		context.isForSilence = true;
		// The settings passed in are the same instances copied above, so both contexts build
		// packets from identical persisted data.
		context.initPackets(this);
		return context;
	}

	@Override
	public DatabaseManager getDBManager()
	{
		return dbManager;
	}

	@Override
	public PrinterTemplateManager getPrinterTemplateManager()
	{
		return prtManager;
	}

	@Override
	public String getTraceNo()
	{
		return persistenceData.getValue("traceNo");
	}

	@Override
	public String increaseTraceNo()
	{
		// If the incremented value parses as 0 it is incremented once more, so this method never
		// stores a trace number of 0; a non-numeric result makes Integer.parseInt throw
		// NumberFormatException.
		String traceNo = persistenceData.getValue("traceNo");
		traceNo = FieldTypeUtil.increaseValue(traceNo);
		if (Integer.parseInt(traceNo) == 0)
			traceNo = FieldTypeUtil.increaseValue(traceNo);
		persistenceData.setValue("traceNo", traceNo);
		// Synced at once, so every issued trace number is persisted before it is returned.
		persistenceData.sync();
		return traceNo;
	}

	@Override
	public void setGlobalValue(String key, String value)
	{
		// Precondition: setGlobalSettings has supplied a map.
		this.global.put(key, value);
	}

	@Override
	public String getGlobalValue(String key)
	{
		return global.get(key);
	}

	@Override
	public String removeGlobalValue(String key)
	{
		return global.remove(key);
	}

	public String getApplicationName()
	{
		return applicationName;
	}

	public void setApplicationName(String applicationName)
	{
		this.applicationName = applicationName;
		// Only the ISO8583 packets carry the name; other packet types are left alone.
		if (this.packet != null)
			this.packet.setApplicationName(applicationName);
		if (this.responsePacket != null)
			this.responsePacket.setApplicationName(applicationName);
	}

	public String getArea()
	{
		return area;
	}

	public void setArea(String area)
	{
		this.area = area;
		if (this.packet != null)
			this.packet.setArea(area);
		if (this.responsePacket != null)
			this.responsePacket.setArea(area);
	}

	public void setPinpad(Pinpad pinpad)
	{
		this.pinpad = pinpad;
	}

	public void setGlobalSettings(Map<String, String> global)
	{
		this.global = global;
	}

	@Override
	public Pinpad getPinpad()
	{
		return pinpad;
	}


	@Override
	public BaseConnectionFactory<?> getConnectionFactory()
	{
		return connectionFactory;
	}

	public void setConnectionFactory(BaseConnectionFactory<?> connectionFactory)
	{
		this.connectionFactory = connectionFactory;
	}

	@Override
	public PBOCTransaction getPBOCTransaction()
	{
		return this.pbocTransaction;
	}

	public void setPBOCTransaction(PBOCTransaction transaction)
	{
		this.pbocTransaction = transaction;
	}

	@Override
	public TransactionController getController()
	{
		return controller;
	}

	public void setController(TransactionController controller)
	{
		this.controller = controller;
	}

	@Override
	public String getAreaValue(String area, String key)
	{
		// Only the "comm" area is handled; any other area name reads as null and writes are
		// ignored.
		if (area.equals("comm") && commParams != null)
		{
			return commParams.getValue(key);
		}
		return null;
	}

	@Override
	public void setAreaValue(String area, String key, String value)
	{
		if (area.equals("comm") && commParams != null)
		{
			commParams.setValue(key, value);
		}
	}

	@Override
	public void syncAreaValues(String area)
	{
		// Unlike the getter and setter, this has no null check on commParams.
		if (area.equals("comm"))
		{
			commParams.sync();
		}
	}

	@Override
	public String getCodeDescription(String code)
	{
		return descriptor.descript(code);
	}

	@Override
	public boolean registerUI(Activity activity)
	{
		// A duplicate Activity anywhere in the stack throws. If the top entry already belongs to
		// the current step, nothing is pushed and false is returned; otherwise a wrapper with the
		// step index, id, Activity and the step's animation is pushed and true is returned.
		if (!(currentStep instanceof UIStep))
		{
			throw new IllegalStateException("error process : registerUI - current step is not ui step - "
					+ activity.toString() + " - " + currentStep.getIndex());
		}
		String aid = getActivityId(activity);
		for (ActivityWrapper activityWrapper : activityStack)
		{
			if (activityWrapper.getId().equals(aid))
				throw new IllegalStateException("error process : registerUI - act[" + aid + "]");
		}
		if (!activityStack.isEmpty()
				&& activityStack.peek().getIndex() == this.currentStep.getIndex())
			return false;
		else
			activityStack.push(new ActivityWrapper(this.currentStep.getIndex(), aid, activity,
					((UIStep) this.currentStep).getAnimation()));
		return true;
	}

	private String getActivityId(Activity activity)
	{
		// Id format is pid:class:hashCode, so two instances of the same Activity class in one
		// process get different ids.
		StringBuilder builder = new StringBuilder();
		builder.append(android.os.Process.myPid()).append(":").append(activity.getClass().toString()).append(
				":").append(activity.hashCode());
		return builder.toString();
	}

	@Override
	public boolean isUIActive(Activity activity)
	{
		// True only when the current step is a UI step, the top wrapper belongs to that step, and
		// its id matches this Activity.
		if (!(currentStep instanceof UIStep) || activityStack.isEmpty())
			return false;
		String aid = getActivityId(activity);
		ActivityWrapper topWrapper = activityStack.peek();
		if (topWrapper.getIndex() == this.currentStep.getIndex())
		{
			return topWrapper.getId().equals(aid);
		}

		return false;
	}

	@Override
	public Map<String, String> getValues()
	{
		// Returns the live map, so callers' changes are seen by getValue and lost on reset.
		return this.values;
	}

	/**
	 * Per-context transient values; a silence context starts with its own empty map.
	 */
	private Map<String, String> values = new HashMap<String, String>();
	private CodeDescriptor descriptor;
	private DBRecord lastRecord;
	private Packet basePacket;
	private Packet baseResponsePacket;
	private ISO8583Packet packet;
	private ISO8583Packet responsePacket;
	private Map<String, String> attrs;
	/**
	 * Set only by newContextForSilenceTransaction; makes reset a no-op.
	 */
	private boolean isForSilence = false;

	private Map<String, String> global;
	private Map<String, String> params;
	private SyncedSettings persistenceData;
	private SyncedSettings reversalData;
	private SyncedSettings commParams;
	private Activity homeActivity;
	private Activity baseActivity;
	private Pinpad pinpad;
	private BaseConnectionFactory<?> connectionFactory;
	private PBOCTransaction pbocTransaction;
	private DatabaseManager dbManager;
	private PrinterTemplateManager prtManager;
	private TransactionController controller;
	private ActivityStack activityStack;
	private TransactionStep currentStep;
	/**
	 * Default handler, used until setMainHandler replaces it.
	 */
	private PausableHandler mainHandler = new PausableHandler();

}
