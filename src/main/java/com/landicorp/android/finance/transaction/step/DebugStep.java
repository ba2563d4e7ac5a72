/*
 * Logs a configured message, evaluated against the transaction context, at debug level and then
 * always finishes with success.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;

public class DebugStep extends AbstractStep {
	private ValueGetter msg;
	public DebugStep(String stepId) {
		super(stepId,null,false);
	}

	@Override
	protected void onExecute(TransactionContext context) {
		Log.d("DebugStep","[DEBUG]\n"+msg.getValue(context));
		finish(RESULT_SUCCESS);
	}
	
	public void setMessage(String message){
		// The message is stored as a ValueGetter and evaluated again at each run.
		msg = ValueGetterCreator.create(message);
	}

}
