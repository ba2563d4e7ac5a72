/*
 * Holds one shared map of printer formats keyed by group and name joined with a dollar sign.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;

import java.util.HashMap;
import java.util.Map;

/**单例模式设计的该类用于管理字体格式。
 * <p>要使用<link>NamedFontItem</link>就需要先在某地设计字体，此类即提供了对字体设计的
 * 支持，使用此类可以管理所有设计的字体，字体以分组和名称组合作为标识。
 * 
 *
 */
class NamedFontManager {
	private static NamedFontManager instance = new NamedFontManager();
	public static NamedFontManager getInstance() { return instance; }
	
	private Map<String, Printer.Format> formats = new HashMap<String, Printer.Format>();

	public void addFont(String group, String name, Printer.Format format) {
		// Re-adding a key replaces the earlier format. A null group or name appears in the key as
		// the text null.
		formats.put(group+"$"+name, format);
	}
	
	public Printer.Format getFont(String group, String name) {
		return formats.get(group+"$"+name);
	}
}
