/*
 * Holds one report's figures as text: opening and current stock quantity and amount, receivables,
 * goods in and out, payments and income, maker and client balances, other charges, outbound cost
 * and margin, and retained-profit values. Every field is a String with a plain getter and setter,
 * and nothing here parses, totals or checks them. Callers that compute with these values must
 * convert them to numbers themselves and must handle null, because a field that was never set
 * stays null.
 */
package com.solrinix.app.bean;

/**
 * Each getter and setter pair exposes one field as a bean property named after the accessor
 * spelling, so renaming an accessor renames the property.
 */
public class ReportDetailBean extends BaseBean {
	// 期初库存数量
	String storeNum4MonthBegin;
	// 期初库存金额
	String storeMoney4MonthBegin;
	// 库存数量
	String storeNum;
	// 库存金额
	String storeMoney;
	// 期初应收款
	String YSZK4MonthBegin;
	/**
	 * YSZK, KCXJ and YHCK have no description here. Like the other fields, they are stored and
	 * returned unchanged.
	 */
	String YSZK;
	String KCXJ;
	String YHCK;
	// 入库数量
	String inStoreNum;
	// 入库金额
	String inStoreMoney;
	// 支出款
	String payMoney;
	// 厂家结欠
	String manuBalanceMoney;
	// 期初厂家结欠
	String oldManuBalanceMoney;
	// 出库数量
	String outStoreNum;
	// 出库金额
	String outStoreMoney;
	// 收入款
	String incomeMoney;
	// 客户欠款金额
	String clientBlanceMoney;
	// 期初客户欠款金额
	String oldClientBalanceMoney;
	// 其他费用
	String chargeMoney;
	// 出库成本金额
	String outStoreCostMoney;
	// 出库毛利
	String outStoreProfit;
	// 留利月调整金额
	String retainedProfits;
	// 期初累计留利
	String oldProfit;

	public String getOldProfit() {
		return oldProfit;
	}

	public void setOldProfit(String oldProfit) {
		this.oldProfit = oldProfit;
	}

	public String getInStoreNum() {
		return inStoreNum;
	}

	public void setInStoreNum(String inStoreNum) {
		this.inStoreNum = inStoreNum;
	}

	public String getInStoreMoney() {
		return inStoreMoney;
	}

	public void setInStoreMoney(String inStoreMoney) {
		this.inStoreMoney = inStoreMoney;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getManuBalanceMoney() {
		return manuBalanceMoney;
	}

	public void setManuBalanceMoney(String manuBalanceMoney) {
		this.manuBalanceMoney = manuBalanceMoney;
	}

	public String getOldManuBalanceMoney() {
		return oldManuBalanceMoney;
	}

	public void setOldManuBalanceMoney(String oldManuBalanceMoney) {
		this.oldManuBalanceMoney = oldManuBalanceMoney;
	}

	public String getOutStoreNum() {
		return outStoreNum;
	}

	public void setOutStoreNum(String outStoreNum) {
		this.outStoreNum = outStoreNum;
	}

	public String getOutStoreMoney() {
		return outStoreMoney;
	}

	public void setOutStoreMoney(String outStoreMoney) {
		this.outStoreMoney = outStoreMoney;
	}

	public String getIncomeMoney() {
		return incomeMoney;
	}

	public void setIncomeMoney(String incomeMoney) {
		this.incomeMoney = incomeMoney;
	}

	/**
	 * These accessors follow the field's exact spelling, ClientBlanceMoney, which differs from the
	 * OldClientBalanceMoney pair below. Code that looks up either property by name must use each
	 * spelling as it stands.
	 */
	public String getClientBlanceMoney() {
		return clientBlanceMoney;
	}

	public void setClientBlanceMoney(String clientBlanceMoney) {
		this.clientBlanceMoney = clientBlanceMoney;
	}

	public String getOldClientBalanceMoney() {
		return oldClientBalanceMoney;
	}

	public void setOldClientBalanceMoney(String oldClientBalanceMoney) {
		this.oldClientBalanceMoney = oldClientBalanceMoney;
	}

	public String getChargeMoney() {
		return chargeMoney;
	}

	public void setChargeMoney(String chargeMoney) {
		this.chargeMoney = chargeMoney;
	}

	public String getOutStoreCostMoney() {
		return outStoreCostMoney;
	}

	public void setOutStoreCostMoney(String outStoreCostMoney) {
		this.outStoreCostMoney = outStoreCostMoney;
	}

	public String getOutStoreProfit() {
		return outStoreProfit;
	}

	public void setOutStoreProfit(String outStoreProfit) {
		this.outStoreProfit = outStoreProfit;
	}

	/**
	 * Holds the month's adjustment to retained profit, while oldProfit holds the opening
	 * cumulative figure. The two are stored separately and nothing here combines them.
	 */
	public String getRetainedProfits() {
		return retainedProfits;
	}

	public void setRetainedProfits(String retainedProfits) {
		this.retainedProfits = retainedProfits;
	}

	public String getStoreNum4MonthBegin() {
		return storeNum4MonthBegin;
	}

	public void setStoreNum4MonthBegin(String storeNum4MonthBegin) {
		this.storeNum4MonthBegin = storeNum4MonthBegin;
	}

	public String getStoreMoney4MonthBegin() {
		return storeMoney4MonthBegin;
	}

	public void setStoreMoney4MonthBegin(String storeMoney4MonthBegin) {
		this.storeMoney4MonthBegin = storeMoney4MonthBegin;
	}

	public String getStoreNum() {
		return storeNum;
	}

	public void setStoreNum(String storeNum) {
		this.storeNum = storeNum;
	}

	public String getStoreMoney() {
		return storeMoney;
	}

	public void setStoreMoney(String storeMoney) {
		this.storeMoney = storeMoney;
	}

	/**
	 * The accessor keeps the upper-case YSZK prefix, so this property's name differs in case from
	 * the camel-case names of the other fields.
	 */
	public String getYSZK4MonthBegin() {
		return YSZK4MonthBegin;
	}

	/**
	 * No this. qualifier is needed because Java names are case-sensitive, so the parameter
	 * yszk4monthBegin does not shadow the field YSZK4MonthBegin; the same holds for the three
	 * setters below.
	 */
	public void setYSZK4MonthBegin(String yszk4monthBegin) {
		YSZK4MonthBegin = yszk4monthBegin;
	}

	public String getYSZK() {
		return YSZK;
	}

	public void setYSZK(String yszk) {
		YSZK = yszk;
	}

	public String getKCXJ() {
		return KCXJ;
	}

	public void setKCXJ(String kcxj) {
		KCXJ = kcxj;
	}

	public String getYHCK() {
		return YHCK;
	}

	public void setYHCK(String yhck) {
		YHCK = yhck;
	}

}
