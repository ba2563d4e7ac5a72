/*
 * Describes one goods entry as serializable mutable data: counts as ints, prices and money as
 * strings, plus entries kept in two nested list types. Getters and setters pass fields through
 * unchanged, with two exceptions: getDetailData creates and keeps an empty list when its field is
 * null, and CxBean defines equality by id. Because the class and both nested types implement
 * Serializable, every object reachable from an entry, including whatever lists are set, must also
 * be serializable for the entry to be written as a whole.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrdersInfo implements Serializable {

	/**
	 * Pinning the version stops the JVM from computing one from the class shape, so adding a field
	 * keeps older serialized copies readable, while removing or retyping a field can still make
	 * reading fail.
	 */
	private static final long serialVersionUID = 1L;

	private String goodsId;
	/**
	 * As a primitive it defaults to 0, so an unset stock count cannot be told apart from a real
	 * zero; the same holds for goodsAmount.
	 */
	private int stockNum;
	private String goodsName;
	private String goodsPrice;// 程序用处理小数的字符串，不参与计算
	private String goodsTotalMoney;// 程序用处理小数的字符串，不参与计算
	private int goodsAmount;
	private String goodState; // 0代表正常，1代表促销，2代表赠品
	private String warehouseName;
	private String warehouseId;
	private String lowPrice;
	private String comId;
	private String mouthSizeName;
	private List<DetailData> detailData;
	private String YuanJIa;

	/**
	 * The unnumbered userCxzcTitle/userCxzcMoney pair and the numbered 1 and 2 pairs are stored
	 * independently. Setting a title leaves its money unchanged, and no method links one pair to
	 * another.
	 */
	private String userCxzcMoney;
	private String userCxzcTitle;
	/**
	 * Starts as an empty ArrayList at construction, unlike detailData, which stays null until
	 * first read. setCxList replaces it with whatever is passed, and getCxList has no lazy
	 * fallback.
	 */
	private List<CxBean> cxList = new ArrayList<CxBean>();
	/**
	 * Neither cxyhMoney nor cxyhAllMoney is derived from cxList; nothing here sums the entries'
	 * money into them.
	 */
	private String cxyhMoney;
	private String cxyhAllMoney;

	private String userCxzcTitle1;
	private String userCxzcMoney1;
	private String userCxzcTitle2;
	private String userCxzcMoney2;
	private String tagId;   //组合编号
	private String mMultiSgin;
	/**
	 * The same policy ids and gift fields also exist on each DetailData. This class never copies
	 * between the two levels, so keeping them consistent is up to the caller.
	 */
	private String clientSalesPolicyNewDetailId;//明细主键ID
	private String giftGoodsId;
	private String giftNum;
	private String giftName;
	private String clientSalesPolicyGoodsNewId;

	public String getmMultiSgin() {
		return mMultiSgin;
	}

	public void setmMultiSgin(String mMultiSgin) {
		this.mMultiSgin = mMultiSgin;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getClientSalesPolicyNewDetailId() {
		return clientSalesPolicyNewDetailId;
	}

	public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
		this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
	}

	public String getGiftGoodsId() {
		return giftGoodsId;
	}

	public void setGiftGoodsId(String giftGoodsId) {
		this.giftGoodsId = giftGoodsId;
	}

	public String getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public String getClientSalesPolicyGoodsNewId() {
		return clientSalesPolicyGoodsNewId;
	}

	public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
		this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
	}

	public int getStockNum() {
		return stockNum;
	}

	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	/**
	 * Never returns null: a null field is replaced by a new empty ArrayList that is stored back.
	 * For example, getDetailData().add(d) on a fresh object leaves a list of size 1 in the object,
	 * and the next call returns that same list.
	 */
	public List<DetailData> getDetailData() {
		if(detailData==null){
			detailData=new ArrayList<>();
		}
		return detailData;
	}

	/**
	 * Accepts null; the next getDetailData call then installs a fresh empty list in its place.
	 */
	public void setDetailData(List<DetailData> detailData) {
		this.detailData = detailData;
	}

	public String getYuanJIa() {
		return YuanJIa;
	}

	public void setYuanJIa(String yuanJIa) {
		YuanJIa = yuanJIa;
	}

	public String getUserCxzcTitle1() {
		return userCxzcTitle1;
	}

	public void setUserCxzcTitle1(String userCxzcTitle1) {
		this.userCxzcTitle1 = userCxzcTitle1;
	}

	public String getUserCxzcMoney1() {
		return userCxzcMoney1;
	}

	public void setUserCxzcMoney1(String userCxzcMoney1) {
		this.userCxzcMoney1 = userCxzcMoney1;
	}

	public String getUserCxzcTitle2() {
		return userCxzcTitle2;
	}

	public void setUserCxzcTitle2(String userCxzcTitle2) {
		this.userCxzcTitle2 = userCxzcTitle2;
	}

	public String getUserCxzcMoney2() {
		return userCxzcMoney2;
	}

	public void setUserCxzcMoney2(String userCxzcMoney2) {
		this.userCxzcMoney2 = userCxzcMoney2;
	}

	public String getCxyhAllMoney() {
		return cxyhAllMoney;
	}

	public void setCxyhAllMoney(String cxyhAllMoney) {
		this.cxyhAllMoney = cxyhAllMoney;
	}

	public String getCxyhMoney() {
		return cxyhMoney;
	}

	public void setCxyhMoney(String cxyhMoney) {
		this.cxyhMoney = cxyhMoney;
	}

	/**
	 * Returns the stored reference, so adding or removing through it changes this object's list
	 * directly.
	 */
	public List<CxBean> getCxList() {
		return cxList;
	}

	public void setCxList(List<CxBean> cxList) {
		this.cxList = cxList;
	}

	public String getUserCxzcMoney() {
		return userCxzcMoney;
	}

	public void setUserCxzcMoney(String userCxzcMoney) {
		this.userCxzcMoney = userCxzcMoney;
	}

	public String getUserCxzcTitle() {
		return userCxzcTitle;
	}

	public void setUserCxzcTitle(String userCxzcTitle) {
		this.userCxzcTitle = userCxzcTitle;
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

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * Entry of an id and a money string whose equality uses only id. Two entries with the same id
	 * but different money compare equal, so List.contains, indexOf and remove on cxList match by
	 * id.
	 */
	public static class CxBean implements Serializable{
		private String id;
		private String money;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		@Override
		public boolean equals(Object obj) {
			// Another CxBean is equal exactly when the ids are equal. Any other argument,
			// including null, ends in Object.equals, which compares identity and so yields false,
			// since a non-CxBean can never be this object.
			if(obj instanceof CxBean){
				CxBean cxBean=(CxBean)obj;
				// Throws NullPointerException when this entry's id is null; another entry with a
				// null id simply compares unequal, because String.equals(null) is false.
				return this.id.equals(cxBean.id);
			}
			return super.equals(obj);
		}
	}
	/**
	 * Record whose fields are public and also have getters and setters, so code may read or write
	 * it either way. Every value, including the quantity limits, is a string.
	 */
	public static class DetailData implements Serializable{
		public String priceType;//价格类型：0=原价01=固定价02=下浮价03=固定百分比04=浮动百分比
		public String gdj;
		public String yfj;
		public String zkj;
		public String clientSalesPolicyNewDetailId;//明细主键ID
		public String clientSalesPolicyGoodsNewId;//政策商品主键ID
		/**
		 * Both limits are text; this class neither parses them nor checks that lowerLimit is at
		 * most upperLimit.
		 */
		public String lowerLimit;//数量下限
		public String upperLimit;//数量上限
		public String realPrice;//实价
		public String giftGoodsId;
		public String giftNum;
		public String giftGoodsName;
		public String giftGoodsUnit;

		public String getPriceType() {
			return priceType;
		}

		public void setPriceType(String priceType) {
			this.priceType = priceType;
		}

		public String getGdj() {
			return gdj;
		}

		public void setGdj(String gdj) {
			this.gdj = gdj;
		}

		public String getYfj() {
			return yfj;
		}

		public void setYfj(String yfj) {
			this.yfj = yfj;
		}

		public String getZkj() {
			return zkj;
		}

		public void setZkj(String zkj) {
			this.zkj = zkj;
		}

		public String getClientSalesPolicyNewDetailId() {
			return clientSalesPolicyNewDetailId;
		}

		public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
			this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
		}

		public String getClientSalesPolicyGoodsNewId() {
			return clientSalesPolicyGoodsNewId;
		}

		public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
			this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
		}

		public String getLowerLimit() {
			return lowerLimit;
		}

		public void setLowerLimit(String lowerLimit) {
			this.lowerLimit = lowerLimit;
		}

		public String getUpperLimit() {
			return upperLimit;
		}

		public void setUpperLimit(String upperLimit) {
			this.upperLimit = upperLimit;
		}

		public String getRealPrice() {
			return realPrice;
		}

		public void setRealPrice(String realPrice) {
			this.realPrice = realPrice;
		}

		public String getGiftGoodsId() {
			return giftGoodsId;
		}

		public void setGiftGoodsId(String giftGoodsId) {
			this.giftGoodsId = giftGoodsId;
		}

		public String getGiftNum() {
			return giftNum;
		}

		public void setGiftNum(String giftNum) {
			this.giftNum = giftNum;
		}

		public String getGiftGoodsName() {
			return giftGoodsName;
		}

		public void setGiftGoodsName(String giftGoodsName) {
			this.giftGoodsName = giftGoodsName;
		}

		public String getGiftGoodsUnit() {
			return giftGoodsUnit;
		}

		public void setGiftGoodsUnit(String giftGoodsUnit) {
			this.giftGoodsUnit = giftGoodsUnit;
		}
	}
}
