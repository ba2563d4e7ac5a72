/*
 * Flat serializable record of one goods entry with price and batch fields. Every getter and setter
 * passes its field through unchanged, so unset strings read as null and goodsAmount reads as 0.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

public class OrdersInfo2 implements Serializable {

	/**
	 * Pinned so the JVM does not compute the version from the class shape; adding fields keeps
	 * older serialized copies readable.
	 */
	private static final long serialVersionUID = 1L;

	private String goodsId;
	private String goodsName;
	private String goodsPrice;
	private String goodsTotalMoney;
	private int goodsAmount;
	/**
	 * Stored as free text; nothing here limits it to particular codes.
	 */
	private String goodState;

	private String comId;
	private String mouthSizeName;
	private String lowPrice;
	/**
	 * pici and piciId are stored separately; setting one does not update the other.
	 */
	private String pici;
	private String piciId;
	/**
	 * Unlike OrdersInfo.stockNum, this count is a String, so callers must parse it and handle null
	 * or non-numeric text themselves.
	 */
	private String stockNumber;
	private String biaozhunPrice;

	public String getBiaozhunPrice() {
		return biaozhunPrice;
	}

	public void setBiaozhunPrice(String biaozhunPrice) {
		this.biaozhunPrice = biaozhunPrice;
	}

	public String getPici() {
		return pici;
	}

	public void setPici(String pici) {
		this.pici = pici;
	}

	public String getPiciId() {
		return piciId;
	}

	public void setPiciId(String piciId) {
		this.piciId = piciId;
	}

	public String getStockNumber() {
		return stockNumber;
	}

	public void setStockNumber(String stockNumber) {
		this.stockNumber = stockNumber;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public String getMouthSizeName() {
		return mouthSizeName;
	}

	public void setMouthSizeName(String mouthSizeName) {
		this.mouthSizeName = mouthSizeName;
	}

	public String getComId() {
		return comId;
	}

	public void setComId(String comId) {
		this.comId = comId;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsTotalMoney() {
		return goodsTotalMoney;
	}

	public void setGoodsTotalMoney(String goodsTotalMoney) {
		this.goodsTotalMoney = goodsTotalMoney;
	}

	public String getGoodState() {
		return goodState;
	}

	public void setGoodState(String goodState) {
		this.goodState = goodState;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(int goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
