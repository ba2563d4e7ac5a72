package com.landicorp.android.finance.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.widget.Toast;

import com.landicorp.android.eptandapi.pinpad.DBEncryptedKeyCache;
import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.finance.transaction.CodeDescriptor;
import com.landicorp.android.finance.transaction.DefaultTransactionContext;
import com.landicorp.android.finance.transaction.Transaction;
import com.landicorp.android.finance.transaction.TransactionConfigLoader;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.database.DatabaseTable;
import com.landicorp.android.finance.transaction.database.DatabaseUpgradeHandler;
import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.printer.PrinterTemplateManager;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金融支付类应用程序基类，应用程序从此类继承
 * 此类采用单例设计模式，不可实例化
 */
abstract public class FinanceApplication extends Application implements
		FileOpenHelper {

	/**
	 * File names handed to SyncedSettings; the app and comm files are opened on the settings
	 * context, the reversal file directly on this application.
	 */
	public static final String COMMU_SETTING_FILENAME = "commSetting.dat";
	public static final String APP_SETTING_FILENAME = "appconfig.dat";
	public static final String REVERSAL_SETTING_FILENAME = "reversal.dat";

	protected abstract String getCurrentVersion();

	/**
	 * Key/value map filled by setGlobalValue and passed to every context built by
	 * createTransactionContext through setGlobalSettings.
	 */
	private Map<String, String> runtimeValues = new HashMap<String, String>();
	/**
	 * Becomes true only as the last step of a completed initialization; both initApplication paths
	 * short-circuit on it, and FinanceProvider refuses queries until it is set.
	 */
	private boolean isInited = false;

	/** 应用系统参数设置保存 */
	private SyncedSettings appSettings;

	/** 通讯参数设置保存 */
	private SyncedSettings commSettings;

	/** 迷你刷 */
	private int kapId;

	/**
	 * Null until setCurrentPinpad runs; that method closes the previous instance before replacing
	 * it.
	 */
	private Pinpad pinpad;

	/** 当前交易 */
	private Transaction currentTransaction;

	/** 冲正数据保存 */
	private SyncedSettings reversalData;

	/** 应用配置 */
	private ApplicationConfig config;

	/** 交易上下文 */
	private TransactionContext transactionContext;

	/**
	 * Assigned in onCreate, so getApp returns null before the application object has been created.
	 */
	private static FinanceApplication app;

	public static FinanceApplication getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		// Published first so components created afterwards can reach this instance through getApp.
		app = this;
		System.out.println("FinanceApplication --- created : object - "
				+ this.toString());
		super.onCreate();
	}

	/**
	 * 创建一个基于外部的设置上下文
	 *
	 * @param context 外部应用包名
	 * @return 外部设置
	 * @throws NameNotFoundException
	 */
	public SyncedSettings createSyncedSettings(String context,
			String settingsFile) throws NameNotFoundException {
		// Opens the named package's context so the settings file is read from that package;
		// NameNotFoundException propagates when the package is not installed.
		final Context appContext = this.createPackageContext(context,
				Context.CONTEXT_IGNORE_SECURITY);
		return new SyncedSettings(appContext, settingsFile);
	}

	private ApplicationConfigLoader createConfigLoader() {
		// Adapter that forwards database lifecycle callbacks from the config loader to this
		// class's overridable methods.
		return new ApplicationConfigLoader() {

			@Override
			public void onDatabaseUpgrade(DatabaseManager dbManager,
					int oldVersion, int newVersion) {
				// 按版本高低分发到升级或降级回调
				if (oldVersion < newVersion) {
					FinanceApplication.this.onDatabaseUpgrade(dbManager,
							oldVersion, newVersion);
				} else {
					// Equal versions also land here, because only oldVersion < newVersion counts
					// as an upgrade.
					FinanceApplication.this.onDatabaseDowngrade(dbManager,
							oldVersion, newVersion);
				}
			}

			@Override
			public void onDatabaseCreate(DatabaseManager dbManager) {
				FinanceApplication.this.onDatabaseCreate(dbManager);
			}

			@Override
			public void onBeforeTableFieldsChanged(DatabaseTable table,
					DatabaseUpgradeHandler.UpgradeContext context,
					List<String> alterFields) {
				FinanceApplication.this.onBeforeTableFieldsChanged(table,
						context, alterFields);
			}
		};
	}

	/**
	 * 初始化应用程序
	 */
	public boolean initApplication() {
		// Repeated calls after a completed initialization do nothing and report success.
		if (isInited)
			return true;
		ApplicationConfigLoader configLoader = createConfigLoader();
		// load config file
		final String configPath = "config/application.xml"; // 应用程序配置文件位置
		try {
			// ParserException is unchecked here; after the toast it is rethrown, so initialization
			// aborts with the exception instead of returning false.
			config = configLoader.load(this, configPath, this);
		} catch (ParserException e) {
			Toast.makeText(this, "配置加载错误[" + e.getMessage() + "]",
					Toast.LENGTH_SHORT).show();
			throw e;
		}
		try {
			final Context appContext = getSettingsContext();
			if (null == appContext) {
				return false;
			}
			// The encrypted key cache uses the config's inner SQLite database, so this must come
			// after config has been loaded.
			Pinpad.setEncryptedKeyCache(new DBEncryptedKeyCache(config
					.getDatabaseManager().getInnerDB()));
			// 冲正文件操作类
			reversalData = new SyncedSettings(this, REVERSAL_SETTING_FILENAME);
			// 应用配置文件操作类
			appSettings = new SyncedSettings(appContext, APP_SETTING_FILENAME);
			// 通讯文件操作类
			commSettings = new SyncedSettings(appContext,
					COMMU_SETTING_FILENAME);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		// check version
		String currentVersion = getCurrentVersion();
		// Example: stored "1.0", current "1.1" gives versionChanged and isFirstRunning both true;
		// stored "1.1", current "1.1" but no "isFirstRunning" key gives isFirstRunning true with
		// versionChanged false.
		String appVersion = appSettings.getValue("version");
		boolean versionChanged = !currentVersion.equals(appVersion);
		boolean isFirstRunning = versionChanged
				|| (appSettings.getValue("isFirstRunning") == null);
		if (isFirstRunning) {
			// Runs before onInitDevices and onInitCommunication, so those hooks see whatever
			// onFirstRun has set.
			onFirstRun(versionChanged);
		}
		// 初始化设备
		onInitDevices(isFirstRunning);
		// 通讯设置文件赋值
		onInitCommunication(commSettings);
		// save application config file
		if (versionChanged) {
			// if version changed, require save the version info
			setApplicationParameter("version", currentVersion);
		}
		// versionChanged implies isFirstRunning, so the version written above is always followed
		// by these syncs.
		if (isFirstRunning) {
			syncCommunicationParameters();
			syncApplicationParameters();
		}
		// Runtime values are initialized last, just before the flag is raised.
		onInitRuntimeValues();
		isInited = true;
		return true;
	}

	public boolean initApplication(Runnable onInitializeFinished) {
		// Delegates with a newly created PausableHandler, to which the second initialization step
		// is posted.
		return initApplication(new PausableHandler(), onInitializeFinished);
	}

	public boolean initApplication(final PausableHandler handler,
			final Runnable onInitializeFinished) {
		// When already initialized, the callback runs immediately on the caller's thread.
		if (isInited) {
			onInitializeFinished.run();
			return true;
		}
		Context appContext = null;
		try {
			appContext = getSettingsContext();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		if (null == appContext) {
			return false;
		}
		final Context context = appContext;
		// The same Runnable runs twice: first on this new thread (stepNo 1) to load config and
		// open the settings, then on the handler (stepNo 2) to run the subclass hooks and the
		// finish callback; stepNo tells the passes apart.
		Thread initializeThread = new Thread() {
			private int stepNo = 0;

			@Override
			public void run() {
				stepNo++;
				if (stepNo == 1) {
					// 初始化配置（在后台线程执行）
					ApplicationConfigLoader configLoader = createConfigLoader();
					final String configPath = "config/application.xml"; // 应用程序配置文件位置
					try {
						config = configLoader.load(FinanceApplication.this,
								configPath, FinanceApplication.this);
					} catch (ParserException e) {
						// Rethrown on the background thread, which ends that thread, so the second
						// step is never posted and onInitializeFinished never runs.
						throw e;
					}
					Pinpad.setEncryptedKeyCache(new DBEncryptedKeyCache(config
							.getDatabaseManager().getInnerDB()));
					reversalData = new SyncedSettings(FinanceApplication.this,
							REVERSAL_SETTING_FILENAME);
					// init application config file
					appSettings = new SyncedSettings(context,
							APP_SETTING_FILENAME);
					commSettings = new SyncedSettings(context,
							COMMU_SETTING_FILENAME);
					// Posting this object re-enters run with stepNo 2 on the handler's thread.
					handler.post(this);
				} else {
					// 处理应用逻辑（在handler中执行）
					String currentVersion = getCurrentVersion();
					String appVersion = appSettings.getValue("version");
					boolean versionChanged = !currentVersion.equals(appVersion);
					boolean isFirstRunning = versionChanged
							|| (appSettings.getValue("isFirstRunning") == null);

					if (isFirstRunning) {
						onFirstRun(versionChanged);
					}
					// init devices
					onInitDevices(isFirstRunning);
					// init communication
					onInitCommunication(commSettings);
					// save application config file
					if (versionChanged) {
						// if version changed, require save the version info
						setApplicationParameter("version", currentVersion);

					}
					if (isFirstRunning) {
						syncCommunicationParameters();
						syncApplicationParameters();
					}
					onInitRuntimeValues();
					isInited = true;
					onInitializeFinished.run();
				}
			}
		};
		initializeThread.start();
		// Returns false once asynchronous initialization has started; completion is signalled only
		// through onInitializeFinished.
		return false;
	}
	
	/**
	 * 载入交易流程，通过inputstream解析流程xml
	 * 
	 * @param inputStream
	 *            流程xml输入流
	 * @return 被载入的对象
	 */
	public Transaction loadTransaction(InputStream inputStream) {
		// Needs config from initialization, because the XML is parsed against the loaded
		// transaction set.
		return new TransactionConfigLoader().loadTransaction(inputStream,
				config.getTransactionSet());
	}

	/** 判断应用程序初始化是否完成 */
	public boolean isInited() {
		return isInited;
	}

	public TransactionContext getTransactionContext() {
		return transactionContext;
	}

	public void setTransactionContext(TransactionContext transactionContext) {
		this.transactionContext = transactionContext;
	}

	/** 获得当前交易 */
	public Transaction getCurrentTransaction() {
		return currentTransaction;
	}

	public void setCurrentTransaction(Transaction transaction) {
		currentTransaction = transaction;
	}

	/** 获得应用程序的数据库管理器 */
	public DatabaseManager getDatabaseManager() {
		// Valid only after initialization, since config is assigned there.
		return config.getDatabaseManager();
	}

	/** 获得打印模板管理器 */
	public PrinterTemplateManager getPrinterTemplateManager() {
		return config.getPrinterTemplateManager();
	}

	/** 获得代码说明器 */
	public String getCodeDescription(String code) {
		CodeDescriptor codeDescriptor = config.getCodeDescriptor();
		// The code descriptor is optional; without one every lookup returns null.
		if (null == codeDescriptor)
			return null;
		return codeDescriptor.descript(code);
	}

	// FileOpenHelper
	public InputStream openInputFile(String fileName) {
		try {
			// Reads from the APK assets; on IOException the trace is printed and null is returned,
			// so callers must handle null.
			return new BufferedInputStream(getAssets().open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isRelative(String fileName) {
		// Always true, so every file name is resolved relative to the file that refers to it
		// through openRelativeInputFile.
		return true;
	}

	public InputStream openRelativeInputFile(String relativePath,
			String fileName) {
		return openInputFile(getRelativeFile(relativePath, fileName));
	}

	/**
	 * Examples: base "config/application.xml" with "trans/sale.xml" gives "config/trans/sale.xml";
	 * base "config/" gives the same; base "application.xml" with no slash gives "trans/sale.xml";
	 * a name starting with "/" or a null base returns the name unchanged.
	 */
	private String getRelativeFile(String relativePath, String fileName) {
		if (null == relativePath || fileName.startsWith("/"))
			return fileName;
		if (relativePath.endsWith("/"))
			return relativePath + fileName;
		int lastSlash = relativePath.lastIndexOf('/');
		if (lastSlash > -1) {
			return relativePath.substring(0, lastSlash) + "/" + fileName;
		} else {
			return fileName;
		}

	}

	public List<String> listDir(String relativePath, String path) {
		try {
			// An unreadable asset path yields null rather than an empty list.
			String[] files = getAssets().list(getRelativeFile(relativePath, path));
			return Arrays.asList(files);
		} catch (IOException e) {
			return null;
		}
	}

	/** 保存通讯参数 */
	public void setCommunicationParameter(String name, String value) {
		// Requires initialization, since commSettings is created there.
		commSettings.setValue(name, value);
	}

	/** 取通讯参数 */
	public String getCommunicationParameter(String name) {
		return commSettings.getValue(name);
	}

	/** 同步参数 */
	public void syncCommunicationParameters() {
		commSettings.sync();
	}

	// Application Settings
	/** 保存应用程序参数 */
	public void setApplicationParameter(String name, String value) {
		appSettings.setValue(name, value);
	}

	/** 取得应用程序参数 */
	public String getApplicationParameter(String name) {
		return appSettings.getValue(name);
	}

	/** 同步应用程序参数 */
	public void syncApplicationParameters() {
		appSettings.sync();
	}

	// RuntimeValues
	public void setGlobalValue(String name, String value) {
		// Kept in memory only; these values are not written to any settings file.
		runtimeValues.put(name, value);
	}

	public String getGlobalValue(String name) {
		return runtimeValues.get(name);
	}

	public void setCurrentPinpad(String pinPadUUID) {
		if (pinpad != null) {
			pinpad.close();
		}
		// Uses the kapId current at this moment, so setKapId has to be called before this for the
		// intended device.
		pinpad = new Pinpad(kapId, pinPadUUID);
	}

	public Pinpad getCurrentPinpad() {
		return pinpad;
	}

	public void clearReversalData() {
		// Clears and then syncs, so the emptied state is written out at once.
		reversalData.clear();
		reversalData.sync();
	}

	public DefaultTransactionContext createTransactionContext(Activity context,
			Activity parentUI) {
		// Combines the three settings stores with the config-managed printer templates, database
		// and code descriptor; the pinpad attached is whichever one is current at the time of the
		// call.
		DefaultTransactionContext transParam = new DefaultTransactionContext(
				reversalData, appSettings, commSettings, context, parentUI,
				config.getPrinterTemplateManager(),
				config.getDatabaseManager(), config.getCodeDescriptor());
		transParam.setPinpad(pinpad);
		transParam.setGlobalSettings(this.runtimeValues);
		return transParam;
	}

	/**
	 * Subclass hooks called during initialization in this order: onFirstRun on first run only,
	 * onInitDevices, onInitCommunication, then onInitRuntimeValues.
	 */
	protected abstract void onInitDevices(boolean firstRunning);

	protected abstract void onInitCommunication(SyncedSettings config);

	protected abstract void onInitRuntimeValues();

	protected abstract void onFirstRun(boolean isVersionChanged);

	/**
	 * Empty defaults; subclasses override only the database events they handle.
	 */
	protected void onDatabaseUpgrade(DatabaseManager dbManager, int oldVersion,
			int newVersion) {
	}

	protected void onDatabaseCreate(DatabaseManager dbManager) {
	}

	protected void onDatabaseDowngrade(DatabaseManager dbManager,
			int oldVersion, int newVersion) {
	}

	protected void onBeforeTableFieldsChanged(DatabaseTable table,
			DatabaseUpgradeHandler.UpgradeContext context,
			List<String> alterFields) {
	}

	/**
	 * Read only by setCurrentPinpad when it builds a new Pinpad.
	 */
	public void setKapId(int kapId) {
		this.kapId = kapId;
	}

	public boolean isReversalDataEmpty() {
		return this.reversalData.isEmpty();
	}

	/**
	 * 根据流程名称构造交易流程
	 * 
	 * @param transactionName
	 *            流程名称
	 * @return 构造出的流程对象
	 */
	public Transaction createTransaction(String transactionName) {
		Transaction t;
		try {
			// A name missing from the set makes findTransaction's result null, and the
			// NullPointerException from clone is reported as IllegalArgumentException naming the
			// transaction.
			t = config.getTransactionSet().findTransaction(transactionName)
					.clone();
		} catch (NullPointerException e) {
			throw new IllegalArgumentException("###Transaction name["
					+ transactionName + "] not found! "
					+ "Please check \ntransaction xml config has contains "
					+ "this name!###");
		}
		// The subclass sees each clone before it is returned to the caller.
		onTransactionCreate(t);

		return t;
	}

	protected abstract void onTransactionCreate(Transaction t);

	public void executeTransaction(String transactionName, Activity context,
			DefaultTransactionContext usrTransParam,
			Transaction.OnTransactionFinishListener onFinish,
			Transaction.OnBeforeTransactionFinishListener onBeforeFinish) {
		Transaction transaction = createTransaction(transactionName);
		if (null == transaction) {
			Log.w("FinanceApplication", "transaction not fount ["
					+ transactionName + "]");
			return;
		}
		executeTransaction(context, transaction, usrTransParam, onFinish,
				onBeforeFinish);
	}

	public void executeTransaction(String transactionName, Activity context,
			DefaultTransactionContext usrTransParam,
			Transaction.OnTransactionFinishListener onFinish) {
		Transaction transaction = createTransaction(transactionName);
		if (null == transaction) {
			Log.w("FinanceApplication", "transaction not fount ["
					+ transactionName + "]");
			return;
		}
		executeTransaction(context, transaction, usrTransParam, onFinish);
	}

	public void executeTransaction(Activity context, Transaction transaction,
			DefaultTransactionContext usrTransParam,
			Transaction.OnTransactionFinishListener onFinish,
			Transaction.OnBeforeTransactionFinishListener onBeforeFinish) {
		// The outer transaction and context are captured so they can be restored when this one
		// finishes, which lets transactions be nested.
		final TransactionContext oldTransactionContext = getTransactionContext();
		final Transaction.OnTransactionFinishListener onTransactionFinish = onFinish;
		final Transaction oldTransaction = getCurrentTransaction();
		if (null == transaction) {
			Log.w("FinanceApplication", "transaction is null");
			return;
		}
		// Without a supplied context one is built with the activity as both context and parent UI.
		if (null == usrTransParam)
			usrTransParam = createTransactionContext(context, context);
		setTransactionContext(usrTransParam);
		setCurrentTransaction(transaction);
		transaction.setOnBeforeFinishListener(onBeforeFinish);
		// Replaces the transaction's finish listener: the caller's listener runs first, then the
		// saved transaction and context are put back.
		transaction
				.setOnFinishListener(new Transaction.OnTransactionFinishListener() {

					@Override
					public void onTransactionFinish(String result) {
						if (null != onTransactionFinish) {
							onTransactionFinish.onTransactionFinish(result);
						}
						setTransactionContext(oldTransactionContext);
						setCurrentTransaction(oldTransaction);
					}
				});

		transaction.execute(usrTransParam);
	}

	public void executeTransaction(Activity context, Transaction transaction,
			DefaultTransactionContext usrTransParam,
			Transaction.OnTransactionFinishListener onFinish) {
		executeTransaction(context, transaction, usrTransParam, onFinish, null);
	}

	public void executeTransaction(String transactionName, Activity context) {
		// Runs with a default context and no finish listener.
		executeTransaction(transactionName, context, null, null);
	}

	public boolean exportParametersToTable(String parameterTable) {
		DatabaseManager db = getDatabaseManager();
		// Locks the database manager so concurrent exports do not interleave the drop, create and
		// insert steps.
		synchronized (db) {
			// Exports only when the DatabaseManager does not itself manage a table of this name;
			// otherwise returns false without touching the database.
			if (null == db.getTable(parameterTable)) {
				SQLiteDatabase database = db.getInnerDB();
				boolean isTableCreated = false;
				// Looks the name up in sqlite_master so an existing raw table from an earlier
				// export is dropped and recreated, leaving exactly one row.
				Cursor c = database
						.rawQuery(
								"select count(0) from sqlite_master where type = 'table' and tbl_name = ?",
								new String[] { parameterTable });
				while (c.moveToNext()) {
					if (c.getInt(0) > 0) {
						isTableCreated = true;
						break;
					}
				}
				if (isTableCreated) {
					database.execSQL("drop table " + parameterTable);
				}
				// Untyped columns; each one holds a blob produced by exportSettings.
				database.execSQL("create table " + parameterTable
						+ "(app, comm)");
				SQLiteStatement sqLiteStatement = database
						.compileStatement("insert into " + parameterTable
								+ "(app, comm) values(?,?)");
				sqLiteStatement.bindBlob(1,
						FinanceApplication.this.appSettings.exportSettings());
				sqLiteStatement
						.bindBlob(2,
								FinanceApplication.this.commSettings
										.exportSettings());
				sqLiteStatement.execute();
				return true;
			}
			return false;
		}
	}

	/**
	 * Returns this application itself, so the app and comm settings files belong to this package.
	 */
	private Context getSettingsContext() throws NameNotFoundException {
		return this;
	}

}
