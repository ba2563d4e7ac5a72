/*
 * Holds a document with a date, number and remark, totals for money, discount and compensation,
 * and a list of per-goods lines. Each RetreatDetailBean line carries its own money, discount and
 * compensation as text, plus goods name, tyre number and a line note. Nothing here sums the lines
 * into the totals.
 */
package com.solrinix.app.bean;

import java.util.List;

public class RetreatBean extends BaseBean {
	private String sumCompensateMoney;
	private String sumMoney;
	private String sumFavourable;
	private String date;
	private String number;
	private String remark;// 备注

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSumCompensateMoney() {
		return sumCompensateMoney;
	}

	public void setSumCompensateMoney(String sumCompensateMoney) {
		this.sumCompensateMoney = sumCompensateMoney;
	}

	public String getSumMoney() {
		return sumMoney;
	}

	public void setSumMoney(String sumMoney) {
		this.sumMoney = sumMoney;
	}

	public String getSumFavourable() {
		return sumFavourable;
	}

	public void setSumFavourable(String sumFavourable) {
		this.sumFavourable = sumFavourable;
	}

	/**
	 * Declared after the accessors for the totals, this field keeps the list reference passed to
	 * setResult.
	 */
	private List<RetreatDetailBean> result;

	public List<RetreatDetailBean> getResult() {
		return result;
	}

	public void setResult(List<RetreatDetailBean> result) {
		this.result = result;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * A non-static inner class, so each instance belongs to an enclosing RetreatBean. Creating one
	 * outside this class takes the outer.new form.
	 */
	public class RetreatDetailBean {
		private String compensateMoney;
		private String goodsName;
		private String tyreNum;
		private String money;
		private String favourable;
		private String detailRemark;// 明细说明

		public String getDetailRemark() {
			return detailRemark;
		}

		public void setDetailRemark(String detailRemark) {
			this.detailRemark = detailRemark;
		}

		public String getCompensateMoney() {
			return compensateMoney;
		}

		public void setCompensateMoney(String compensateMoney) {
			this.compensateMoney = compensateMoney;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getTyreNum() {
			return tyreNum;
		}

		public void setTyreNum(String tyreNum) {
			this.tyreNum = tyreNum;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getFavourable() {
			return favourable;
		}

		public void setFavourable(String favourable) {
			this.favourable = favourable;
		}
	}
}
