/*
 * Parses a Description XML stream in which each code element yields a pair of its name attribute
 * and its text content; any other element yields null.
 */
package com.landicorp.android.finance.app;

import android.util.Pair;

import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.xmlparser.BaseParser;

import java.io.InputStream;

import org.w3c.dom.Element;

class DescriptionParser extends  BaseParser {

	public DescriptionParser(InputStream input) {
		super(input, "Description");
	}

	@Override
	protected Object makeConfig(Element element) throws ParserException {
		if (element.getTagName().equals("code")) {
			String name = element.getAttribute("name");
			// getTextContent joins the text of all descendants, so nested markup is flattened into
			// the value.
			String value = element.getTextContent();
			return new Pair<String, String>(name, value);
		}
		return null;
	}
}
