/*
 * Step that does no work and finishes at once with a configurable result, "success" by default.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.TransactionContext;

public class EmptyStep extends AbstractStep {
	private String defaultResult = "success";

	public EmptyStep(String stepId) {
		super(stepId, null, false);
	}
	public EmptyStep() {
		super(null, null, false);
	}
	
	@Override
	protected void onExecute(TransactionContext context) {
		finish(defaultResult);
	}
	
	@Override
	public boolean isFinal(){
		return true;
	}

	public String getDefaultResult() {
		return defaultResult;
	}

	public void setDefaultResult(String defaultResult) {
		// Null keeps the current result.
		if(defaultResult==null){
			return;
		}
		this.defaultResult = defaultResult;
	}

   
}
