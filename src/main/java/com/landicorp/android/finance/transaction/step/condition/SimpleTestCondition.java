/*
 * Base for conditions that compare two value expressions, a test target and a value. Each is built
 * by ValueGetterCreator and evaluated against the transaction context, and subclasses decide how
 * the two results compare.
 */
package com.landicorp.android.finance.transaction.step.condition;

import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;

public abstract class SimpleTestCondition implements TransactionStepCondition
{
	private ValueGetter test;
	private ValueGetter value;
	
	public void setTestTarget(String test)
	{
		this.test = ValueGetterCreator.create(test);
	}
	
	public void setValue(String value)
	{
		this.value = ValueGetterCreator.create(value);
	}
	
	public String getTestValue(TransactionContext context)
	{
		// An expression that was never set yields null here.
		if (test == null)
			return null;
		return test.getValue(context);
	}
	
	public String getValue(TransactionContext context)
	{
		if (value == null)
			return null;
		return value.getValue(context);
	}

}
