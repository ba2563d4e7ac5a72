/*
 * Reads a TransactionSet document, given either as a stream or as an already parsed root element,
 * and turns each include element into a list of XML file paths. Directory includes are expanded
 * through the FileOpenHelper, resolved against relativeFile; makeConfig returns null for any other
 * tag.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;
import com.landicorp.android.finance.transaction.xmlparser.BaseParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

class TransactionSetParser extends BaseParser {

	private String relativeFile;
	private FileOpenHelper helper;

	public TransactionSetParser(InputStream contentStream, String relativeFile,
			FileOpenHelper helper) {
		super(contentStream, "TransactionSet");
		this.relativeFile = relativeFile;
		this.helper = helper;
	}

	public TransactionSetParser(Element root, String relativeFile,
			FileOpenHelper helper) {
		super(root);
		this.relativeFile = relativeFile;
		this.helper = helper;
	}

	public List<String> makeIncludeFiles(Element ele) {
		String src = ele.getAttribute("src");
		Log.d("TransactionSetParser", "---include-------------" + src);
		// A src ending in .xml is returned as is; otherwise a trailing slash is dropped and the
		// directory is listed. A null listing yields src itself. Otherwise only .xml entries are
		// kept, with src prefixed, so cards/ listing a.xml and b.txt gives cards/a.xml.
		if (src.endsWith(".xml")) {
			List<String> list = new ArrayList<String>();
			list.add(src);
			return list;
		}
		if (src.endsWith("/"))
			src = src.substring(0, src.length() - 1);
		List<String> list = helper.listDir(relativeFile, src);
		if (list == null) {
			List<String> includeFiles = new ArrayList<String>();
			includeFiles.add(src);
			return includeFiles;
		}
		List<String> includeFiles = new ArrayList<String>();
		for (String s : list) {
			if (s.endsWith(".xml")) {
				includeFiles.add(src + "/" + s);
			}
		}
		return includeFiles;
	}

	@Override
	protected Object makeConfig(Element ele) throws ParserException {
		if (ele.getTagName().equals("include"))
			return makeIncludeFiles(ele);
		else
			return null;
	}
	@Override
	public String getRootAttribute(String key) {
		return super.getRootAttribute(key);
	}
}
