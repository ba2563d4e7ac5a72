/*
 * Tests whether the value begins with the test target as a prefix; two nulls pass, and a single
 * null fails.
 */
package com.landicorp.android.finance.transaction.step.condition;

import com.landicorp.android.finance.transaction.TransactionContext;

public class StartsWithCondition extends SimpleTestCondition
{
	public boolean execute(TransactionContext data)
	{
		String target = getTestValue(data);
		String actual = getValue(data);
		if(target == null && actual == null)
			return true;
		else if(target == null || actual == null)
			return false;
		return actual.startsWith(target);
	}
}
