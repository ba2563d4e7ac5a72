/*
 * A number item whose base text goes through an optional TextFormat chain; the first inserted
 * format is the head, and later ones are handed to it.
 */
package com.landicorp.android.finance.transaction.printer;

/**
 * 可携带字符格式调整信息的数字型打印项
 * 
 * 
 */
class SimpleFormatNumberItem extends NumberItem implements TextFormatChain {

	/**
	 * 该NumberItem的字符格式
	 */
	private TextFormat format;

	@Override
	public void insertFormat(TextFormat format) {
		if (this.format == null) {
			this.format = format;
		} else {
			this.format.insertFormat(format);
		}
	}

	@Override
	protected String makeText(String origin){
		if (format == null) {
			// With no format, the base class's text is returned unchanged.
			return super.makeText(origin);
		} else{
			return format.format(null, super.makeText(origin));
		}
	}

}
