/*
 * Rewrites text for printing according to a scale type picked from a configuration string:
 * FieldTypeUtil.extend, FieldTypeUtil.shrink, or no change.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;

class TextCodeScaleFormat extends TextFormat {
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_EXTEND = 1;
	private static final int TYPE_SHRINK = 2;
	/**
	 * Starts at TYPE_NORMAL (0), so text passes through unchanged until setScaleType selects
	 * another mode.
	 */
	private int type;
	@Override
	protected String doFormat(Printer.Format format, String text) {
		switch (type) {
		case TYPE_EXTEND:
			text = FieldTypeUtil.extend(text);
			break;
		case TYPE_SHRINK:
			text = FieldTypeUtil.shrink(text);
			break;
		case TYPE_NORMAL:
			break;
		}
		return text;
	}
	
	
	/**
	 * Only "extend" and "shrink" change the type; any other string, including null, keeps the
	 * current one.
	 */
	public void setScaleType(String typeStr){
		if("extend".equals(typeStr)){
			type = TYPE_EXTEND;
		}else if("shrink".equals(typeStr)){
			type = TYPE_SHRINK;
		}
	}
}
