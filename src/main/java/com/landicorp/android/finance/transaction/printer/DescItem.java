/*
 * Prints the code description that the data manager gives for the item's text. It falls back to a
 * configured default value, then to the raw text.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetterCreator;

/**基于<link>TextItem</link>，将原始内容当作代码值，从<link>DataManager</link>中查出对应的
 * 代码描述，然后将此内容打印出来。<br>
 * 
 * <p>如果<link>DataManager</link>中查不到代码对应的描述，就打印设置的默认值；未设置默认值时
 * 直接打印原始内容。
 * 
 *
 */
class DescItem extends TextItem {
	private LogicValueGetter value;
	
	@Override
	protected String getText(LogicValueGetter baseValue, LogicContext context) {
		String text = super.getText(baseValue, context);

		if(text == null) return null;
		String desc = context.getDataManager().getCodeDescription(text);
		// For example, text 01 with no description and a default set prints the default's value,
		// which may itself be null. With no default, 01 is printed.
		if(desc == null) {
			if(value != null)
				text = value.getValue(context);
		} else {
			text = desc;
		}
		return text;
	}

	public void setDefaultValue(String target) {
		value = LogicValueGetterCreator.create(target);
	}
}
