/*
 * Compares the "left" and "right" parameters for equality and finishes with "success" or "fail".
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.TransactionContext;

public class CheckEqualsStep extends AbstractStep {
	private String left;
	private String right;
	public CheckEqualsStep(String stepId) {
		super(stepId,null,false);
	}
	
	@Override
	protected void onExecute(TransactionContext context) {
		left = context.getParameter("left");
		right = context.getParameter("right");
		// Two absent values count as equal; one absent value fails, as does any difference.
		if(left==null&&right==null){
			finish(RESULT_SUCCESS);
		}else if(left==null||right==null||!left.equals(right)){
			finish("fail");
		}else{
			finish(RESULT_SUCCESS);
		}
	}

}
