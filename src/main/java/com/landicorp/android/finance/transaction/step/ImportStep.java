/*
 * Runs another named transaction as a sub-transaction of the current one and finishes this step
 * with that transaction's result. It builds a fresh context that shares the parent's activities
 * and main handler, copies the parent context's parameters into it, and makes the new transaction
 * and context current in the application. When the sub-transaction ends, its values can be copied
 * back under a prefix, and the application's previous transaction and context are restored.
 */
package com.landicorp.android.finance.transaction.step;

import android.text.TextUtils;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.app.FinanceApplication;
import com.landicorp.android.finance.transaction.DefaultTransactionContext;
import com.landicorp.android.finance.transaction.Transaction;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.data.ValueSetterCreator;

import java.util.Map;
import java.util.Set;

public class ImportStep extends AbstractStep {
	private String transactionName;
	/**
	 * Key looked up in the sub-transaction's context to find the prefix used when copying values
	 * back.
	 */
	private String SUB_TRANS_CONTEXT_PREFIX = "SUB_TRANS_CONTEXT_PREFIX";
	public ImportStep(String stepId) {
		super(stepId, null, false);
	}
	@Override
	protected void onExecute(final TransactionContext context) {
		final FinanceApplication app = (FinanceApplication)context.getTopActivity().getApplication();
		// Saved so the finish listener can make it current again once the sub-transaction
		// completes.
		final Transaction lastTrans = app.getCurrentTransaction();
		final Transaction newTrans = app.createTransaction(getTransactionName());
		if(newTrans==null){
			finish("transactionNotFound");
			return;
		}
		newTrans.setOnFinishListener(new Transaction.OnTransactionFinishListener() {
			@Override
			public void onTransactionFinish(String result) {
				Log.d("LastTransactionResult","result");
				// The parent context and transaction are restored before this step finishes, so
				// whatever runs next sees the parent's state.
				app.setTransactionContext(context);
				app.setCurrentTransaction(lastTrans);
				ImportStep.this.finish(result);
			}
		});
		newTrans.setOnBeforeFinishListener(new Transaction.OnBeforeTransactionFinishListener() {
			@Override
			public void onBeforeTransactionFinish(Transaction tran, TransactionContext transContext, String result) {
				// copy the sub transaction's values back under the configured prefix
				String prefix = transContext.getValue(SUB_TRANS_CONTEXT_PREFIX);
				if(TextUtils.isEmpty(prefix)){
					return;
				}
				// With prefix "sub.", a sub value amount=100 becomes sub.amount=100 in the parent
				// context.
				Map<String, String> values = transContext.getValues();
				for(Map.Entry<String, String> entry : values.entrySet()){
					context.setValue(prefix+entry.getKey(), entry.getValue());
				}
			}
		});
		final DefaultTransactionContext newContext = app.createTransactionContext(context.getHomeActivity(), context.getTopActivity());
		newContext.setMainHandler(context.getMainHandler());
		Set<Map.Entry<String, String>> entrySet = context.getAllParameters().entrySet();
		for(Map.Entry<String, String> entry:entrySet){
			// Each parameter key names a target in the new context, and each value is an
			// expression evaluated against the parent context.
			ValueSetterCreator.create(entry.getKey()).setValue(newContext, ValueGetterCreator.create(entry.getValue()).getValue(context));
		}
		// Both listeners and the new context are in place before execute, so they are ready
		// whenever the sub-transaction finishes.
		newTrans.initAsSubTransaction(lastTrans);
		app.setTransactionContext(newContext);
		app.setCurrentTransaction(newTrans);
		newTrans.execute(newContext);
	}
	
	
	public String getTransactionName() {
		return transactionName;
	}
	public void setTransactionName(String transactionName) {
		this.transactionName = transactionName;
	}
	
}
