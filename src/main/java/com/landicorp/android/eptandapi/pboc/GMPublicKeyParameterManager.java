/*
 * Singleton store of GMPublicKeyInfo entries, keyed by 6-byte ids on the byte-array-keyed
 * ParameterManager, that also persists a needUpdate flag through the base
 * syncOtherData/loadOtherData hooks.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.eptapi.emv.data.GMPublicKeyInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GMPublicKeyParameterManager extends ParameterManager<GMPublicKeyInfo> {

	private static final String TAG = "PublicKeyParameterManager";

	/**
	 * Created eagerly at class load; the private constructor keeps it the only instance.
	 */
	private static GMPublicKeyParameterManager instance = new GMPublicKeyParameterManager();

	private boolean needUpdate = true;

	private GMPublicKeyParameterManager() {
	}

	public static GMPublicKeyParameterManager getInstance() {
		return instance;
	}

	/**
	 * Returns the base class's init result.
	 */
	@Override
	public boolean init(String transType) {
		boolean isInit = super.init(transType);
		GMPublicKeyInfo info = new GMPublicKeyInfo();
		info.setRid(new byte[] { (byte) 0x96, 0, 0, 0x03 });
		info.setIndex((byte) 0x03);
		return isInit;
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	/**
	 * Each change is followed by the inherited sync(), so the flag is saved with the entries.
	 */
	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
		sync();
	}

	@Override
	protected byte[] getParameterId(GMPublicKeyInfo parameter) {
		return makeParameterId(parameter.getRid(), parameter.getIndex());
	}

	/** 参数ID：5字节RID + 1字节索引 */
	public static byte[] makeParameterId(byte[] rid, byte index) {
		byte[] result = new byte[6];
		// rid must hold at least five bytes, or System.arraycopy throws IndexOutOfBoundsException.
		// Example: rid 01 02 03 04 05 and index 06 give 01 02 03 04 05 06.
		System.arraycopy(rid, 0, result, 0, 5);
		result[5] = index;
		return result;
	}

	@Override
	protected void syncOtherData(ObjectOutputStream out) throws IOException {
		out.writeObject(isNeedUpdate());
	}

	/**
	 * Reads the single object syncOtherData wrote; restoring through setNeedUpdate also runs
	 * sync().
	 */
	@Override
	protected void loadOtherData(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		setNeedUpdate((Boolean) in.readObject());
	}

	@Override
	protected String getLogTag() {
		return TAG;
	}

}
