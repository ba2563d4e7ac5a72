/*
 * A step that evaluates a configured value expression against the transaction context, saves a
 * non-null result as the field value, and then finishes with "success".
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;

public class SetValueStep extends AbstractStep
{
	private ValueGetter fieldValue;
	
	public SetValueStep(String id,String action,String value)
	{
		super(id, action, false);
		fieldValue = ValueGetterCreator.create(value);
	}
	@Override
	public void onExecute(TransactionContext transactionData)
	{
		String value = fieldValue.getValue(transactionData);
		// A null value skips the save, but the step still reports success.
		if(value != null)
			transactionData.saveFieldValue(value);
		finish("success");
	}
}
