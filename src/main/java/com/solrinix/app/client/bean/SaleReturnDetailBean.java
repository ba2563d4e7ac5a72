/*
 * Holds one page of sale-return records: paging numbers plus a list of ResultEntity entries, each
 * with header fields and a nested list of goods lines typed as GoodsBean.GoodBean. It only stores
 * values; every accessor reads or writes its field directly.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SaleReturnDetailBean extends BaseBean {
	
	private int pageNo;
	private int totalPage;
	private List<ResultEntity> result;
	
	
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public void setResult(List<ResultEntity> result) {
		this.result = result;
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
	 * Static, unlike the row class in the repair-package bean, so entries can be created without
	 * an outer instance and hold no reference to one.
	 */
	public static class ResultEntity implements Serializable{
		
		private String comId;
		private String comName;
		private String dates;
		/**
		 * The only numeric field here, so it defaults to 0 rather than null when never set; the
		 * totals below stay strings.
		 */
		private long id;
		private String number;
		private String sumMoney;
		private String sumNum;
		private List<GoodsBean.GoodBean> detail;
		
		public void setComId(String comId) {
			this.comId = comId;
		}
		public void setComName(String comName) {
			this.comName = comName;
		}
		public void setDates(String dates) {
			this.dates = dates;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setNumber(String number) {
			this.number = number;
		}
		public void setSumMoney(String sumMoney) {
			this.sumMoney = sumMoney;
		}
		public void setSumNum(String sumNum) {
			this.sumNum = sumNum;
		}

		public void setDetail(List<GoodsBean.GoodBean> detail) {
			this.detail = detail;
		}

		public String getComId() {
			return comId;
		}
		public String getComName() {
			return comName;
		}
		public String getDates() {
			return dates;
		}
		public long getId() {
			return id;
		}
		public String getNumber() {
			return number;
		}
		public String getSumMoney() {
			return sumMoney;
		}
		public String getSumNum() {
			return sumNum;
		}
	
	
		public List<GoodsBean.GoodBean> getDetail() {
			return detail;
		}

	
		
	}

}
