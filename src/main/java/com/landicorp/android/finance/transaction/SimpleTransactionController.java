/*
 * Base controller that runs a named helper transaction to fill a fresh context, then sends that
 * context's request packet through the Communication singleton. startOnlineTransaction must run
 * first, because it stores the application, context and UI that prepareSilenceTransaction,
 * transfer and the listeners all read. SilenceTransactionHandler.start asks
 * prepareSilenceTransaction to build and execute the helper transaction, and only a "success"
 * finish leads to onPrepared and then transfer. TransferHandler registers one inner listener as
 * both the result and state listener on the singleton and forwards its callbacks onto the UI
 * thread. It clears both registrations when a transfer finishes, so another transfer needs
 * registerListener again.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.app.FinanceApplication;
import com.landicorp.android.finance.transaction.communicate.Communication;
import com.landicorp.android.finance.transaction.communicate.Packet;

public abstract class SimpleTransactionController implements TransactionController{
	/**
	 * These three fields stay null until startOnlineTransaction sets them, so every handler and
	 * transfer call depends on that call coming first.
	 */
	private TransactionController.UIController ui;
	private DefaultTransactionContext context;
	private FinanceApplication app;
	protected interface CommunicateListener extends Communication.OnTransferResultListener, Communication.OnTransferStateChangeListener{
		
	}
	
	/**
	 * Creating the handler registers its listeners through the TransferHandler constructor;
	 * context and transaction stay null until the helper transaction finishes with "success".
	 */
	public abstract class SilenceTransactionHandler extends TransferHandler implements OnTransactionPreparedListener{
		private String name;
		private TransactionContext context;
		private Transaction transaction;
		private boolean hasMac;
		private boolean saveReversal;
		private boolean increaseTraceNo;
		/**
		 * With this constructor the three flags start false until start sets them.
		 */
		public SilenceTransactionHandler(String name) {
			super();
			this.name = name;
		}
		
		public SilenceTransactionHandler(String name, boolean hasMac, boolean saveReversal, boolean increaseTraceNo){
			super();
			this.name = name;
			this.hasMac = hasMac;
			this.saveReversal = saveReversal;
			this.increaseTraceNo = increaseTraceNo;
		}
		protected TransactionContext getContext(){
			return context;
		}
		protected Transaction getTransaction(){
			return transaction;
		}
		protected UIController getUI(){
			return ui;
		}
		@Override
		public void onBeforeExecuted(Transaction transaction, TransactionContext context) {
				
		}
		@Override
		public void onPrepared(Transaction transaction, TransactionContext context) {
		
		}
		/**
		 * onTransferFinish clears both registrations, so they are restored here before rerunning
		 * with the flags stored by the last start or by the constructor.
		 */
		public void restart() {
			registerListener();
			start(hasMac, saveReversal, increaseTraceNo);
		}

		public void start(final boolean hasMac,final boolean saveReversal,final boolean increaseTraceNo) {
			this.hasMac = hasMac;
			this.saveReversal = saveReversal;
			this.increaseTraceNo = increaseTraceNo;
			 // The anonymous listener records the prepared transaction and context before the
			 // subclass hook runs, so getContext and getTransaction already work inside
			 // onPrepared; transfer is called only after that hook returns.
			 SimpleTransactionController.this.prepareSilenceTransaction(name, new OnTransactionPreparedListener() {
				
				@Override
				public void onPrepared(Transaction transaction, TransactionContext context) {
					SilenceTransactionHandler.this.context = context;
					SilenceTransactionHandler.this.transaction = transaction;
					SilenceTransactionHandler.this.onPrepared(transaction, context);
					SimpleTransactionController.this.transfer(transaction, context, hasMac, saveReversal, increaseTraceNo);
				}
				
				@Override
				public void onBeforeExecuted(Transaction transaction, TransactionContext context) {
					SilenceTransactionHandler.this.onBeforeExecuted(transaction, context);
						
				}
			});
		}
	}
	
	/**
	 * Wraps the subclass callbacks so that state changes and results from the singleton are always
	 * delivered through ui.runOnUi.
	 */
	protected abstract class TransferHandler implements CommunicateListener{
		private CommunicateListener innerListener = new CommunicateListener() {
			
			@Override
			public void onCommunicationStateChange(final int state) {
				ui.runOnUi(new Runnable() {
					
					@Override
					public void run() {
						TransferHandler.this.onCommunicationStateChange(state);
						ui.onCommunicationStateChanged(state);
					}
				});
			}
			
			@Override
			public void onTransferFinish(final int result, final String msg) {
				// Both registrations are cleared on the calling thread before the UI callback is
				// queued, so later singleton events do not reach this handler until
				// registerListener runs again.
				Communication.getInstance().setOnTransferResultListener(null);
				Communication.getInstance().setOnTransferStateChangeListener(null);
				ui.runOnUi(new Runnable() {
					
					@Override
					public void run() {
						TransferHandler.this.onTransferFinish(result, msg);
					}
				});
			}
		};

		/**
		 * Registers in the constructor, so a handler is listening from the moment it exists,
		 * before start is called.
		 */
		public TransferHandler() {
			registerListener();
		}

		protected void registerListener() {
			Communication.getInstance().setOnTransferResultListener(innerListener);
			Communication.getInstance().setOnTransferStateChangeListener(innerListener);
		}
		
		@Override
		public void onCommunicationStateChange(int state){
			
		}
		
		
	}

	
	@Override
	public  void startOnlineTransaction(FinanceApplication financeApplication, UIController ui){
		this.app = financeApplication;
		// The cast requires the application's context to be a DefaultTransactionContext; any other
		// type throws ClassCastException here.
		this.context = (DefaultTransactionContext) financeApplication.getTransactionContext();
		this.ui = ui;
		doTransaction(ui, financeApplication, financeApplication.getCurrentTransaction());
	}
	
	protected abstract void doTransaction(UIController ui, FinanceApplication financeApplication, Transaction tx);


	@Override
	public void startOfflineTransaction(FinanceApplication application,
			UIController ui) {
		
	}


	@Override
	public boolean saveRecord() {
		return false;
	}

	@Override
	public boolean saveRecord(String code) {
		return false;
	}


	@Override
	public boolean saveOfflineRecord() {
		return false;
	}


	@Override
	public void saveReversalData() {
		
	}


	@Override
	public void clearReversalData() {
		
	}
	
	/**
	 * Builds the named transaction on a new context derived from the original one. The finish
	 * listener is attached before execute, and only the exact result "success" reaches
	 * listener.onPrepared; any other result calls nothing on the listener.
	 */
	protected final void prepareSilenceTransaction(String name,
			final OnTransactionPreparedListener listener){
		final Transaction tx = app.createTransaction(name);
		final DefaultTransactionContext con = context.newContextForSilenceTransaction();
		tx.setOnFinishListener(new Transaction.OnTransactionFinishListener() {
			
			@Override
			public void onTransactionFinish(String result) {
				if(result.equals("success")){
					listener.onPrepared(tx, con);
				}
				
			}
		});
		// Runs before execute, so the listener can seed the new context before the first step
		// reads it.
		listener.onBeforeExecuted(tx, con);
		tx.execute(con);
		
	}

	protected interface OnTransactionPreparedListener{
		void onBeforeExecuted(Transaction transaction, TransactionContext context);
		void onPrepared(Transaction transaction, TransactionContext context);
	}

	protected TransactionContext getOriginContext(){
		return context;
	}
	

	/**
	 * Order matters: delayed fields are written into the transaction's base packet first, then
	 * reversal data is saved and the trace number is increased, both according to the flags. The
	 * subclass hook sees the context after these changes, the UI is told about a new transfer, and
	 * only then is the packet sent.
	 */
	protected final void transfer(Transaction transaction,
			TransactionContext context, final boolean hasMac,
			final boolean saveReversal, final boolean increaseTraceNo) {
		
		Packet requestPacket = context.getBasePacket();
		Packet responsePacket = context.getBaseResponsePacket();
		transaction.makeDelayedFields();
		if(saveReversal){
			saveReversalData();
		}
		if(increaseTraceNo){
			context.increaseTraceNo();
		}
		onBeforePacketTransfer(context);
		// communication state reported before the packet is sent
		ui.onCommunicationStateChanged(EX_STATE_NEW_TRANSFER);
		Communication.getInstance().transferPacket(transaction.getConnectionFactory(), requestPacket,responsePacket, hasMac);
		
	}
	
	protected void onBeforePacketTransfer(TransactionContext context) {

	}

	/**
	 * Writes to the original context kept by startOnlineTransaction, not to any helper context.
	 */
	protected void setLastError(String error) {
		context.setValue("error", error);
	}
}
