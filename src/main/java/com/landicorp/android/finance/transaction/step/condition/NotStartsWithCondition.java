/*
 * Inverts StartsWithCondition: true exactly when the inherited prefix test fails.
 */
package com.landicorp.android.finance.transaction.step.condition;

import com.landicorp.android.finance.transaction.TransactionContext;

public class NotStartsWithCondition extends StartsWithCondition
{
	public boolean execute(TransactionContext data)
	{
		return !super.execute(data);
	}
}
