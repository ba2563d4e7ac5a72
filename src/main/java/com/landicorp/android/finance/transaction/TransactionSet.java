/*
 * Registry of loaded transactions keyed by name. It also holds three set-wide strings for
 * application, area and controller, which are only stored and returned here.
 */
package com.landicorp.android.finance.transaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易集合，按交易名称保存载入的交易流程及集合级的缺省配置
 */
public class TransactionSet {
	private Map<String, Transaction> transactions = new HashMap<String, Transaction>();
	private String application;
	private String area;
	private String controller;

	/** 同名交易后载入的覆盖先载入的 */
	public void saveTransaction(Transaction transaction) {
		transactions.put(transaction.getName(), transaction);
	}

	/**
	 * Returns null for a name that was never saved.
	 */
	public Transaction findTransaction(String name) {
		return transactions.get(name);
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getController() {
		return controller;
	}

	public void setController(String controller) {
		this.controller = controller;
	}
}
