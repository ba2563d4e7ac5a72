/*
 * Name-keyed store of print templates.
 */
package com.landicorp.android.finance.transaction.printer;

import java.util.HashMap;
import java.util.Map;

/**
 * 打印模板管理器，按模板名称保存模板
 */
public class PrinterTemplateManager {
	private Map<String, PrinterTemplate> templates = new HashMap<String, PrinterTemplate>();

	/** 同名模板后加入的覆盖先加入的 */
	public void addTemplate(PrinterTemplate template) {
		templates.put(template.getName(), template);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public PrinterTemplate getTemplate(String name) {
		return templates.get(name);
	}
}
