/*
 * Holds one row as an ordered list of field name/value pairs plus a row index. set overwrites the
 * first pair with the same name or appends a new one, while add always appends, so names may
 * repeat and get then returns the earliest value. get, foreachField and getFieldNum all read the
 * list in insertion order.
 */
package com.landicorp.android.finance.transaction.database;

import java.util.ArrayList;
import java.util.List;

public class DBRecord {

	public static interface FieldHandler {
		boolean handle(String field, String content);
	}
	
	private int index;
	
	class Pair<K, V>{

		private K key;
		private V value;
		
		public Pair(K key, V value) {
			this.key = key;
			this.value = value;
		}
		public K getKey() {
			return key;
		}
		public V getValue() {
			return value;
		}
		public void setValue(V value) {
			this.value = value;
		}
	}
	
	private List<Pair<String, String>> entrys;
	
	public String get(String key) {
		for(Pair<String, String> p : entrys) {
			if(p.getKey().equals(key)) return p.getValue();
		}
		return null;
	}
	
	public void set(String key, String value) {
		if(key == null) throw new IllegalArgumentException();
		if(entrys == null) entrys = new ArrayList<Pair<String, String>>();
		for(Pair<String, String> p : entrys) {
			if(p.getKey().equals(key)) {
				p.setValue(value);
				return;
			}
		}
		entrys.add(new Pair<String, String>(key, value));
	}
	
	/**
	 * Unlike set, no lookup happens, so after add("a","1") and add("a","2") the record holds two
	 * "a" pairs and get("a") gives "1".
	 */
	public void add(String key, String value) {
		if(key == null) throw new IllegalArgumentException();
		if(entrys == null) entrys = new ArrayList<Pair<String, String>>();
		entrys.add(new Pair<String, String>(key, value));
	}
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	// a handler returning true stops the iteration
	public boolean foreachField(FieldHandler handler) {
		// Returns false when a handler stopped the walk early, and true when every pair was
		// visited.
		for(Pair<String, String> pair : entrys) {
			if(handler.handle(pair.getKey(), pair.getValue())) {
				return false;
			}
		}
		return true;
	}
	
	public int getFieldNum() {
		return entrys.size();
	}
}
