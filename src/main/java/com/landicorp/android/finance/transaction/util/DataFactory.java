/*
 * Reflection helpers that write a named field directly, list String fields, read getter values as
 * name/text pairs and create objects by class. setMemberValue reports failure as false instead of
 * throwing, and createObject returns null on failure.
 */
package com.landicorp.android.finance.transaction.util;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataFactory {
	
	public static boolean setMemberValue(Object obj,String memberName,Object value) {
		return setMemberValue(obj.getClass(),obj,memberName,value);
	}
	
	/**
	 * Only fields declared on c itself are found, not inherited ones. The type check compares the
	 * field's type string with the value's runtime class, so an Integer into an int field, or an
	 * ArrayList into a List field, returns false; a null value skips the check.
	 */
	public static boolean setMemberValue(Class<?> c,Object obj,String memberName,Object value) {
		if (!c.isInstance(obj)) return false;;
		try {
			Field field = c.getDeclaredField(memberName);
			if(value!=null){
				if (!field.getGenericType().toString().equals("class "+value.getClass().getName())) return false;
			}
			// Accessibility is switched back afterwards, so the field's flag is left as it was
			// found.
			if (!field.isAccessible()) {
				field.setAccessible(true);
				field.set(obj, value);
				field.setAccessible(false);
			}else {
				field.set(obj, value);				
			}
		} catch (SecurityException e) {
			return false;
		} catch (NoSuchFieldException e) {
			return false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalAccessException e) {
			return false;
		}
		return true;
	}
	
	public static List<String> getDeclaredStringMemberNames(Object obj) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		List<String> result = new ArrayList<String>();
		for (Field field:obj.getClass().getDeclaredFields()) {
			if (field.getGenericType().toString().equals("class java.lang.String") ) {
				result.add(field.getName());
			}
		}
		return result;
		
	}
	
	public static List<String> getDeclaredStringMemberNames(Class<?> c,Object obj) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		List<String> result = new ArrayList<String>();
		// Returns an empty list when obj is not an instance of c; fields are still read from obj's
		// runtime class rather than from c.
		if(!c.isInstance(obj)) return result;
		for (Field field:obj.getClass().getDeclaredFields()) {
			if (field.getGenericType().toString().equals("class java.lang.String") ) {
				result.add(field.getName());
			}
		}
		return result;
		
	}
	
	/**
	 * Keeps declared, non-static, no-argument methods named "get" plus an uppercase letter,
	 * invokes each, and pairs the lowercased property name with the value's toString. For example,
	 * getCardNo() returning 123 gives ("cardNo","123"). Inherited getters are not included.
	 */
	public static List<Pair<String,String>>  getStringMembers(Object obj) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		List<Pair<String,String>> result = new ArrayList<Pair<String,String>>();
		
		Class<?> c = obj.getClass();
		Method[] methods = c.getDeclaredMethods();
		for (Method m:methods) {
			if (m.getParameterTypes().length > 0) continue;
			if (Modifier.isStatic(m.getModifiers())) continue;
			String methodName = m.getName();
			if (!methodName.startsWith("get")) continue;
			if (!Character.isUpperCase(methodName.charAt(3))) continue;
			Object value = m.invoke(obj);
			methodName = Character.toLowerCase(methodName.charAt(3))+methodName.substring(4);
			result.add(new Pair<String,String>(methodName, value==null?null:value.toString()));
		}
		
		return result;
	}
	 
	/**
	 * The unchecked cast takes T from the caller's target type, so a mismatch shows up as
	 * ClassCastException at the caller. Returns null when no accessible no-argument constructor
	 * exists.
	 */
	public static <T> T   createObject(Class<?> c ) {
		
		try {
			return (T)c.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns null if the class cannot be found or created.
	 */
	public static <T> T   createObject(String classPath) {
		
	
		try {
			Class<?> c = Class.forName(classPath);
			return	createObject(c);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	
}
