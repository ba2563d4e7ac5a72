/*
 * A step whose work is done by a plain class named in configuration. On execution it loads the
 * class by name, creates an instance with its no-argument constructor, and reflectively calls a
 * public method that takes a TransactionContext. The method's return value, as a string, becomes
 * the step result, and null becomes "success". Any reflection failure is printed and the step ends
 * through exception().
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.TransactionContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 将由简单类实现的步骤
 */
public class SimpleObjectStep extends AbstractStep
{
	private String className;
	/**
	 * Used when setTargetMethod is never called or is given null.
	 */
	private String methodName = "execute";

	public SimpleObjectStep(String id, String action, boolean fieldType)
	{
		super(id, action, fieldType);
	}

	public void setTargetClass(String className)
	{
		if (className.trim().length() == 0)
			throw new IllegalArgumentException("class属性不为空!");
		this.className = className;
	}

	public void setTargetMethod(String method)
	{
		if (method == null)
			return;
		if (method.trim().length() == 0)
			throw new IllegalArgumentException("method属性不为空!");
		this.methodName = method;
	}

	@Override
	public void onExecute(TransactionContext transactionData)
	{
		try
		{
			Class<?> clazz = getTargetClass();
			Object obj = newTarget(clazz);
			Method method = getExcuteMethod(clazz);
			Object result = method.invoke(obj, transactionData);
			if (result == null)
				finish("success");
			else
				finish(result.toString());
			// Returning here keeps the success path from reaching exception() below.
			return;
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			// Exceptions thrown inside the target method arrive here wrapped.
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		exception();
	}

	private Object newTarget(Class<?> clazz) throws IllegalAccessException,
			InstantiationException
	{
		return clazz.newInstance();
	}

	private Class<?> getTargetClass() throws ClassNotFoundException
	{
		return Class.forName(className);
	}

	private Method getExcuteMethod(Class<?> clazz) throws SecurityException,
			NoSuchMethodException
	{
		Class<?>[] params = new Class<?>[] { TransactionContext.class };
		// getMethod finds only public methods, inherited ones included, whose single parameter is
		// exactly TransactionContext.
		return clazz.getMethod(methodName, params);
	}

}
