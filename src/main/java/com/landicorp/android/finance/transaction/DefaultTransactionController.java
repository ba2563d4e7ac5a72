/*
 * Runs an online transaction as a chain of asynchronous stages: the before-transfer stage first
 * replays any pending reversal, then the transfer goes through the shared Communication singleton,
 * then the after-transfer stage runs. Each stage passes control on through a NextStepInvoker, and
 * the UI is told the step finished with "success" only when the last stage calls it.
 * startOnlineTransaction or startOfflineTransaction must run first, because they store the
 * context, transaction, UI, reversal handler and application in fields that every later method
 * reads. The reversal retry count lives in the context's persistence values and is synced after
 * each change. Subclasses decide how transfer and reversal results are judged and what happens
 * when saving a record fails.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.app.FinanceApplication;
import com.landicorp.android.finance.transaction.communicate.Communication;
import com.landicorp.android.finance.transaction.step.RecordHandler;
import com.landicorp.android.finance.transaction.step.ReversalHandler;

public abstract class DefaultTransactionController extends
		SimpleTransactionController {

	private static final String TAG = "DefaultTransactionController";

	public interface ConfirmHandler {
		public void confirm();

		public void cancel();
	};

	/**
	 * A stage calls invoke to hand control to the next stage. A stage that ends the flow another
	 * way, such as with finishStep("error"), does not call it.
	 */
	protected interface NextStepInvoker {
		void invoke();
	}

	private TransactionContext transactionContext;
	private Transaction transaction;
	private UIController ui;

	/**
	 * True unless the attribute "macType" is exactly "none", so a missing attribute also gives
	 * true; only the main transfer uses it.
	 */
	private boolean hasMac;

	private ReversalHandler reversalHandler;

	/**
	 * When false, state changes still reach onCommunicationStateChanged, but the progress text is
	 * not shown; it defaults to true.
	 */
	private boolean notifyStateMessage = true;
	
	private FinanceApplication app;

	/**
	 * Stores every shared field before the hook and the superclass start run, so each later stage
	 * reads this transaction's state.
	 */
	@Override
	public final void startOnlineTransaction(FinanceApplication application,
			final UIController ui) {
		reversalHandler = application.getCurrentTransaction().getReversalHandler();
		transactionContext = application.getTransactionContext();
		transaction = application.getCurrentTransaction();
		this.ui = ui;
		this.app = application;
		hasMac = !"none".equals(transactionContext.getAttribute("macType"));

		onPrepareToStart(application, transaction, transactionContext, ui);
		super.startOnlineTransaction(application, ui);
	}

	protected UIController getUI() {
		return ui;
	}

	private boolean isNotifyStateMessage() {
		return notifyStateMessage;
	}

	public void setNotifyStateMessage(boolean notifyStateMessage) {
		this.notifyStateMessage = notifyStateMessage;
	}

	/**
	 * Stores the same state as the online path except hasMac, and does not call the superclass
	 * start, so the whole offline flow is left to onOfflineStart.
	 */
	@Override
	public final void startOfflineTransaction(FinanceApplication application,
			UIController ui) {
		reversalHandler = application.getCurrentTransaction().getReversalHandler();
		transactionContext = application.getTransactionContext();
		this.app = application;
		transaction = application.getCurrentTransaction();
		this.ui = ui;

		onOfflineStart(application, transaction, transactionContext, ui);
	}

	protected void onOfflineStart(FinanceApplication application,
			Transaction transaction, TransactionContext context, UIController ui) {

	}

	/**
	 * Nests the three stages so each runs only after the one before it calls its invoker. If a
	 * stage never invokes, "success" is never sent and that stage must finish the UI step itself.
	 */
	@Override
	protected final void doTransaction(final UIController ui,
			final FinanceApplication application, final Transaction transaction) {
		onBeforeTransfering(application, ui, new NextStepInvoker() {

			@Override
			public void invoke() {
				onTransfering(ui, transaction, new NextStepInvoker() {

					@Override
					public void invoke() {
						onAfterTransfering(application, ui,
								new NextStepInvoker() {

									@Override
									public void invoke() {
										ui.finishStep("success");
									}
								});
					}
				});
			}
		});
	}
	
	protected void onPrepareToStart(FinanceApplication application,
			Transaction transaction, TransactionContext transactionContext,
			UIController ui) {
	}

	/**
	 * By default the pending reversal is handled first; the caller's invoker runs only if
	 * prepareReversal continues.
	 */
	protected void onBeforeTransfering(FinanceApplication application,
			final UIController controller,
			final NextStepInvoker invokeListener) {
		prepareReversal(controller, application, new NextStepInvoker() {

			@Override
			public void invoke() {
				invokeListener.invoke();
			}
		});
	}

	/**
	 * By default this passes straight on, so a successful transfer result goes directly to
	 * finishStep("success").
	 */
	protected void onAfterTransfering(FinanceApplication application,
			UIController controller, NextStepInvoker invoker) {
		invoker.invoke();
	}

	/**
	 * Replaces both listeners on the Communication singleton before sending, so this transfer's
	 * callbacks go to the code below. Any later registration, such as the reversal path, replaces
	 * them. Both callbacks are moved onto the UI thread with runOnUi.
	 */
	protected void onTransfering(final UIController ui,
			final Transaction transaction, final NextStepInvoker invoker) {
		Communication
				.getInstance()
				.setOnTransferStateChangeListener(
						new Communication.OnTransferStateChangeListener() {

							@Override
							public void onCommunicationStateChange(
									final int state) {
								ui.runOnUi(new Runnable() {

									@Override
									public void run() {
										ui.onCommunicationStateChanged(state);
										if (isNotifyStateMessage() == false)
											return;
										// States 1, 2, 3, 4 and 7 each show a fixed progress
										// message; any other state shows no text.
										switch (state) {
										case 1:
											ui.showInfo("正在准备通讯......");
											break;
										case 2:
											ui.showInfo("正在连接服务器......");
											break;
										case 3:
											ui.showInfo("正在发送数据......");
											break;
										case 4:
											ui.showInfo("正在接收数据......");
											break;
										case 7:
											ui.showInfo("正在处理中,请稍后......");
											break;
										default:
											break;
										}
									}
								});
							}
						});
		Communication.getInstance().setOnTransferResultListener(
				new Communication.OnTransferResultListener() {

					@Override
					public void onTransferFinish(final int result,
							final String msg) {
						ui.runOnUi(new Runnable() {

							@Override
							public void run() {
								ui.onCommunicationFinish(result, msg);
								handleTransferResult(ui, result, msg,
										transaction, transactionContext,
										invoker);
							}

						});
					}
				});
		// The main send passes the hasMac value computed at start and true for both trailing
		// flags. The reversal send passes true, false and the autoIncreaseTraceNo check instead.
		transfer(transaction, transactionContext, hasMac, true, true);
	}

	/**
	 * Runs on the UI thread. Calling invoker continues to onAfterTransfering and then "success";
	 * if it is not called, the implementation must end the UI step.
	 */
	protected abstract void handleTransferResult(UIController controller,
			int result, String msg, Transaction transaction, TransactionContext context,
			NextStepInvoker invoker);

	/**
	 * Returns null when ReversalHandler finds no stored target, which prepareReversal treats as
	 * nothing to reverse.
	 */
	protected final Transaction createLastReversalTransaction(
			FinanceApplication application) {
		String transName = ReversalHandler.getLastTarget(transactionContext);
		if (transName == null) {
			return null;
		}
		return application.createTransaction(transName);
	}

	/**
	 * The cast throws ClassCastException unless the shared context is a DefaultTransactionContext.
	 */
	protected final DefaultTransactionContext createSlienceTransactionContext() {
		return ((DefaultTransactionContext) transactionContext)
				.newContextForSilenceTransaction();
	}

	/**
	 * Reversal stays on unless the attribute is exactly "false"; a missing attribute leaves it on.
	 */
	protected boolean isReversalEnabledInThisTransaction() {
		return !"false".equals(getAttribute("reversalEnabled"));
	}

	protected String getAttribute(String key) {
		return transactionContext.getAttribute(key);
	}

	/**
	 * Goes straight to invoker when reversal is off or nothing is pending. Otherwise the reversal
	 * transaction's own steps run first in a silent context. Only a "success" finish leads to the
	 * actual reversal send; any other outcome records an error and ends the step with "error"
	 * without continuing the chain.
	 */
	protected void prepareReversal(final UIController ui,
			FinanceApplication application, final NextStepInvoker invoker) {
		if (!isReversalEnabledInThisTransaction()) {
			invoker.invoke();
			return;
		}
		final Transaction reversalTransaction = createLastReversalTransaction(application);
		if (reversalTransaction == null) {
			invoker.invoke();
			return;
		}
		final DefaultTransactionContext reversalContext = createSlienceTransactionContext();
		reversalTransaction
				.setOnFinishListener(new Transaction.OnTransactionFinishListener() {

					@Override
					public void onTransactionFinish(String nextStep) {
						if ("success".equals(nextStep)) {
							doLastReversal(ui, reversalTransaction,
									reversalContext, invoker);
						} else {
							setLastError("冲正交易出错!");
							ui.finishStep("error");
						}
					}
				});

		reversalTransaction.execute(reversalContext);
	}

	/**
	 * Points the singleton's listeners at the reversal: states are forwarded without progress
	 * text, and the result goes to handleReversalTransferResult together with the invoker that
	 * resumes the main chain.
	 */
	protected void doLastReversal(final UIController ui,
			final Transaction reversalTransaction,
			final DefaultTransactionContext reversalContext,
			final NextStepInvoker invoker) {
		ui.showInfo("正在执行冲正......");
		Communication.getInstance().setOnTransferStateChangeListener(
				new Communication.OnTransferStateChangeListener() {

					@Override
					public void onCommunicationStateChange(final int state) {
						ui.runOnUi(new Runnable() {

							@Override
							public void run() {
								ui.onCommunicationStateChanged(state);
							}
						});
					}
				});
		Communication.getInstance().setOnTransferResultListener(
				new Communication.OnTransferResultListener() {

					@Override
					public void onTransferFinish(final int result,
							final String msg) {
						ui.runOnUi(new Runnable() {

							@Override
							public void run() {
                                                                handleReversalTransferResult(ui, result, msg,
                                                                                reversalTransaction, reversalContext,
                                                                                invoker);
							}
						});
					}
				});

		// The counter is set to zero before each reversal send, so the first countReversalTimes
		// after this returns 1.
		resetReversalTimes();
		ui.onCommunicationStateChanged(EX_STATE_NEW_TRANSACTION);
		// MAC is always requested for the reversal, whatever macType is. The last flag is true
		// only when the silent context's autoIncreaseTraceNo attribute is exactly "true".
		transfer(reversalTransaction, reversalContext, true, false,
				"true".equals(reversalContext.getAttribute("autoIncreaseTraceNo")));
	}

	protected abstract void handleReversalTransferResult(UIController controller,
			int result, String msg, Transaction transaction,
			TransactionContext context, NextStepInvoker invoker);

	/**
	 * Writes and syncs only when the stored value is not already "0"; a missing value (null) is
	 * also reset.
	 */
	protected void resetReversalTimes() {
		if (!"0".equals(transactionContext.getPersistenceValue("reversalTimes"))) {
			transactionContext.setPersistenceValue("reversalTimes", "0");
			transactionContext.syncPersistenceValues();
		}
	}

	/**
	 * For example, a stored "2" becomes "3" and 3 is returned. A missing or non-numeric value
	 * throws NumberFormatException.
	 */
	protected int countReversalTimes() {
		int reversalTimes = getReversalTimes() + 1;
		transactionContext.setPersistenceValue("reversalTimes", String.valueOf(reversalTimes));
		transactionContext.syncPersistenceValues();
		return reversalTimes;
	}

	/**
	 * With reversalMaxTimes "3", counts 0, 1 and 2 allow another attempt and 3 does not; both
	 * values must be parseable integers.
	 */
	protected boolean hasNextReversal() {
		return getMaxReversalTimes() > getReversalTimes();
	}

	protected final int getMaxReversalTimes() {
		return Integer.parseInt(transactionContext.getPersistenceValue("reversalMaxTimes"));
	}

	protected final int getReversalTimes() {
		return Integer.parseInt(transactionContext.getPersistenceValue("reversalTimes"));
	}

	/**
	 * Only the handler taken from the current transaction at start is used; without one, a log
	 * line is written and nothing is saved.
	 */
	@Override
	public void saveReversalData() {
		if(reversalHandler==null){
			Log.i(TAG, "--- current trans has no reversal ---");
		}else{
			reversalHandler.saveReversalData(transactionContext);
		}
	}

	/**
	 * Does nothing when reversal is explicitly disabled. Otherwise it zeroes the counter, then
	 * clears and syncs the stored reversal data.
	 */
	@Override
	public void clearReversalData() {
		if ("false".equals(transactionContext.getAttribute("reversalEnabled"))) {
			return;
		}
		resetReversalTimes();
		transactionContext.clearReversalData();
		transactionContext.syncReversalData();
	}

	@Override
	protected void setLastError(String error) {
		transactionContext.setValue("error", error);
	}

	/**
	 * Returns null when the application has no description for the code. Otherwise it joins code
	 * and description with a space, so "05" with description "X" gives "05 X".
	 */
	protected String getDescription(String code){
		String desc = app.getCodeDescription(code);
		if(desc==null){
			return null;
		}
		return new StringBuilder(String.valueOf(code)).append(" ").append(desc).toString();
	}

	@Override
	public boolean saveRecord() {
		return saveRecord(null);
	}

	@Override
	public boolean saveOfflineRecord() {
		// The base controller saves nothing offline and reports failure.
		return false;
	}

	/**
	 * Returns true when the transaction has no record handler by this name; saveRecord() passes a
	 * null name. Only a handler that reports failure triggers onRecordSaveFail and a false return.
	 */
	@Override
	public boolean saveRecord(String handlerName) {
		RecordHandler recordHandler = transaction
				.getRecordHandlerByName(handlerName);
		if (recordHandler != null) {
			if (!recordHandler.saveRecord(transactionContext)) {
				onRecordSaveFail(handlerName, transactionContext);
				return false;
			}

		}
		return true;
	}

	protected abstract void onRecordSaveFail(String handlerName,
			TransactionContext context);
}
