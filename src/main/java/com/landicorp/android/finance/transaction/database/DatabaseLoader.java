/*
 * Builds a DatabaseManager from a configuration file opened through FileOpenHelper. The parser's
 * root attributes set the file name, default table and version. Configs are then pulled until the
 * parser ends or yields null, and only tables and statements are registered. Finally the manager
 * is initialised with the upgrade handler stored at construction.
 */
package com.landicorp.android.finance.transaction.database;

import android.content.Context;

import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;

import java.io.InputStream;

public class DatabaseLoader {

	private DatabaseUpgradeHandler upgradeHandler;

	public DatabaseLoader(DatabaseUpgradeHandler upgradeHandler) {
		this.upgradeHandler = upgradeHandler;
	}

	public DatabaseManager load(Context context, String fileName,
			FileOpenHelper openHelper) {
		// Delegates with a null defaultPath, leaving path resolution to openRelativeInputFile.
		return load(context, null, fileName, openHelper);
	}
	
	public DatabaseManager load(Context context, String defaultPath,
			String fileName, FileOpenHelper openHelper) {
		InputStream in = openHelper.openRelativeInputFile(defaultPath, fileName);
		DatabaseManager manager = new DatabaseManager();
		DatabaseConfigParser parser = new DatabaseConfigParser(in);
		manager.setDatabaseFileName(parser.getName());
		manager.setDefaultTableName(parser.getDefaultName());
		String value = parser.getVersion();
		// The version attribute is optional, so when it is absent the manager keeps its default of
		// 1. A non-numeric value throws NumberFormatException, and a value below 1 is rejected by
		// setVersion.
		if(value != null) manager.setVersion(Integer.parseInt(value));
		while(!parser.isEnd()) {
			try {
				// A ParserException from one element is printed and the loop moves on, while a
				// null result ends reading. DatabaseView objects are not passed to the manager.
				Object object = parser.nextConfig();
				if(object == null)
					break;
				if(object instanceof DatabaseTable) {
					manager.addTable((DatabaseTable) object);
				} else if(object instanceof DatabaseStatement) {
					manager.addStatement((DatabaseStatement) object);
				}
			} catch (ParserException e) {
				e.printStackTrace();
			}
		}
		manager.init(context, upgradeHandler);
		return manager;
	}
}
