/*
 * Defines file access either by a path relative to a base or by a full location, plus a directory
 * listing filtered by suffix.
 */
package com.landicorp.android.finance.transaction.util;

import java.io.InputStream;
import java.util.List;

public interface FileOpenHelper {
	public boolean isRelative(String filename);
	public InputStream openRelativeInputFile(String relativePath,String filename);
	public InputStream openInputFile(String baseUrl);
	public List<String> listDir(String baseUrl, String suffix);
}
