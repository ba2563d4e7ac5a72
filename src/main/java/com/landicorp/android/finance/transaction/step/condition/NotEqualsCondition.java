/*
 * Inverts EqualsCondition: true exactly when the inherited equality test fails.
 */
package com.landicorp.android.finance.transaction.step.condition;

import com.landicorp.android.finance.transaction.TransactionContext;

public class NotEqualsCondition extends EqualsCondition
{
	public boolean execute(TransactionContext context)
	{
		return !super.execute(context);
	}
}
