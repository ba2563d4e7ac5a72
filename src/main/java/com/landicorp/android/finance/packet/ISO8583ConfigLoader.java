/*
 * Builds an ISO8583Config from an XML file opened through FileOpenHelper. It reads the root
 * compress attribute first, then walks the parser's entries. Each field's request layout, optional
 * response layout and padding go into the native config. Application and area names are stored on
 * the config, and loading fails with ParserException unless both were found.
 */
package com.landicorp.android.finance.packet;

import android.content.Context;

import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;

import java.io.InputStream;

public class ISO8583ConfigLoader {
	public ISO8583Config load(Context context, String pathInAssets,
			FileOpenHelper openHelper) {
		// A null basePath is passed through as is to openRelativeInputFile.
		return load(context, null, pathInAssets, openHelper);
	}

	public ISO8583Config load(Context context, String basePath,
			String pathInAssets, FileOpenHelper openHelper) {
		InputStream in = openHelper.openRelativeInputFile(basePath, pathInAssets);
		ISO8583ConfigParser parser = new ISO8583ConfigParser(in);
		// Compression is on unless the attribute is exactly "false". A missing attribute or
		// "FALSE" both give true.
		ISO8583Config config = new ISO8583Config("false".equals(parser
				.getRootAttribute("compress"))  ? false : true );
		while (!parser.isEnd()) {
			Object obj = parser.nextConfig();
			// nextConfig yields null for version and unrecognised elements, so those are skipped.
			if (obj == null) {
				continue;
			}
			if (obj instanceof ISO8583ConfigParser.FieldConfig) {
				ISO8583ConfigParser.FieldConfig field = (ISO8583ConfigParser.FieldConfig) obj;
				config.addFieldConfig(field.getId(), field.getRequestTypeInfo()
						.getLengthType(), field.getRequestTypeInfo().getLen(),
						field.getRequestTypeInfo().isAlignRight(), field
								.getRequestTypeInfo().isVarType(), field
								.getRequestTypeInfo().isLongVar());
				if (field.hasResponseType()) {
					config.addResponseFieldConfig(field.getId(), field
							.getResponseTypeInfo().getLengthType(), field
							.getResponseTypeInfo().getLen(), field
							.getResponseTypeInfo().isAlignRight(), field
							.getResponseTypeInfo().isVarType(), field
							.getResponseTypeInfo().isLongVar());
				}
				if (field.hasPadding()) {
					config.setPadding(field.getId(), field.getPadding());
				}
			} else if (obj instanceof ISO8583ConfigParser.ApplicationName) {
				config.setApplicationName(((ISO8583ConfigParser.ApplicationName)obj).get());
			} else if (obj instanceof ISO8583ConfigParser.AreaName) {
				config.setAreaName(((ISO8583ConfigParser.AreaName)obj).get());
			}
		}
		// Checked after the loop, so application and area may appear anywhere in the file. If one
		// appears twice, the later value wins.
		if(config.getApplicationName() == null || config.getAreaName() == null) {
			throw new ParserException("Packet需要写明application和area!");
		}
		return config;
	}
}
