/*
 * Singleton store of AidParameter entries, identified by their AID, which also persists a
 * needUpdate flag beside the list. Lookup prefers an exact match: it first scans for an entry with
 * partSelect 0 and an equal AID. Only if none exists does it scan again for an entry with
 * partSelect 1 whose AID is a prefix of the requested one. The flag is written after the list and
 * read back in the same order, and each change of the flag triggers a sync of the whole store.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.eptapi.utils.BytesUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class AidParameterManager extends ParameterManager<AidParameter> {
	private boolean needUpdate = true;

	private static AidParameterManager instance = new AidParameterManager();

	private AidParameterManager() {}

	@Override
	public boolean init(String path) {
		return super.init(path);
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	/**
	 * Every change rewrites the store file. loadOtherData also calls this, so restoring the flag
	 * during a load writes the store back as well.
	 */
	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
		sync();
	}

	public static AidParameterManager getInstance() {
		return instance;
	}

	@Override
	protected byte[] getParameterId(AidParameter parameter) {
		return parameter.getAID();
	}

	@Override
	protected void syncOtherData(ObjectOutputStream stream) throws IOException {
		// Written as a boxed Boolean after the list; loadOtherData reads it back with a Boolean
		// cast, so both sides must keep this order and type.
		stream.writeObject(isNeedUpdate());
	}

	@Override
	protected void loadOtherData(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		setNeedUpdate((Boolean) stream.readObject());
	}

	@Override
	protected String getLogTag() {
		return TAG;
	}

	private class WholeFinder implements EachHandler<AidParameter> {
		private final byte[] id;
		private AidParameter result;

		WholeFinder(byte[] id) {
			this.id = id;
		}

		@Override
		public boolean handle(AidParameter parameter) {
			// Returning false stops foreach at the first exact match, so an earlier entry wins
			// over later duplicates.
			if (parameter.getPartSelect() == 0 && Arrays.equals(parameter.getAID(), id)) {
				this.result = parameter;
				return false;
			}
			return true;
		}

		public AidParameter getResult() {
			return result;
		}
	}

	private class PartFinder implements EachHandler<AidParameter> {
		private final byte[] id;
		private AidParameter result;

		PartFinder(byte[] id) {
			this.id = id;
		}

		@Override
		public boolean handle(AidParameter parameter) {
			// The requested id is cut to the stored AID's length before comparing. For example, a
			// stored 5-byte AID matches a requested 7-byte AID whose first 5 bytes are equal.
			if (parameter.getPartSelect() == 1 && Arrays.equals(parameter.getAID(), BytesUtil.subBytes(id, 0, parameter.getAID().length))) {
				this.result = parameter;
				return false;
			}
			return true;
		}

		public AidParameter getResult() {
			return result;
		}
	}

	/**
	 * An exact entry always beats a prefix entry, even if the prefix entry comes first in the
	 * list. The method returns null when neither scan finds a match.
	 */
	@Override
	public AidParameter find(byte[] id) {
		WholeFinder wholeFinder = new WholeFinder(id);
		foreach(wholeFinder);
		if (wholeFinder.getResult() != null) {
			return wholeFinder.getResult();
		}
		PartFinder partFinder = new PartFinder(id);
		foreach(partFinder);
		return partFinder.getResult();
	}

	private static final String TAG = "AidParameterManager";
}
