/*
 * Picks its font at print time from NamedFontManager by group and name, each evaluated against the
 * current context, then prints like a FontItem.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetterCreator;

/**基于<link>FontItem</link>，扩展格式指定功能，使用字体名称和分组获得格式，以实现字体控制的设计。
 * <p>字体需要先在<link>NamedFontManager</link>中按分组和名称登记，此项打印时按分组和名称
 * 取得对应的字体格式。
 * <p>字体分组和字体名称的组合将作为唯一标识字体的方法。所以在设计字体时需要设计出字体的分组和其名称。
 * 
 *
 */
class NamedFontItem extends FontItem {
	private LogicValueGetter group;
	private LogicValueGetter name;
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		// Without a name, no lookup happens and any format set through the inherited setters stays
		// in effect.
		if(name != null) {
			String group = null;
			if(this.group != null) group = this.group.getValue(context);
			String name = null;
			if(this.name != null) name = this.name.getValue(context);

			// This overwrites the stored format on every print. An unregistered font gives null,
			// so the children print with the surrounding format.
			setFormat(NamedFontManager.getInstance().getFont(group, name));
		}
		
		super.doPrint(status, context);
	}
	
	/**设置字体的分组。分组和名称的组合唯一标识一种字体。
	 * 
	 * @param group 字体的分组
	 */
	public void setFontGroup(String group) {
		if(group != null)
			this.group = LogicValueGetterCreator.create(group);
	}

	/**设置字体的名称。此名称在同一分组下唯一标识一种字体。
	 * 
	 * @param name 字体的名称
	 */
	public void setFontName(String name) {
		if(name != null)
			this.name = LogicValueGetterCreator.create(name);
	}

}
