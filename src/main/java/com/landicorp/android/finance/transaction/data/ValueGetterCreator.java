/*
 * Turns a source expression such as @field/55:9F26{0,4} into a ValueGetter. The prefix before the
 * first slash picks the getter class; for most prefixes createGetterForTag then handles an
 * optional {start,end} substring suffix and a name:tag TLV lookup. Getters for most prefixes and
 * for plain literals are cached by full expression in one static map shared by all callers; @db,
 * @stmt, @sql, @null and @emvapp build a new getter on each call.
 */
package com.landicorp.android.finance.transaction.data;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Map;

public class ValueGetterCreator
{
	/**
	 * Keyed by the whole expression string; Hashtable synchronizes each get and put.
	 */
	private static Map<String, ValueGetter> getterCache = new Hashtable<String, ValueGetter>();
	/**
	 * Kept outside the cache because Hashtable rejects null keys.
	 */
	private static ValueGetter nullGetter = new StringValueGetter(null);
	
	public static ValueGetter create(String expression)
	{
		if(expression == null)
			return nullGetter;
		
		// A repeated expression returns the same instance, so cached getters are shared across all
		// callers.
		ValueGetter getter = getterCache.get(expression);
		if(getter != null)
			return getter;
		
		if(expression.startsWith("@context/"))
		{
			if(expression.equals("@context/traceNo"))
				return saveGetter(expression, new TraceValueGetter());
			else if(expression.equals("@context/batchNo"))
				return saveGetter(expression, new BatchNoValueGetter());
			else
				return saveGetter(expression, createGetterForTag(ContextValueGetter.class, expression.substring(9)));
		}
		else if(expression.startsWith("@app/"))
		{
			if(expression.equals("@app/date"))
				return saveGetter(expression, new CurrentDateValueGetter());
			else if(expression.equals("@app/time"))
				return saveGetter(expression, new CurrentTimeValueGetter());
			else if(expression.matches("@app/datetime\\('.*'\\)"))
				return saveGetter(expression, new DateTimeValueGetter(expression.substring(15,expression.length()-2))); //"@app/datetime\\('.*'\\)"
			else
				return saveGetter(expression, createGetterForTag(PersistenceValueGetter.class, expression.substring(5)));
		}
		else if(expression.startsWith("@field/"))
		{
			return saveGetter(expression, createGetterForTag(FieldValueGetter.class, expression.substring(7)));
		}
		else if(expression.startsWith("@reversalData/"))
		{
			return saveGetter(expression, createGetterForTag(ReversalValueGetter.class, expression.substring(14)));
		}
		else if(expression.startsWith("@respField/"))
		{
			return saveGetter(expression, createGetterForTag(ResponseFieldValueGetter.class, expression.substring(11)));
		}
		else if(expression.startsWith("@record/"))
		{
			return saveGetter(expression, createGetterForTag(RecordValueGetter.class, expression.substring(8)));
		}
		else if(expression.startsWith("@db/"))
		{
			// The table name is appended as is, with no suffix parsing; the getter returns the
			// first column of the first row.
			String tableName = expression.substring(4);
			String sql = "select * from " + tableName;
			return new SqlValueGetter(sql);
		}
		else if(expression.startsWith("@stmt/"))
		{
			String stmt = expression.substring(6);
			// Argument parsing happens in the constructor, so a malformed list throws
			// IllegalArgumentException out of create.
			return new SqlStatementValueGetter(stmt);
		}
		else if(expression.startsWith("@sql/"))
		{
			// replace removes every occurrence of "@sql/" in the text, not only the leading one.
			return new SqlValueGetter(expression.replace("@sql/", ""));
		}
		else if(expression.startsWith("@runtime/"))
		{
			return saveGetter(expression, createGetterForTag(RuntimeValueGetter.class, expression.substring(9)));
		}
		else if(expression.equals("@null"))
		{
			return new NullValueGetter();
		}
		else if(expression.startsWith("@emvapp/"))
		{
			// The tag is passed unparsed, so {..} and name:tag suffixes mean nothing here; only a
			// trailing underscore is read, by the getter.
			String tag = expression.substring(8);
			return new EmvAppValueGetter(tag);
		}
		else if(expression.startsWith("@comm/"))
		{
			return saveGetter(expression, createGetterForTag(CommParameterValueGetter.class, expression.substring(6)));
		}
		else if(expression.startsWith("@attr/"))
		{
			return saveGetter(expression, createGetterForTag(AttributeGetter.class, expression.substring(6)));
		}
		
		// Any other text, including unknown @ prefixes, becomes a cached literal returned
		// verbatim.
		return saveGetter(expression, new StringValueGetter(expression));
	}
	
