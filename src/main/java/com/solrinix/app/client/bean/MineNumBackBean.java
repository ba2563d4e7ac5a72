/*
 * Stores a set of counts, three phone values and an unread-message flag, each a String with a
 * plain getter and setter and no conversion.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

/**
 * 描述：订单条数
 */
public class MineNumBackBean extends BaseBean {
    /**
     * Counts are strings, so a caller that shows or compares them must parse them and handle null
     * or empty text first. For example, Integer.parseInt("3") gives 3, but Integer.parseInt("")
     * throws NumberFormatException.
     */
    private String couponsNum;
	private String phone1;
	private String phone2;
	private String phone3;
	private String dfh;
	private String dfk;
	private String dpj;
	private String dsh; // 待审核
	/**
	 * A String, not a boolean, so the caller decides which text means unread.
	 */
	private String hasUnReadSysMessage;

	public String getCouponsNum() {
		return couponsNum;
	}

	public void setCouponsNum(String couponsNum) {
		this.couponsNum = couponsNum;
	}
	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getPhone3() {
		return phone3;
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public String getDfh() {
		return dfh;
	}

	public void setDfh(String dfh) {
		this.dfh = dfh;
	}

	public String getDpj() {
		return dpj;
	}

	public void setDpj(String dpj) {
		this.dpj = dpj;
	}

	public String getDsh() {
		return dsh;
	}

	public String getDfk() {
		return dfk;
	}

	public void setDsh(String dsh) {
		this.dsh = dsh;
	}

	public void setDfk(String dfk) {
		this.dfk = dfk;
	}

	public String getHasUnReadSysMessage() {
		return hasUnReadSysMessage;
	}

	public void setHasUnReadSysMessage(String hasUnReadSysMessage) {
		this.hasUnReadSysMessage = hasUnReadSysMessage;
	}
}
