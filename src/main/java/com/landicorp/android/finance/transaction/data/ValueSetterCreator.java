/*
 * Maps a target expression to a new ValueSetter on each call, with no caching; prefixes are
 * stripped with replace, and substring or name:tag suffixes are not parsed. Prefixes not listed
 * here, such as @respField/, fall through to a context key equal to the whole expression.
 */
package com.landicorp.android.finance.transaction.data;

public class ValueSetterCreator
{
	public static ValueSetter create(String expression)
	{
		return create(expression, true);
	}
	
	public static ValueSetter create(String expression, boolean nonNull)
	{
		if(nonNull && expression == null)
			throw new IllegalArgumentException();
		
		if(expression.startsWith("@context/"))
		{
			if(expression.equals("@context/traceNo"))
				throw new IllegalArgumentException("无法通过@context/traceNo设置流水号");
			else
				return new ContextValueSetter(expression.replace("@context/", ""));
		}
		else if(expression.startsWith("@app/"))
		{
			if(expression.equals("@app/date"))
				return new CurrentDateValueSetter();
			else if(expression.equals("@app/time"))
				return new CurrentTimeValueSetter();
			else
				return new PersistenceValueSetter(expression.replace("@app/", ""));
		}
		else if(expression.startsWith("@field/"))
		{
			return new FieldValueSetter(expression.replace("@field/", ""));
		}
		else if(expression.startsWith("@reversalData/"))
		{
			return new ReversalValueSetter(expression.replace("@reversalData/", ""));
		}
		else if(expression.startsWith("@runtime/"))
		{
			return new RuntimeValueSetter(expression.replace("@runtime/", ""));
		}
		
		return new ContextValueSetter(expression);
	}
	

}
