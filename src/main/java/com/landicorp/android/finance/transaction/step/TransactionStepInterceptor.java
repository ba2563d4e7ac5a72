/*
 * Runs a configured class's intercept method through reflection and turns its return value into a
 * step result string.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.TransactionContext;

import java.lang.reflect.Method;

/**
 * 步骤拦截器，调用配置类的intercept(TransactionContext)方法；返回null视为success，出错返回exception
 */
public class TransactionStepInterceptor {
	private String className;

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * The class is loaded and a new instance created on every call, so it needs a public
	 * no-argument constructor. A null or unknown class name, a missing method, or an exception
	 * thrown inside intercept all give "exception"; any non-null return is converted with
	 * toString.
	 */
	public String intercept(TransactionContext context) {
		try {
			Class<?> clazz = Class.forName(className);
			Method method = clazz.getMethod("intercept", TransactionContext.class);
			Object result = method.invoke(clazz.newInstance(), context);
			return result == null ? AbstractStep.RESULT_SUCCESS : result.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "exception";
		}
	}
}
