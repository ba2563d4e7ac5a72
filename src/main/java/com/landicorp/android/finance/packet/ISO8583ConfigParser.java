/*
 * Turns the children of an ISO8583Config XML root into holder objects through BaseParser. A field
 * element becomes a FieldConfig, application an ApplicationName and area an AreaName, while
 * version and unknown elements give null. A field's type string such as "n..19" is checked against
 * a regex, then split into length type, variable-length marker and length, and these fill a
 * FieldTypeInfo.
 */
package com.landicorp.android.finance.packet;

import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.xmlparser.BaseParser;

import java.io.InputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

class ISO8583ConfigParser extends BaseParser {

	public ISO8583ConfigParser(InputStream source) {
		super(source, "ISO8583Config");
	}

	@Override
	public String getRootAttribute(String attrName) {
		return super.getRootAttribute(attrName);
	}

	@Override
	protected Object makeConfig(Element element) throws ParserException {
		if (element.getNodeName().equals("version")) {
			return null;
		} else if (element.getNodeName().equals("field")) {
			return makeField(element);
		} else if(element.getNodeName().equals("application")) {
			ApplicationName applicationName = new ApplicationName();
			applicationName.set(element.getTextContent());
			return applicationName;
		} else if(element.getNodeName().equals("area")) {
			AreaName areaName = new AreaName();
			areaName.set(element.getTextContent());
			return areaName;
		}
		return null;
	}

	/**
	 * Requires an integer id and a type. respType and respAlign add a separate response layout
	 * only when respType is present. Padding longer than one character is rejected.
	 */
	private FieldConfig makeField(Element element) {
		FieldConfig field = new FieldConfig();
		FieldTypeInfo requestType = field.getRequestTypeInfo();
		String attrId = getAttribute(element, "id");
		if (attrId == null) {
			throw new ParserException("field标签需要配置id属性");
		}
		try {
			field.setId(Integer.parseInt(attrId));
		} catch (NumberFormatException e) {
			throw new ParserException(
					"field标签的id属性应为数字，而检测到实际为:" + attrId);
		}

		String attrType = getAttribute(element, "type");
		if (attrType == null) {
			throw new ParserException("field标签需要配置type属性");
		}
		// A missing align attribute arrives here as null and ends up as left alignment.
		parseFieldTypeInfo(attrType, getAttribute(element, "align"), requestType);

		String attrResponseType = getAttribute(element, "respType");
		if (attrResponseType != null) {
			FieldTypeInfo responseType = field.generateResponseTypeInfo();
			parseFieldTypeInfo(attrResponseType,
					getAttribute(element, "respAlign"), responseType);
		}

		String padding = getAttribute(element, "padding");
		if (padding != null) {
			if (padding.length() > 1) {
				throw new ParserException("padding属性不符合要求!");
			}
			field.setPadding(padding.charAt(0));
		}
		return field;
	}

	void parseFieldTypeInfo(String typeAndLength, String align,
			FieldTypeInfo type) {
		// Lower-casing lets "N6" pass. The regex then demands type letters, an optional ".." or
		// "...", and a positive length without a leading zero.
		String lowerTypeAndLength = typeAndLength.toLowerCase();
		if (!lowerTypeAndLength
				.matches("^(a|an|ans|z|b|n)(\\.\\.|\\.\\.\\.)?[1-9][0-9]{0,}$")) {
			// 正则测试
			throw new ParserException("field标签的type属性不正确，type["
					+ typeAndLength + "]");

		}
		// The alternation order matters: "ans" is tried before "an" and "a", and "..." before
		// "..", so the longest token wins. For example, "ans...999" splits into "ans", "...",
		// "999", giving lengthType ans, varType true, longVar true and len 999. "n6" splits into
		// "n", "6", giving a fixed length of 6.
		Pattern p = Pattern
				.compile("(ans|an|a|n|s|z|b|\\.\\.\\.|\\.\\.|[1-9][0-9]{0,})");
		Matcher m = p.matcher(lowerTypeAndLength);
		int index = 0;
		while (m.find()) {
			// 切分得到type、len部分，判断是否使用..或...形式
			if (index == 0) {
				type.setLengthType(m.group());
			} else if (m.group().charAt(0) == '.') {
				type.setVarType(true);
				type.setLongVar(m.group().length() == 3);
			} else {
				type.setLen(Integer.parseInt(m.group()));
			}
			index++;
		}

		// Unlike type, align is compared case-sensitively, so "Right" is rejected.
		if (align != null
				&& !Arrays.asList(new String[] { "right", "left" }).contains(
						align)) {
			throw new ParserException("field标签的align属性不正确， align["
					+ align + "]");
		}
		// Only "right" sets right alignment. Null or "left" gives false.
		type.setAlignRight("right".equals(align));
	}

	public static class VersionInfo {
		private String version;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

	}
	
	public static class ApplicationName {
		private String appName;
		
		public String get() {
			return appName;
		}
		
		public void set(String appName) {
			this.appName = appName;
		}
	}
	
	public static class AreaName {
		private String areaName;
		
		public String get() {
			return areaName;
		}
		
		public void set(String areaName) {
			this.areaName = areaName;
		}
	}

	/**
	 * requestType always exists. responseType stays null until generateResponseTypeInfo runs, and
	 * hasResponseType tests exactly that.
	 */
	public static class FieldConfig {
		private int id;
		private FieldTypeInfo requestType = new FieldTypeInfo();
		private FieldTypeInfo responseType;

		/**
		 * This flag separates "no padding configured" from a padding character of '\0'.
		 */
		private boolean hasPadding;
		private char padding;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public FieldTypeInfo getRequestTypeInfo() {
			return requestType;
		}

		public void setResponseTypeInfo(FieldTypeInfo responseType) {
			this.responseType = responseType;
		}
		
		FieldTypeInfo generateResponseTypeInfo() {
			responseType = new FieldTypeInfo();
			return responseType;
		}

		public FieldTypeInfo getResponseTypeInfo() {
			return responseType;
		}

		public boolean hasResponseType() {
			return responseType != null;
		}

		public boolean hasPadding() {
			return hasPadding;
		}

		public char getPadding() {
			return padding;
		}

		public void setPadding(char padding) {
			this.hasPadding = true;
			this.padding = padding;
		}
	}

	/**
	 * Until parseFieldTypeInfo fills it, lengthType is null, len is 0 and all flags are false.
	 */
	public static class FieldTypeInfo {
		private String lengthType;
		private int len;
		private boolean isAlignRight;
		private boolean isVarType;
		private boolean isLongVar;

		protected int getLen() {
			return len;
		}

		protected void setLen(int len) {
			this.len = len;
		}

		public boolean isAlignRight() {
			return isAlignRight;
		}

		public void setAlignRight(boolean isAlignRight) {
			this.isAlignRight = isAlignRight;
		}

		public String getLengthType() {
			return lengthType;
		}

		public void setLengthType(String lengthType) {
			this.lengthType = lengthType;
		}

		public boolean isVarType() {
			return isVarType;
		}

		public void setVarType(boolean isVarType) {
			this.isVarType = isVarType;
		}

		public boolean isLongVar() {
			return isLongVar;
		}

		public void setLongVar(boolean isLongVar) {
			this.isLongVar = isLongVar;
		}

	}

}
