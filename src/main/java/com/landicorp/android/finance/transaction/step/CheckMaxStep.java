/*
 * Checks that the integer parameter "value" does not exceed the integer parameter "max", finishing
 * with "success" or "fail"; a missing parameter fails.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.TransactionContext;

public class CheckMaxStep extends AbstractStep {
	private String value;
	private String max;
	public CheckMaxStep(String stepId) {
		super(stepId,null,false);
	}
	
	@Override
	protected void onExecute(TransactionContext context) {
		value = context.getParameter("value");
		max = context.getParameter("max");
		if(value == null || max == null){
			Log.w("CheckMaxStep", "param is not valid. value : " + value +" max : " + max);
			finish("fail");
			return;
		}
		try{
			int intMax = Integer.parseInt(max);
			int intValue = Integer.parseInt(value);
			// Equal values pass: with max "100", value "100" succeeds and value "150" fails. Text
			// that is not a valid int, including numbers beyond int range, fails through the
			// catch.
			finish(intMax<intValue?"fail":RESULT_SUCCESS);
			
		}catch(NumberFormatException e){
			Log.w("CheckMaxStep", " number format error ");
			finish("fail");
		}
		
	}

}