	/**
	 * Builds a getter from the text after the prefix: the {..} suffix is stripped first, then the
	 * first colon splits a key name from a TLV tag. E.g. 55:9F26{0,4} gives SubStringGetter over
	 * TagDataGetter over a getter for 55. The class is created through its public String
	 * constructor; a reflection failure is printed and null is returned.
	 */
	private static <T extends ValueGetter> ValueGetter createGetterForTag(Class<T> constructorClass, String tag)
	{
		StringBuilder expression = new StringBuilder(tag);
		SubStringGetter subGetter = createSubGetter(expression);
		tag = expression.toString();
		
		try
		{
			ValueGetter getter;
			// A colon at position 0 does not split, so :x is used whole as the key; name: with an
			// empty tag gives a plain getter for name.
			int colon = tag.indexOf(':');
			if(colon > 0)
			{
				String name = tag.substring(0, colon);
				tag = tag.substring(colon + 1);
				
				if(tag.isEmpty())
					getter = constructorClass.getConstructor(String.class).newInstance(name);
				else
				{
					if(tag.equals("5A"))
						//5A（卡号）去掉末尾的'F'
						getter = new TagDataWithoutFGetter(constructorClass.getConstructor(String.class).newInstance(name), tag);
					else
						getter = new TagDataGetter(constructorClass.getConstructor(String.class).newInstance(name), tag);
				}
			}
			else
				getter = constructorClass.getConstructor(String.class).newInstance(tag);
			
			// The substring applies last, to the TLV value when a tag was given, not to the raw
			// source.
			if(subGetter != null)
			{
				subGetter.setValue(getter);
				return subGetter;
			}
			
			return getter;
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (InstantiationException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Returns null unless the text ends with } and holds a {; the tag must be non-empty, since its
	 * last character is read before any check.
	 */
	private static SubStringGetter createSubGetter(StringBuilder sb)
	{
		boolean hasSub = sb.charAt(sb.length() - 1) == '}';
		int sub = -1;
		if(hasSub)
			sub = sb.indexOf("{");
		if(sub < 0)
			return null;
		
		String subEx = sb.substring(sub + 1, sb.length() - 1);
		// The suffix is cut from the builder before parsing, so if the numbers fail to parse the
		// tag is still clean and the value is used whole.
		sb.setLength(sub);
		// "{2,6}" gives offset 2 and length 4; without a comma, the substring runs to the end.
		String[] subParams = subEx.split(",", -1);
		try
		{
			int offset = 0;
			if(!subParams[0].isEmpty())
				offset = Integer.parseInt(subParams[0]);
			int length = -1;
			// The -1 limit on split keeps a trailing empty part, so {2,} gives offset 2 and length
			// -1, while {,4} gives offset 0 and length 4.
			if(subParams.length > 1 && !subParams[1].isEmpty())
				length = Integer.parseInt(subParams[1]);
			if(length >= 0)
				length -= offset;
			return new SubStringGetter(offset, length);
		}catch(NumberFormatException ex)
		{
			return null;
		}
	}
	
	private static ValueGetter saveGetter(String express, ValueGetter getter)
	{
		getterCache.put(express, getter);
		return getter;
	}

}
