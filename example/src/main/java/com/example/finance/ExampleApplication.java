/*
 * Sample application setup. After the base class starts, initApplication runs. On a first run the
 * trace number is seeded only if it is absent, while the merchant name used on slips is always
 * written. The device, communication, runtime-value and transaction hooks do nothing here.
 */
package com.example.finance;

import com.landicorp.android.finance.app.FinanceApplication;
import com.landicorp.android.finance.transaction.Transaction;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

/**
 * 示例支付应用：启动时载入 assets/config/application.xml（数据库、交易集合、应答码说明）。
 */
public class ExampleApplication extends FinanceApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		initApplication();
	}

	@Override
	protected String getCurrentVersion() {
		return "1.0";
	}

	/** 首次运行：流水号从000001开始，商户名称用于签购单 */
	@Override
	protected void onFirstRun(boolean isVersionChanged) {
		// Checking first keeps an existing trace sequence when a version change triggers this
		// method again.
		if (getApplicationParameter("traceNo") == null) {
			setApplicationParameter("traceNo", "000000");
		}
		setApplicationParameter("merchantName", "示例商户");
	}

	@Override
	protected void onInitDevices(boolean firstRunning) {
	}

	@Override
	protected void onInitCommunication(SyncedSettings config) {
	}

	@Override
	protected void onInitRuntimeValues() {
	}

	@Override
	protected void onTransactionCreate(Transaction t) {
	}
}
