/*
 * Carries the cart item count as one string alongside whatever BaseBean provides.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class ShopCarNumberBean extends BaseBean {
	private String sumNum;

	public String getSumNum() {
		return sumNum;
	}

	public void setSumNum(String sumNum) {
		this.sumNum = sumNum;
	}
}
