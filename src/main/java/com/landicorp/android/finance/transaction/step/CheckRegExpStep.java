/*
 * Checks the "value" parameter against the regular expression in "match", finishing with "success"
 * or "fail"; a missing parameter fails.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.TransactionContext;

public class CheckRegExpStep extends AbstractStep {
	private String value;
	private String match;
	public CheckRegExpStep(String stepId) {
		super(stepId,null,false);
	}
	
	@Override
	protected void onExecute(TransactionContext context) {
		value = context.getParameter("value");
		match = context.getParameter("match");
		if(value == null || match == null){
			Log.w("CheckRegExpStep", "param is not valid. value : " + value +" match : " + match);
			finish("fail");
			return;
		}
		// String.matches needs the whole value to match, so value "12a" against the pattern \d+
		// fails.
		boolean matched = value.matches(match);
		finish(matched?RESULT_SUCCESS:"fail");
	}

}
