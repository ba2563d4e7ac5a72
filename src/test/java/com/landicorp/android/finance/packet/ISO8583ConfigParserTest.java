/*
 * Parses single-field configs from inline XML and flattens each parsed field into a short string,
 * so one assertEquals covers the id, length type, length, variable-length kind, alignment,
 * response type and padding together.
 */
package com.landicorp.android.finance.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.landicorp.android.finance.transaction.exception.ParserException;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** The packet layout XML: field types such as n..19 or ans...999, alignment, padding; bad ones refused. */
public class ISO8583ConfigParserTest {

	/**
	 * The attributes are wrapped in a root element and the first config is read back. Response
	 * type and padding appear in the string only when the field has them.
	 */
	private static String field(String attrs) {
		String xml = "<ISO8583Config>\n<field " + attrs + "/></ISO8583Config>";
		ISO8583ConfigParser.FieldConfig f = (ISO8583ConfigParser.FieldConfig) new ISO8583ConfigParser(
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).nextConfig();
		String s = f.getId() + " " + type(f.getRequestTypeInfo());
		s += f.hasResponseType() ? " resp " + type(f.getResponseTypeInfo()) : "";
		return f.hasPadding() ? s + " pad" + f.getPadding() : s;
	}

	/**
	 * Example: n..19 gives "n" + 19 + " LLVAR"; three dots, as in ans...999, give " LLLVAR".
	 */
	private static String type(ISO8583ConfigParser.FieldTypeInfo t) {
		return t.getLengthType() + t.getLen() + (t.isVarType() ? (t.isLongVar() ? " LLLVAR" : " LLVAR") : "")
				+ (t.isAlignRight() ? " right" : "");
	}

	@Test
	public void fieldTypesAreRead() {
		assertEquals("2 n19 LLVAR right", field("id='2' type='n..19' align='right'"));
		// Uppercase N12 is read back as n12.
		assertEquals("4 n12 resp ans999 LLLVAR pad0", field("id='4' type='N12' padding='0' respType='ans...999'"));
		// Each spec must throw ParserException: a zero length, an unknown type letter, a
		// non-numeric id, an unknown alignment, a two-character padding, and a missing id.
		for (String bad : new String[] { "id='3' type='n0'", "id='3' type='x6'", "id='x' type='n6'",
				"id='3' type='n6' align='middle'", "id='3' type='n6' padding='00'", "type='n6'" }) {
			try {
				field(bad);
				fail(bad);
			} catch (ParserException expected) {
			}
		}
	}

	@Test
	public void firstFieldRightAfterRootIsRead() {
		// Here the first field follows the root tag with no whitespace between them, unlike the
		// XML built by field(), which puts a newline there.
		String xml = "<ISO8583Config><field id='2' type='n..19'/><field id='3' type='n6'/></ISO8583Config>";
		ISO8583ConfigParser.FieldConfig f = (ISO8583ConfigParser.FieldConfig) new ISO8583ConfigParser(
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).nextConfig();
		assertEquals(2, f.getId());
	}
}
