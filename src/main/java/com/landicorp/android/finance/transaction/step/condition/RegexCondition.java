/*
 * Tests whether the whole value matches the test target used as a regular expression; two nulls
 * pass, and a single null fails.
 */
package com.landicorp.android.finance.transaction.step.condition;

import com.landicorp.android.finance.transaction.TransactionContext;

public class RegexCondition extends SimpleTestCondition
{
	public boolean execute(TransactionContext data)
	{
		String target = getTestValue(data);
		String actual = getValue(data);
		if (target == null && actual == null)
			return true;
		else if(target == null || actual == null)
			return false;
		return actual.matches(target);
	}

}
