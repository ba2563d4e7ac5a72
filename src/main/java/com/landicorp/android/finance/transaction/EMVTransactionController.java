/*
 * Extends the online flow for PBOC chip-card transactions. Before the inherited reversal stage, it
 * can upload a pending card script as a silent transaction with a retry budget. Each transfer
 * result goes to EMV or normal handling, depending on whether an EMV process was under way at
 * start. The start hooks store the PBOC transaction, context, transaction and UI in this class's
 * own fields, which onlineDataProcess and the TLV helpers read. Those helpers therefore need a
 * start hook to have run and a PBOC transaction to be present. Subclasses decide whether a script
 * exists and how each kind of result is judged.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.eptandapi.pboc.PBOCTransaction;
import com.landicorp.android.finance.app.FinanceApplication;

public abstract class EMVTransactionController extends
		DefaultTransactionController {


	/**
	 * Passed to handleScriptTransferResult so it can resend the script. retry restarts the upload
	 * and returns the new attempt number; hasNextRetry reports whether any budget remains.
	 */
	protected interface RetryHandler {
		public int retry();

		public int getCurrentTimes();

		public boolean hasNextRetry();
	}

	/**
	 * Separate from the superclass's private fields of the same names; only the start hooks below
	 * fill them.
	 */
	private TransactionContext transactionContext;
	private Transaction transaction;
	private UIController ui;
	private PBOCTransaction pboc;
	private boolean isInEmvTransaction;
	private String scriptUploadTransName;
	
	public String getScriptUploadTransName() {
		return scriptUploadTransName;
	}

	public void setScriptUploadTransName(String scriptUploadTransName) {
		this.scriptUploadTransName = scriptUploadTransName;
	}

	

	@Override
	protected void onPrepareToStart(FinanceApplication application,
			Transaction transaction, TransactionContext transactionContext,
			UIController ui) {
		pboc = transactionContext.getPBOCTransaction();
		// EMV handling is chosen only when a PBOC transaction exists and "isInEmvProcess" is
		// exactly "true". The flag is fixed here and is not checked again for each result.
		isInEmvTransaction = pboc != null
				&& "true".equals(transactionContext.getValue("isInEmvProcess"));

		this.transactionContext = transactionContext;
		this.transaction = transaction;
		this.ui = ui;
	}

	@Override
	protected void onOfflineStart(FinanceApplication application,
			Transaction transaction, TransactionContext context, UIController ui) {
		pboc = context.getPBOCTransaction();
		isInEmvTransaction = pboc != null
				&& "true".equals(context.getValue("isInEmvProcess"));
		
		// This field takes its context from the application, while the EMV flag above is read from
		// the context parameter.
		this.transactionContext = application.getTransactionContext();
		this.transaction = transaction;
		this.ui = ui;
	}

	@Override
	protected final void handleTransferResult(UIController controller,
			int result, String msg, Transaction transaction,
			TransactionContext context, NextStepInvoker invoker) {
		if (isInEmvTransaction()) {
			handleEMVTransferResult(controller, result, msg, transaction,
					context, invoker);

		} else {
			handleNormalTransferResult(controller, result, msg, transaction,
					context, invoker);
		}
	}

	protected boolean isInEmvTransaction() {
		return isInEmvTransaction;
	}

	protected abstract void handleScriptTransferResult(RetryHandler handler,
			UIController controller, int result, String msg,
			Transaction transaction, TransactionContext context,
			NextStepInvoker invoker);

	protected abstract void handleNormalTransferResult(UIController controller,
			int result, String msg, Transaction transaction,
			TransactionContext context, NextStepInvoker invoker);

	protected abstract void handleEMVTransferResult(UIController controller,
			int result, String msg, Transaction transaction,
			TransactionContext context, NextStepInvoker invoker);

	/**
	 * When pboc reports isUseQPBOC, the card is not called: the result is 0 only when type and
	 * outcome are both 0, otherwise 1. Otherwise a keep-card message is shown, chosen by whether
	 * the card type is CARD_INSERT, and the call is delegated, with pboc filling response.
	 */
	protected int onlineDataProcess(byte type, byte outcome, String data,
			StringBuilder response) {
		if (pboc.isUseQPBOC()) {
			if (type == 0 && outcome == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			if (pboc.getCardType() == PBOCTransaction.CARD_INSERT)
				ui.showInfo("处理中，请勿拔卡!");
			else
				ui.showInfo("处理中，请勿移卡!");

			return pboc.onlineDataProcess(type, outcome, data, response);
		}
	}

	/**
	 * The order is script upload, then the inherited reversal step, then the transfer.
	 */
	@Override
	protected void onBeforeTransfering(final FinanceApplication application,
			final UIController ui, final NextStepInvoker invokeListener) {

		uploadScript(application, ui, new NextStepInvoker() {

			@Override
			public void invoke() {
				EMVTransactionController.super.onBeforeTransfering(
						application, ui, invokeListener);
			}
		});

	}

	protected void uploadScript(FinanceApplication application, final UIController ui,
			final NextStepInvoker invoker) {
		// Skips straight on when there is no script or the attribute "uploadScriptEnabled" is
		// exactly "false".
		if (!hasEMVScript(application) || !isUploadScriptEnabledInThisTransaction()) {
			invoker.invoke();
			return;
		}
		ui.showInfo("正在上送脚本通知......");
		ui.onCommunicationStateChanged(EX_STATE_NEW_TRANSACTION);
		// Sends the transaction named by scriptUploadTransName. Its retry budget starts at
		// reversalMaxTimes, so that persistence value must parse as an integer here.
		SilenceTransactionHandler scriptUploader = new SilenceTransactionHandler(
				getScriptUploadTransName()) {

			private int maxTimes = getMaxReversalTimes();
			private int currentTimes = 0;

			@Override
			public void onTransferFinish(final int result, final String msg) {
				// With a budget of 2: the first retry leaves maxTimes at 1 and returns 1, the
				// second leaves 0 and returns 2, and after that hasNextRetry is false.
				handleScriptTransferResult(new RetryHandler() {

					@Override
					public int retry() {
						maxTimes--;
						currentTimes++;
						restart();
						return currentTimes;
					}

					@Override
					public boolean hasNextRetry() {
						return maxTimes > 0;
					}

					@Override
					public int getCurrentTimes() {
						return currentTimes;
					}
				}, ui, result, msg, getTransaction(), getContext(), invoker);
			}

			@Override
			public void restart() {
				// Registers the listeners again, then resends with the same flags as the first
				// send.
				registerListener();
				start(true, false, false);
			}
		};
		scriptUploader.start(true, false, false);
	}

	/**
	 * Stores and syncs the card's reversal TLV under key. Returns false and stores nothing when
	 * the card has none.
	 */
	protected boolean saveReversalTLV(String key) {
		String reversalTLV = pboc.getReversalTLV();
		if (reversalTLV != null) {
			transactionContext.setReversalData(key, reversalTLV);
			transactionContext.syncReversalData();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stores the result TLV in the per-transaction values without a sync, even if it is null.
	 */
	public void saveResultTLV(String key) {
		String resultTLV = pboc.getResultTLV();
		transactionContext.setValue(key, resultTLV);
	}

	public String getReversalTLV() {
		return pboc.getReversalTLV();
	}

	public String getResultTLV() {
		return pboc.getResultTLV();
	}

	protected boolean isUploadScriptEnabledInThisTransaction() {
		return !"false".equals(getAttribute("uploadScriptEnabled"));
	}

	protected boolean isPurchesType() {
		return pboc.getTransCategory() == PBOCTransaction.CATEGORY_PURCHASE;
	}

	protected boolean isQueryType() {
		return pboc.getTransCategory() == PBOCTransaction.CATEGORY_QUERY;
	}

	protected boolean isECLoadType() {
		return pboc.getTransCategory() == PBOCTransaction.CATEGORY_EC_LOAD;
	}

	@Override
	public boolean saveOfflineRecord() {
		// Offline records go to the handler named by getOfflineRecordHandlerName; if no such
		// handler exists, the result is true.
		return saveRecord(getOfflineRecordHandlerName());
	}

	protected String getOfflineRecordHandlerName() {
		return "offline";
	}

	protected abstract boolean hasEMVScript(FinanceApplication application);
}
