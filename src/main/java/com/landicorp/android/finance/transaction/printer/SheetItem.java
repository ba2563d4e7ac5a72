/*
 * Prints its children only when the sheet name stored in the data manager under
 * SHEET_NAME_IN_CONTEXT_KEY equals this item's name. One template can therefore produce different
 * content for each copy.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**
 * 分联，用于在一次打印输出过程中，根据输出纸张的类型打印不同内容
 * 
 * 
 */
class SheetItem extends PrinterLogicItemGroup {

	/**
	 * Whoever prints must store the current sheet name under this key before printing.
	 */
	public static final String SHEET_NAME_IN_CONTEXT_KEY = "#printer_template.current.sheetname";

	/**
	 * 输出纸张的类型
	 */
	private String sheetName;

	@Override
	protected void doPrint(Printer printer, LogicContext context)
			throws Exception {
		if (sheetName == null) {
			return;// 结果没有意义
		}
		// Compared case-sensitively; a missing context value never matches, so the children are
		// skipped.
		if (!this.sheetName.equals(context.getDataManager().getValue(
				SHEET_NAME_IN_CONTEXT_KEY))) {
			return;// 不在该分联内
		}
		super.doPrint(printer, context);
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

}
