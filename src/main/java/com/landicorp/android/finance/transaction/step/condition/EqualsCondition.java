/*
 * Tests whether the value exactly equals the test target; two nulls count as equal, and a single
 * null as unequal.
 */
package com.landicorp.android.finance.transaction.step.condition;

import com.landicorp.android.finance.transaction.TransactionContext;

public class EqualsCondition extends SimpleTestCondition
{
	public boolean execute(TransactionContext context)
	{
		String target = getTestValue(context);
		String actual = getValue(context);
		if (target == null && actual == null)
			return true;
		else if(target == null || actual == null)
			return false;
		return actual.equals(target);
	}

}
