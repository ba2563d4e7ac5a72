/*
 * Generic in-memory list of parameters, each identified by an id that subclasses extract and
 * compare, persisted to one file with Java serialization. init reads the list and then lets the
 * subclass read its extra data from the same stream. sync writes the list and then the subclass
 * data in that same order, between the mark and sync calls of a FileSynchronizer. add, find,
 * findIndex and deleteById scan linearly with the subclass equals, so entries added through add
 * keep unique ids. init must run before add, find, findIndex, get, deleteById or deleteAll, which
 * use the list without a null check. foreach, sort and isEmpty accept a list that was never
 * loaded.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.finance.transaction.util.FileSynchronizer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseParameterManager<K, T> {
	/**
	 * Return false to stop the iteration early.
	 */
	public interface EachHandler<T> {
		public boolean handle(T parameter);
	}

	private List<T> paramList;
	private String filePath;

	protected abstract K getParameterId(T parameter);

	protected abstract void syncOtherData(ObjectOutputStream stream) throws IOException;

	protected abstract void loadOtherData(ObjectInputStream stream) throws IOException, ClassNotFoundException;

	protected abstract String getLogTag();

	protected abstract boolean equals(K id1, K id2);

	/**
	 * Returns false only when a handler stopped the loop. It returns true after a full pass or
	 * when no list exists, and CardBinManager.hasCard relies on this.
	 */
	public boolean foreach(EachHandler<T> action) {
		if (paramList == null)
			return true;
		for (T parameter : paramList) {
			if (!action.handle(parameter))
				return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public boolean init(String path) {
		this.filePath = path;
		try {
			ObjectInputStream stream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(path)));
			paramList = (List<T>) stream.readObject();
			if (paramList == null)
				paramList = new ArrayList<T>();
			loadOtherData(stream);
			return true;
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
			paramList = new ArrayList<T>();
		} catch (FileNotFoundException e) {
			paramList = new ArrayList<T>();
		} catch (IOException e) {
			e.printStackTrace();
			paramList = new ArrayList<T>();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			paramList = new ArrayList<T>();
		}

		// Reached only on failure. The unreadable or missing file is removed so that the next sync
		// starts a new file.
		new File(filePath).delete();
		return false;
	}

	/**
	 * Returns false without writing if init never created the list. The write order must match
	 * what init reads back.
	 */
	public boolean sync() {
		if (paramList == null) {
			return false;
		}
		try {
			FileSynchronizer synchronizer = new FileSynchronizer(filePath);
			synchronizer.mark();
			ObjectOutputStream os = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(filePath)));
			os.writeObject(paramList);
			syncOtherData(os);
			os.close();
			synchronizer.sync();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Replaces the first entry with an equal id and returns the replaced entry; otherwise it
	 * appends and returns null. Nothing is persisted until sync.
	 */
	public T add(T parameter) {
		K id = getParameterId(parameter);
		for (int i = 0; i < paramList.size(); i++) {
			if (equals(id, getParameterId(paramList.get(i)))) {
				return paramList.set(i, parameter);
			}
		}
		paramList.add(parameter);
		return null;
	}

	public int findIndex(K id) {
		for (int i = 0; i < paramList.size(); i++) {
			if (equals(id, getParameterId(paramList.get(i)))) {
				return i;
			}
		}
		return -1;
	}

	public T find(K id) {
		for (int i = 0; i < paramList.size(); i++) {
			if (equals(id, getParameterId(paramList.get(i)))) {
				return paramList.get(i);
			}
		}
		return null;
	}

	public T get(int index) {
		return paramList.get(index);
	}

	/**
	 * Removes only the first entry with an equal id and does not persist the change.
	 */
	public boolean deleteById(K id) {
		for (int i = 0; i < paramList.size(); i++) {
			if (equals(id, getParameterId(paramList.get(i)))) {
				paramList.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the list in memory only; the file keeps its old content until sync.
	 */
	public void deleteAll() {
		paramList.clear();
	}

	public void sort(Comparator<T> c) {
		if (paramList != null)
			Collections.sort(paramList, c);
	}

	public boolean isEmpty() {
		return (paramList == null || paramList.isEmpty());
	}
}
