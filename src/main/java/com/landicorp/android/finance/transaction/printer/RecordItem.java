/*
 * Builds a SELECT statement at print time from getters resolved against the logic context and runs
 * it through the context's DB manager. The child items are then printed once, with the first row
 * exposed through CursorContextProxy. When there is no table, no selection or no row, nothing is
 * printed.
 */
package com.landicorp.android.finance.transaction.printer;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetterCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 按条件查询数据库记录，并以查询到的第一条记录为上下文打印子项
 */
class RecordItem extends PrinterLogicItemGroup {
	/**
	 * 查询语句的select区域
	 */
	private LogicValueGetter selection;
	/**
	 * 查询的表
	 */
	private LogicValueGetter table;
	private List<QueryCondition> conditions;

	protected void doPrint(Printer printer, LogicContext context)
			throws Exception {
		// Falls back to the DB manager's default table when no table attribute was given.
		String table = this.table == null ? context.getDBManager()
				.getDefaultTableName() : this.table.getValue(context);
		if (table == null) {
			return;// no table to select!
		}

		// Never null for items built by the parser, which requires select; a null resolved value
		// skips printing.
		String selection = this.selection.getValue(context);
		if (selection == null) {
			// no selection condition
			return;
		}

		Cursor result = null;

		// For example, selection amount, table trans and conditions traceNo "12" and batchNo "3"
		// give: select amount from trans where traceNo='12' and batchNo='3'.
		StringBuilder queryBuilder = new StringBuilder("select");
		queryBuilder.append(" ");
		queryBuilder.append(selection);
		queryBuilder.append(" from ");
		queryBuilder.append(table);
		if (conditions != null) {
			queryBuilder.append(" where ");
			for (QueryCondition condition : conditions) {
				String value = condition.getValue().getValue(context);
				queryBuilder.append(condition.getName());
				queryBuilder.append("=");
				if (value == null) {
					queryBuilder.append("null");
				} else {
					queryBuilder.append("'");
					// 转义单引号，防止值破坏SQL语句
					queryBuilder.append(value.replace("'", "''"));
					queryBuilder.append("'");
				}
				queryBuilder.append(" and ");
			}
			// Removes the trailing " and " (5 characters); the list exists only after
			// addCondition, so it holds at least one condition.
			queryBuilder.setLength(queryBuilder.length() - 5);
		}
		try {
			result = context.getDBManager().query(queryBuilder.toString());

			if (result == null || result.getCount() == 0) {
				return;
			}
			// The first move goes from before the first row to the first row; any further rows are
			// ignored.
			if (!result.moveToNext()) {// 多条记录只取第一条
				return;
			}

			super.doPrint(printer, new CursorContextProxy(context, result));
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (result != null) {
				result.close();
			}
		}

	}

	public void setSelection(String selection) {
		this.selection = LogicValueGetterCreator.create(selection);
	}

	public void setTable(String table) {
		this.table = LogicValueGetterCreator.create(table);
	}

	public void addCondition(String name, String condition) {
		if (this.conditions == null) {
			this.conditions = new ArrayList<QueryCondition>();
		}
		QueryCondition condi = new QueryCondition();
		condi.setName(name);
		condi.setValue(LogicValueGetterCreator.create(condition));
		this.conditions.add(condi);
	}
}
