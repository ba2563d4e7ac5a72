/*
 * Single test on the transaction context that decides whether a step runs.
 */
package com.landicorp.android.finance.transaction.step.condition;

import com.landicorp.android.finance.transaction.TransactionContext;

/**
 * 步骤执行条件，不满足时跳过步骤
 */
public interface TransactionStepCondition
{
	boolean execute(TransactionContext context);
}
