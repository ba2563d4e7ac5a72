/*
 * Exposes the custom push-message permission name as one string constant.
 */
package com.solrinix.zhichengsoft;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.solrinix.zhichengsoft_jlld001.permission.JPUSH_MESSAGE";
	}
}
