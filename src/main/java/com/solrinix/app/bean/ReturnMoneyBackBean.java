/*
 * Carries one page of per-client figures for income, sales quantity and sales amount, each for the
 * current year and the current month, along with the same six figures at the top level.
 * ResultEntity rows repeat those six fields, keyed by client id and name, so a screen can show
 * header figures above a client list. Paging uses two int counters, and all the figures are
 * Strings. Nothing here totals the rows into the header values.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReturnMoneyBackBean extends BaseBean {

	private String currentYearIncomeMoney;
	private String currentYearSellNum;
	private String currentYearSellMoney;
	private String currentMonthIncomeMoney;
	private String currentMonthSellNum;
	private String currentMonthSellMoney;
	/**
	 * Primitive ints, so a page number or page count that was never set reads as 0, not null.
	 */
	private int pageNo;
	private int totalPage;
	private List<ResultEntity> result;

	public void setCurrentMonthIncomeMoney(String currentMonthIncomeMoney) {
		this.currentMonthIncomeMoney = currentMonthIncomeMoney;
	}

	public void setCurrentMonthSellMoney(String currentMonthSellMoney) {
		this.currentMonthSellMoney = currentMonthSellMoney;
	}

	public void setCurrentMonthSellNum(String currentMonthSellNum) {
		this.currentMonthSellNum = currentMonthSellNum;
	}

	public void setCurrentYearIncomeMoney(String currentYearIncomeMoney) {
		this.currentYearIncomeMoney = currentYearIncomeMoney;
	}

	public void setCurrentYearSellMoney(String currentYearSellMoney) {
		this.currentYearSellMoney = currentYearSellMoney;
	}

	public void setCurrentYearSellNum(String currentYearSellNum) {
		this.currentYearSellNum = currentYearSellNum;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Keeps the passed list reference as is; null stays null, so getResult can return null as well
	 * as an empty list.
	 */
	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	public String getCurrentMonthIncomeMoney() {
		return currentMonthIncomeMoney;
	}

	public String getCurrentMonthSellMoney() {
		return currentMonthSellMoney;
	}

	public String getCurrentMonthSellNum() {
		return currentMonthSellNum;
	}

	public String getCurrentYearIncomeMoney() {
		return currentYearIncomeMoney;
	}

	public String getCurrentYearSellMoney() {
		return currentYearSellMoney;
	}

	public String getCurrentYearSellNum() {
		return currentYearSellNum;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public List<ResultEntity> getResult() {
		return result;
	}

	/**
	 * One client's row, static so it can be built without an outer bean. Its six figure fields
	 * share names with the outer bean's fields but are separate storage, one set per client.
	 */
	public static class ResultEntity {

		/**
		 * clientId identifies the row and clientName is its readable label. Both are stored only
		 * as given, and nothing checks that ids are unique across the list.
		 */
		private String clientId;
		private String clientName;
		private String currentYearIncomeMoney;
		private String currentYearSellNum;
		private String currentYearSellMoney;
		private String currentMonthIncomeMoney;
		private String currentMonthSellNum;
		private String currentMonthSellMoney;

		public void setClientId(String clientId) {
			this.clientId = clientId;
		}

		public void setClientName(String clientName) {
			this.clientName = clientName;
		}

		public void setCurrentMonthIncomeMoney(String currentMonthIncomeMoney) {
			this.currentMonthIncomeMoney = currentMonthIncomeMoney;
		}

		public void setCurrentMonthSellMoney(String currentMonthSellMoney) {
			this.currentMonthSellMoney = currentMonthSellMoney;
		}

		public void setCurrentMonthSellNum(String currentMonthSellNum) {
			this.currentMonthSellNum = currentMonthSellNum;
		}

		public void setCurrentYearIncomeMoney(String currentYearIncomeMoney) {
			this.currentYearIncomeMoney = currentYearIncomeMoney;
		}

		public void setCurrentYearSellMoney(String currentYearSellMoney) {
			this.currentYearSellMoney = currentYearSellMoney;
		}

		public void setCurrentYearSellNum(String currentYearSellNum) {
			this.currentYearSellNum = currentYearSellNum;
		}

		public String getClientId() {
			return clientId;
		}

		public String getClientName() {
			return clientName;
		}

		public String getCurrentMonthIncomeMoney() {
			return currentMonthIncomeMoney;
		}

		public String getCurrentMonthSellMoney() {
			return currentMonthSellMoney;
		}

		public String getCurrentMonthSellNum() {
			return currentMonthSellNum;
		}

		public String getCurrentYearIncomeMoney() {
			return currentYearIncomeMoney;
		}

		public String getCurrentYearSellMoney() {
			return currentYearSellMoney;
		}

		public String getCurrentYearSellNum() {
			return currentYearSellNum;
		}
	}

}
