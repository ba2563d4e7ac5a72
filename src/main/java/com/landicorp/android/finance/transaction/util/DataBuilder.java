/*
 * Wraps one target object and sets its properties by calling public setters found by reflection.
 * forData adopts an existing object, while createData replaces the target with a new instance of a
 * named class.
 */
package com.landicorp.android.finance.transaction.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DataBuilder {
	public static DataBuilder forData(Object data){
		DataBuilder builder = new DataBuilder();
		builder.clazz = data.getClass();
		builder.obj = data;
		return builder;
	}
	private Class<?> clazz;
	
	private Object obj;
	/**
	 * Needs a no-argument constructor, and replaces both the class and the object the builder
	 * works on.
	 */
	public Object createData(String classPath) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException {
		clazz = Class.forName(classPath);
		obj = clazz.newInstance();
		return obj;
	}

	public void setMember(String memberPath,Object value) throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// The setter is matched by the exact runtime type of value, with null treated as String.
		// For example, "amount" with an Integer looks for setAmount(Integer), so setAmount(int)
		// does not match and NoSuchMethodException is thrown.
		Method m = clazz.getMethod("set"
				+ memberPath.substring(0, 1).toUpperCase()
				+ memberPath.substring(1, memberPath.length()),
				value==null?String.class:value.getClass());
		m.invoke(obj, value);
	}
}
