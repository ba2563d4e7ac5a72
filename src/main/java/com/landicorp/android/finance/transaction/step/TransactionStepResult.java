/*
 * One named outcome of a step and where the flow goes after it. The next step is a direct step
 * object, an id looked up in the step container, or, in go-ahead mode, the step at the following
 * index. Interceptors attached to the result run in order when the result occurs.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.TransactionStepContainer;

import java.util.ArrayList;
import java.util.List;

public class TransactionStepResult
{
	private String name;
	/**
	 * Holds either a TransactionStep or a String id; setNextStepId also sets isJumpType.
	 */
	private Object nextStep;
	private boolean isGoAhead;
	private boolean isJumpType;
	private List<TransactionStepInterceptor> interceptors;

	public void setNextStep(TransactionStep step)
	{
		nextStep = step;
	}

	public void setNextStepId(String id)
	{
		nextStep = id;
		isJumpType = true;
	}

	public void setGoAhead()
	{
		isGoAhead = true;
	}

	public boolean hasNextStep()
	{
		// Go-ahead mode alone does not count here; only a set step or id does.
		return nextStep != null;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isJumpType()
	{
		return isJumpType;
	}
	
	public void addInterceptor(TransactionStepInterceptor inteceptor)
	{
		if(interceptors == null)
			interceptors = new ArrayList<TransactionStepInterceptor>();
		interceptors.add(inteceptor);
	}

	public void onOccurred(TransactionContext context)
	{
		if (interceptors == null)
			return;
		// Stop at the first interceptor that does not report success
		for (TransactionStepInterceptor interceptor : interceptors)
		{
			String result = interceptor.intercept(context);
			if (!"success".equals(result))
				break;
		}
	}

	public TransactionStep getNextStep(int index, TransactionStepContainer lines)
	{
		if (isGoAhead)
		{
			// Go-ahead takes precedence over any step or id; for example, from index 3 it asks for
			// index 4.
			return lines.getStep(index + 1);
		}
		if (nextStep instanceof String)
		{
			TransactionStep step = lines.getStep(nextStep.toString());
			if (step == null)
				throw new IllegalStateException(
						"################## step is not found : " + nextStep.toString());
			return step;
		}
		return (TransactionStep) nextStep;
	}
}
