/*
 * Holds an ISO8583 field layout inside a native object that the finance_jni library creates, and
 * keeps only an int handle to it on the Java side. Field definitions, padding, apply and
 * applyForResponse are all native calls made on that handle. PacketData wraps a second native
 * handle of its own for field bytes and binary encoding. The application and area names are plain
 * Java fields, returned through PacketConfig.
 */
package com.landicorp.android.finance.packet;

public class ISO8583Config implements PacketConfig {
	static {
		System.loadLibrary("finance_jni");
	}
	
	/**
	 * Handle from createInnerObject. It is released only in finalize, so the native object lives
	 * until the garbage collector finalizes this instance.
	 */
	private int innerObject;
	private String applicationName;
	private String areaName;

	/**
	 * The compress flag reaches native code only here. No setter changes it afterwards.
	 */
	public ISO8583Config(boolean compress) {
		this.innerObject = createInnerObject(compress);
	}
	
	protected void finalize() throws Throwable {
        destroyInnerObject(innerObject);
        super.finalize();
    }

	@Override
	public String getApplicationName() {
		return applicationName;
	}
	
	@Override
	public String getAreaName() {
		return areaName;
	}
	
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * The new PacketData gets its own native handle, and this config's handle is not passed to it.
	 */
	public PacketData createData() {
		return new PacketData();
	}

	private static native int createInnerObject(boolean compress);

	private static native void destroyInnerObject(int innerObject);

	public native void addFieldConfig(int id, String lengthType, int len,
			boolean alignRight, boolean isVarType, boolean isLongVar);

	public native void addResponseFieldConfig(int id, String lengthType,
			int len, boolean alignRight, boolean isVarType, boolean isLongVar);

	public native boolean isBinaryField(int id);

	public native void setPadding(int id, char padding);

	public native void apply();

	public native void applyForResponse();

	public static class PacketData {

		/**
		 * Handle created for each PacketData, released in its finalize.
		 */
		private int innerObject;

		public PacketData() {
			innerObject = createInnerObject();
		}

		@Override
		protected void finalize() throws Throwable {
			destroyInnerObject(innerObject);
			super.finalize();
		}

		private static native void destroyInnerObject(int innerObject);

		private static native int createInnerObject();

		public native boolean setField(int id, byte[] data);

		public native byte[] getField(int id);

		public native byte[] toBinary();

		public native int fromBinary(byte[] data);
	}
}
