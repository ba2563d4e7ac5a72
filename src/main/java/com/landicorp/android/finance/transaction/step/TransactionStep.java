/*
 * Contract for one step in a transaction flow. A step has an id and an index, runs against a
 * TransactionContext, and reports completion to an OnStepFinishListener. It exposes named results
 * that choose what follows it. Steps also carry conditions, interceptors and results, can be
 * cloned, and say whether they show a UI.
 */
package com.landicorp.android.finance.transaction.step;

import android.app.Activity;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.step.condition.TransactionStepCondition;

import java.util.Map;

public interface TransactionStep extends Cloneable
{
	public String getId();

	// 获取该step的index
	public int getIndex();

	// 设置该step的index
	public void setIndex(int index);

	// 他的执行过程
	public void execute(TransactionContext transData);

	// 设置执行结束的监听
	public void setOnFinishListener(OnStepFinishListener listen);

	public boolean isFinal();

	// 当activity回来时执行
	public void executeOnBack(TransactionContext transData);

	// 获取对应名称的执行结果
	public TransactionStepResult getResult(String id);

	public String getFieldName();

	// 这个交易是否是域类型
	public boolean isFieldType();

	public void getParameters(Map<String, String> params, DataManager data);

	// 是否是匿名类型
	public boolean isAnonymous();

	public TransactionStep clone();
	
	public void addCondition(TransactionStepCondition condition);
	
	public void addInterceptor(TransactionStepInterceptor interceptor);
	
	public void addResult(TransactionStepResult result);
	
	public boolean hasUI();

	/**
	 * Receives a finished step's result string; one variant also carries the activity that
	 * finished.
	 */
	public static interface OnStepFinishListener
	{
		public void onStepFinish(Activity activity, String result, boolean extra);

		public void onStepFinish(String result, boolean complete);
	}
}
