/*
 * Steps that a configured sale flow calls by method name. Each takes the transaction context and
 * returns null for success or a result name otherwise. save and print both read field 11 and field
 * 4 from the context, and print also reads the persisted merchant name.
 */
package com.example.finance;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.database.DBRecord;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;

/**
 * 消费流程中由 class/method 配置调用的步骤（SimpleObjectStep）；返回null即success。
 */
public class SaleSteps {

	/** 取新流水号（@context/traceNo 读到的即为此号） */
	public String trace(TransactionContext context) {
		context.increaseTraceNo();
		return null;
	}

	/** 保存交易记录到 sales 表，失败返回 saveFail */
	public String save(TransactionContext context) {
		DBRecord record = new DBRecord();
		record.add("trace", context.getField("11"));
		record.add("amount", context.getField("4"));
		// A false from saveRecord becomes the saveFail result, so the flow can branch on it.
		return context.saveRecord("sales", record) ? null : "saveFail";
	}

	/** 在打印机上打签购单 */
	public String print(TransactionContext context) {
		Printer printer = Printer.getInstance();
		printer.println(context.getPersistenceValue("merchantName"));
		printer.println("消费  流水号:" + context.getField("11"));
		printer.println("金额: RMB " + FieldTypeUtil.getDigitAmount(context.getField("4")));
		// Advances the paper three lines past the printed text.
		printer.feedLine(3);
		return null;
	}
}
