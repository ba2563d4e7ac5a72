/*
 * Holds one page of goods records together with the page counters, display flags and a
 * current-time string that came with that page. The outer bean carries the main list plus three
 * further lists of the nested GoodBean record. GoodBean is a flat record of mostly String fields
 * covering price, stock, promotion, gift, cart, review and payment data, and it can hold child
 * GoodBean records of its own. GoodsBatchSortsBean pairs a goods id with a batch value. Apart from
 * getSerialVersionUID, every method either returns one field or assigns one field, so nothing is
 * checked, computed or copied here.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization also writes the GoodBean lists reachable from
 * this object; every element type reached that way has to be serializable too.
 */
public class GoodsBean extends BaseBean implements Serializable {

	/**
	 * Java serialization compares this value when reading an object back, so changing it makes
	 * instances written earlier fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * An int with a default of 0, so a page that never had it set reads as zero pages rather than
	 * null.
	 */
	private int totalPage;

	/**
	 * Like totalPage, nothing here checks it against totalPage; pageNo 5 with totalPage 3 is
	 * stored as given.
	 */
	private int pageNo;

	/**
	 * The main list for the page. It stays null until setData is called, so callers iterating it
	 * need a null check.
	 */
	private List<GoodBean> data;

	/** 商品销量量标志 */
	private String showSellNumSign;

	/**
	 * Independent of the GoodBean field with the same name; setting one never changes the other.
	 */
	private String showNumSign;

	/** 是否查看商品库存 */
	private String isViewNumSign;

	/** 新品*/
	private List<GoodBean> newGoods;

	/** 特价*/
	private List<GoodBean> salePolice;

	/** 打折 */
	private List<GoodBean> bestSell;

	/**  当前时间 */
	private String nowDate;




	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public List<GoodBean> getData() {
		return data;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getData.
	 */
	public void setData(List<GoodBean> data) {
		this.data = data;
	}

	public String getShowSellNumSign() {
		return showSellNumSign;
	}

	public void setShowSellNumSign(String showSellNumSign) {
		this.showSellNumSign = showSellNumSign;
	}

	public String getShowNumSign() {
		return showNumSign;
	}

	public void setShowNumSign(String showNumSign) {
		this.showNumSign = showNumSign;
	}

	public String getIsViewNumSign() {
		return isViewNumSign;
	}

	public void setIsViewNumSign(String isViewNumSign) {
		this.isViewNumSign = isViewNumSign;
	}


	public List<GoodBean> getNewGoods() {
		return newGoods;
	}

	public void setNewGoods(List<GoodBean> newGoods) {
		this.newGoods = newGoods;
	}

	public List<GoodBean> getSalePolice() {
		return salePolice;
	}

	public void setSalePolice(List<GoodBean> salePolice) {
		this.salePolice = salePolice;
	}

	public List<GoodBean> getBestSell() {
		return bestSell;
	}

	public void setBestSell(List<GoodBean> bestSell) {
		this.bestSell = bestSell;
	}

	/**
	 * Static, so it is not an instance bean property. It returns the literal 1L, which matches the
	 * constant above only while both are kept the same.
	 */
	public static long getSerialVersionUID() {
		return 1L;
	}

	/**
	 * One goods record used across listings, cart, promotions, reviews and local orders. Every
	 * field is set independently and none is derived from another, so related pairs such as type
	 * and priceTypeInfo, or minNum and maxNum, stay consistent only if the caller keeps them so.
	 */
	public static class GoodBean implements Serializable {

		/**
		 * Belongs to the nested class alone. Each serializable class is versioned separately, so
		 * this value is independent of the outer one.
		 */
		private static final long serialVersionUID = 1L;

		/** 移库/移库单id */
		private String detailId;
		/**  移库收货仓库 */
		private String moveoutComeWarehouseId;
		/**  移库收货仓库名称 */
		private String moveoutComeWarehouseName;
		/**  批次  */
		private String goodsBatchSort;
		/**  商品编号 */
		private String goodsId;
		/**  兑换积分 */
		private String points;
		/**  商品名称 */
		private String goodsName;


		public String getClientSalesPolicyNewDetailId() {
			return clientSalesPolicyNewDetailId;
		}

		public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
			this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
		}

		private String clientSalesPolicyNewDetailId;

		/**  本地获取到的图片url */
		private String imgSrc;


		/**  库存数量列表 */
		private List<GoodsBatchSortsBean> goodsBatchSorts;


		/**  本地库存数 */
		private int localNum;
		/**  远程库存数 */
		private int outNum;

		public String getGiftName() {
			return giftName;
		}

		public void setGiftName(String giftName) {
			this.giftName = giftName;
		}

		private String giftName;


		/**
		 * Shadows nothing. It is a separate field from GoodsBean.showNumSign and from showNumSign1
		 * below, each with its own accessor pair.
		 */
		private String showNumSign;

		public String getGiftNewImgSrc() {
			return giftNewImgSrc;
		}

		public void setGiftNewImgSrc(String giftNewImgSrc) {
			this.giftNewImgSrc = giftNewImgSrc;
		}

		/**  本地获取到的图片url */
		private String giftNewImgSrc;

		/**  销量 */
		private String sellNum;
		/**  库存 */
		private String storeNum;

		public String getGiftNum() {
			return giftNum;
		}

		public void setGiftNum(String giftNum) {
			this.giftNum = giftNum;
		}

		/**
		 * Kept as a String like most quantities in this record, so arithmetic needs parsing first,
		 * and null has to be handled because String fields default to null.
		 */
		private String giftNum;

		/**  商品单位 */
		private String goodsUnitName;

		public String getGiftId() {
			return giftId;
		}

		public void setGiftId(String giftId) {
			this.giftId = giftId;
		}

		/**
		 * The gift fields giftId, giftName, giftNum, giftUnit, giftNewImgSrc and giftSign are
		 * plain values beside the goods fields, not a nested object.
		 */
		private String giftId;

		public String getGiftUnit() {
			return giftUnit;
		}

		public void setGiftUnit(String giftUnit) {
			this.giftUnit = giftUnit;
		}

		private String giftUnit;


		/**
		 * An int defaulting to 0, unlike the String priceType field further down; the two are
		 * stored separately.
		 */
		private int type;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}


		/**
		 * Returns the stored text only. Nothing here builds it from type, so setting type to 3
		 * leaves priceTypeInfo unchanged.
		 */
		public String getPriceTypeInfo() {
			return priceTypeInfo;
		}

		public void setPriceTypeInfo(String priceTypeInfo) {
			this.priceTypeInfo = priceTypeInfo;
		}

		/**类型说明，type=2，显示“313份”；type=3，显示“8成”*/
		private String priceTypeInfo;

		public String getFitGoodsNames() {
			return fitGoodsNames;
		}

		public void setFitGoodsNames(String fitGoodsNames) {
			this.fitGoodsNames = fitGoodsNames;
		}

		/**
		 * A single String rather than a list, so any splitting into separate names is left to the
		 * reader of the value.
		 */
		private String fitGoodsNames;

		/**
		 * The lower-case m after get keeps the JavaBeans property name as mTime, which matches the
		 * field.
		 */
		public int getmTime() {
			return mTime;
		}

		public void setmTime(int mTime) {
			this.mTime = mTime;
		}

		/*** 标题显示时间*/
		private int mTime;
		public String getmState() {
			return mState;
		}

		public void setmState(String mState) {
			this.mState = mState;
		}

		/***标题显示标志*/
		private String mState;



		/**
		 * Stored as a String, while the cart quantity buyNumber further down is an int; the two
		 * are unrelated fields.
		 */
		private String cartNum;

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		/**
		 * Dates are kept as unparsed Strings, so no format or start-before-stop order is checked
		 * here.
		 */
		private String startDate;

		public String getClientSalesPolicyGoodsNewId() {
			return clientSalesPolicyGoodsNewId;
		}

		public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
			this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
		}

		/*** 特价活动用*/
		private String clientSalesPolicyGoodsNewId;

		public String getClientSalesPolicyNewId() {
			return clientSalesPolicyNewId;
		}

		public void setClientSalesPolicyNewId(String clientSalesPolicyNewId) {
			this.clientSalesPolicyNewId = clientSalesPolicyNewId;
		}

        public String getStopDate() {
            return stopDate;
        }

        public void setStopDate(String stopDate) {
            this.stopDate = stopDate;
        }

        /**
         * Declared after its accessors; Java field order has no effect on the accessors.
         */
        private String stopDate;

		private String clientSalesPolicyNewId;

		private String giftSign;

		public String getGiftSign() {
			return giftSign;
		}

		public void setGiftSign(String giftSign) {
			this.giftSign = giftSign;
		}


		public String getCartNum() {
			return cartNum;
		}

		public void setCartNum(String cartNum) {
			this.cartNum = cartNum;
		}

		public String getPriceType() {
			return priceType;
		}

		public void setPriceType(String priceType) {
			this.priceType = priceType;
		}

		/**
		 * Text form of a price kind, held separately from the int type field and from
		 * limitClientSalesPolicyPriceType.
		 */
		private String priceType;


		/**
		 * Both bounds are Strings and nothing checks that minNum is at most maxNum; "10" and "5"
		 * would be stored as given.
		 */
		public String getMinNum() {
			return minNum;
		}

		public void setMinNum(String minNum) {
			this.minNum = minNum;
		}

		public String getMaxNum() {
			return maxNum;
		}

		public void setMaxNum(String maxNum) {
			this.maxNum = maxNum;
		}

		/** 最小集采量 */
		private String minNum;

		/** 最大集采量 */
		private String maxNum;

		/**
		 * Also a String. Comparing it with minNum or maxNum needs numeric parsing, since String
		 * order puts "9" after "10".
		 */
		public String getFinishNum() {
			return finishNum;
		}

		public void setFinishNum(String finishNum) {
			this.finishNum = finishNum;
		}

		/** 集采完成数*/
		private String finishNum;

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getEvaluationDates() {
			return evaluationDates;
		}

		public void setEvaluationDates(String evaluationDates) {
			this.evaluationDates = evaluationDates;
		}

		/**
		 * Review fields evaluationDates, evaluation, grade, reSign, reDates and reversion are
		 * plain values set independently of each other.
		 */
		private String evaluationDates;
		/**
		 * An amount kept as a String, so no rounding or currency handling happens here.
		 */
		private String money;

		public String getEvaluation() {
			return evaluation;
		}

		public void setEvaluation(String evaluation) {
			this.evaluation = evaluation;
		}

		private String evaluation;

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		private String grade;
		/** 是否回复评论  1:回复  0:没有回复 */
		private String reSign;

		public String getReSign() {
			return reSign;
		}

		public void setReSign(String reSign) {
			this.reSign = reSign;
		}

		public String getReDates() {
			return reDates;
		}

		public void setReDates(String reDates) {
			this.reDates = reDates;
		}

		/**  回复日期 */
		private String reDates;

		public String getReversion() {
			return reversion;
		}

		public void setReversion(String reversion) {
			this.reversion = reversion;
		}

		/**  回复内容 */
		private String reversion;



		public String getGoodsImgSrc() {
			return goodsImgSrc;
		}

		public void setGoodsImgSrc(String goodsImgSrc) {
			this.goodsImgSrc = goodsImgSrc;
		}

		/**
		 * One of several image strings (imgSrc, goodsImgSrc, goodsNewImgSrc, newImgSrc,
		 * giftNewImgSrc, logo); each has its own accessors and none falls back to another.
		 */
		private String goodsImgSrc;

		public String getGoodsNewImgSrc() {
			return goodsNewImgSrc;
		}

		public void setGoodsNewImgSrc(String goodsNewImgSrc) {
			this.goodsNewImgSrc = goodsNewImgSrc;
		}

		/**  本地获取到的图片url */
		private String goodsNewImgSrc;

		public List<ImagePojo> getImgArray() {
			return imgArray;
		}

		public void setImgArray(List<ImagePojo> imgArray) {
			this.imgArray = imgArray;
		}

		/**
		 * Stores whatever list reference the setter receives, null included.
		 */
		private List<ImagePojo> imgArray;



		public String getDetailId() {
			return detailId;
		}

		public void setDetailId(String detailId) {
			this.detailId = detailId;
		}

		public String getCompagePolicyId() {
			return compagePolicyId;
		}

		public void setCompagePolicyId(String compagePolicyId) {
			this.compagePolicyId = compagePolicyId;
		}

		/**  商品套装id */
		private String compagePolicyId;


		public String getPolicyMessage1() {
			return policyMessage1;
		}

		public void setPolicyMessage1(String policyMessage1) {
			this.policyMessage1 = policyMessage1;
		}

		/**  套装名称 */
		private String policyMessage1;

		public List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> getGoodsNames() {
			return goodsNames;
		}

		public void setGoodsNames(List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames) {
			this.goodsNames = goodsNames;
		}

		/**
		 * Reuses the element type nested in ShopCarPolicyBean instead of defining its own.
		 */
		private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;

		public String getFavourableOnePolicy() {
			return favourableOnePolicy;
		}

		public void setFavourableOnePolicy(String favourableOnePolicy) {
			this.favourableOnePolicy = favourableOnePolicy;
		}

		/** 标题 */
		private String favourableOnePolicy;


		/**  符合的信息 （0:限定商品不符合,1:现货不足,2:集采订单提交失败,3:特价商品不符合条件） */
		private String numMessage;

		/**
		 * The codes are Strings, so a check has to compare text; "1".equals(getNumMessage()) also
		 * copes with the null default.
		 */
		public String getNumMessage() {
			return numMessage;
		}

		public void setNumMessage(String numMessage) {
			this.numMessage = numMessage;
		}

		public String getNumGift() {
			return numGift;
		}

		public void setNumGift(String numGift) {
			this.numGift = numGift;
		}

		/**
		 * Kept as a String like the other gift quantities.
		 */
		private String numGift;

		public String getCompageSign() {
			return compageSign;
		}

		public void setCompageSign(String compageSign) {
			this.compageSign = compageSign;
		}

		/**
		 * Set independently of compagePolicyId and policyMessage1; nothing links the flag to those
		 * values.
		 */
		private String compageSign;



		/**  在线支付是否可用,0:不可用 1:可用 */
		private String onLinePaySign;
		/**
		 * Returns the raw flag; with no value set it is null, which matches neither "0" nor "1".
		 */
		public String getOnLinePaySign() {
			return onLinePaySign;
		}
		public void setOnLinePaySign(String onLinePaySign) {
			this.onLinePaySign = onLinePaySign;
		}

		public String getNoUseCouponSign() {
			return noUseCouponSign;
		}

		public void setNoUseCouponSign(String noUseCouponSign) {
			this.noUseCouponSign = noUseCouponSign;
		}

		/**  购物车商品不可用优惠券的标识  0:可以 1:不可以 or null  */
		private String noUseCouponSign;

		/**
		 * The existing note allows null as well as "0" and "1", so a caller testing for "1" treats
		 * null like "0".
		 */
		public String getNolntegralSign() {
			return nolntegralSign;
		}

		public void setNolntegralSign(String nolntegralSign) {
			this.nolntegralSign = nolntegralSign;
		}

		/**  购物车商品不可用积分的标识  0:可以 1:不可以 or null  */
		private String nolntegralSign;

		public String getSumSaleFavourable() {
			return sumSaleFavourable;
		}

		public void setSumSaleFavourable(String sumSaleFavourable) {
			this.sumSaleFavourable = sumSaleFavourable;
		}

		/**  已经获取的优惠金额（不包含调整单部分） */
		private String sumSaleFavourable;


		public String getLimitClientSalesPolicyPriceType() {
			return limitClientSalesPolicyPriceType;
		}

		public void setLimitClientSalesPolicyPriceType(String limitClientSalesPolicyPriceType) {
			this.limitClientSalesPolicyPriceType = limitClientSalesPolicyPriceType;
		}

		/**  类型说明，limitClientSalesPolicyPriceType=2，显示“313份”；type=3，显示“8成 */
		private String limitClientSalesPolicyPriceType;

		public String getLimitClientSalesPolicyPriceTypeInfo() {
			return limitClientSalesPolicyPriceTypeInfo;
		}

		public void setLimitClientSalesPolicyPriceTypeInfo(String limitClientSalesPolicyPriceTypeInfo) {
			this.limitClientSalesPolicyPriceTypeInfo = limitClientSalesPolicyPriceTypeInfo;
		}

		/**
		 * Pairs with limitClientSalesPolicyPriceType the same way priceTypeInfo pairs with type,
		 * and is likewise never derived here.
		 */
		private String limitClientSalesPolicyPriceTypeInfo;

		/**
		 * An int defaulting to 0, so unset local stock reads as zero rather than missing; the same
		 * holds for outNum.
		 */
		public int getLocalNum() {
			return localNum;
		}

		public void setLocalNum(int localNum) {
			this.localNum = localNum;
		}

		public int getOutNum() {
			return outNum;
		}

		public void setOutNum(int outNum) {
			this.outNum = outNum;
		}


		/**
		 * The limit-policy fields beside it (max, stock, start, stop, price sign, price id) are
		 * all Strings stored without validation or parsing.
		 */
		public String getLimitClientSalesPolicyMinNum() {
			return limitClientSalesPolicyMinNum;
		}

		public void setLimitClientSalesPolicyMinNum(String limitClientSalesPolicyMinNum) {
			this.limitClientSalesPolicyMinNum = limitClientSalesPolicyMinNum;
		}


		/**  最小集采量、最小起订量 */
		private String limitClientSalesPolicyMinNum;


		public String getLimitClientSalesPolicyStoreNum() {
			return limitClientSalesPolicyStoreNum;
		}

		public void setLimitClientSalesPolicyStoreNum(String limitClientSalesPolicyStoreNum) {
			this.limitClientSalesPolicyStoreNum = limitClientSalesPolicyStoreNum;
		}

		/**  商品限定库存 */
		private String limitClientSalesPolicyStoreNum;

		public String getLimitClientSalesPolicyMaxNum() {
			return limitClientSalesPolicyMaxNum;
		}

		public void setLimitClientSalesPolicyMaxNum(String limitClientSalesPolicyMaxNum) {
			this.limitClientSalesPolicyMaxNum = limitClientSalesPolicyMaxNum;
		}

		/**  最大集采量 or null */
		private String limitClientSalesPolicyMaxNum;


		public String getLimitClientSalesPolicyStartDate() {
			return limitClientSalesPolicyStartDate;
		}

		public void setLimitClientSalesPolicyStartDate(String limitClientSalesPolicyStartDate) {
			this.limitClientSalesPolicyStartDate = limitClientSalesPolicyStartDate;
		}

		/**  开始日期*/
		private String limitClientSalesPolicyStartDate;

		public String getLimitClientSalesPolicyStopDate() {
			return limitClientSalesPolicyStopDate;
		}

		public void setLimitClientSalesPolicyStopDate(String limitClientSalesPolicyStopDate) {
			this.limitClientSalesPolicyStopDate = limitClientSalesPolicyStopDate;
		}

		/**  结束日期 */
		private String limitClientSalesPolicyStopDate;


		public String getLimitClientSalesPolicyPriceSign() {
			return limitClientSalesPolicyPriceSign;
		}

		public void setLimitClientSalesPolicyPriceSign(String limitClientSalesPolicyPriceSign) {
			this.limitClientSalesPolicyPriceSign = limitClientSalesPolicyPriceSign;
		}

		/**  是否需要集采价 */
		private String limitClientSalesPolicyPriceSign;

		public String getLimitClientSalesPolicyPriceId() {
			return limitClientSalesPolicyPriceId;
		}

		public void setLimitClientSalesPolicyPriceId(String limitClientSalesPolicyPriceId) {
			this.limitClientSalesPolicyPriceId = limitClientSalesPolicyPriceId;
		}

		/**  集采量价格表格主键 */
		private String limitClientSalesPolicyPriceId;


		/**
		 * A stored String, not computed from price, discount or buyNumber.
		 */
		public String getEstimatedPrice() {
			return estimatedPrice;
		}

		public void setEstimatedPrice(String estimatedPrice) {
			this.estimatedPrice = estimatedPrice;
		}

		/**  商品预估金额 */
		private String estimatedPrice;

		public String getFavourableOne() {
			return favourableOne;
		}

		public void setFavourableOne(String favourableOne) {
			this.favourableOne = favourableOne;
		}

		/**  标题 */
		private String favourableOne;

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		/**  折扣率 */
		private String discount;


		public String getGoodsBatchSort() {
			return goodsBatchSort;
		}

		public void setGoodsBatchSort(String goodsBatchSort) {
			this.goodsBatchSort = goodsBatchSort;
		}

		public String getMoveoutComeWarehouseName() {
			return moveoutComeWarehouseName;
		}

		public void setMoveoutComeWarehouseName(String moveoutComeWarehouseName) {
			this.moveoutComeWarehouseName = moveoutComeWarehouseName;
		}

		public String getMoveoutComeWarehouseId() {
			return moveoutComeWarehouseId;
		}

		public void setMoveoutComeWarehouseId(String moveoutComeWarehouseId) {
			this.moveoutComeWarehouseId = moveoutComeWarehouseId;
		}



		public String getCannotUseCouponsSign() {
			return cannotUseCouponsSign;
		}

		public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
			this.cannotUseCouponsSign = cannotUseCouponsSign;
		}

		/**  商品不可用优惠券标识： 值为 1：存在不允许使用优惠券 */
		private String cannotUseCouponsSign;

		public String getRetailPrice() {
			return retailPrice;
		}

		public void setRetailPrice(String retailPrice) {
			this.retailPrice = retailPrice;
		}

		/** 零售商最新出售价 */
		private String retailPrice;



		public List<GoodsBatchSortsBean> getGoodsBatchSorts() {
			return goodsBatchSorts;
		}

		public void setGoodsBatchSorts(List<GoodsBatchSortsBean> goodsBatchSorts) {
			this.goodsBatchSorts = goodsBatchSorts;
		}



		public String getUnitName() {
			return unitName;
		}

		public void setUnitName(String unitName) {
			this.unitName = unitName;
		}

		/**  商品单位 */
		private String unitName;

		public String getGoodsUnitName() {
			return goodsUnitName;
		}

		public void setGoodsUnitName(String goodsUnitName) {
			this.goodsUnitName = goodsUnitName;
		}


		public List<DetailsDetailBean> getDetailsDetail() {
			return detailsDetail;
		}

		public void setDetailsDetail(List<DetailsDetailBean> detailsDetail) {
			this.detailsDetail = detailsDetail;
		}

		/**
		 * Element type is defined outside this record; the list reference is kept as given.
		 */
		private List<DetailsDetailBean> detailsDetail;

		public int getTotalPage() {
			return totalPage;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

		/**
		 * A separate counter from GoodsBean.totalPage; the outer page count is not copied in.
		 */
		private int totalPage;

		public String getPoints() {
			return points;
		}

		public void setPoints(String points) {
			this.points = points;
		}


		/**
		 * Only the value "1" is described as enabling integral payment, so any other value, null
		 * included, needs its own handling by the caller.
		 */
		public String getIsUseIntegralPaySign() {
			return isUseIntegralPaySign;
		}

		public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
			this.isUseIntegralPaySign = isUseIntegralPaySign;
		}

		/**  是否可以使用积分,当isUseIntegralPaySign=1时,可以使用 */
		private String isUseIntegralPaySign;

		public String getStoreNum() {
			return storeNum;
		}

		public void setStoreNum(String storeNum) {
			this.storeNum = storeNum;
		}

		/**
		 * Returns a separate flag from isUseIntegralPaySign; setting one leaves the other
		 * untouched.
		 */
		public String getIntegralSign() {
			return integralSign;
		}

		public void setIntegralSign(String integralSign) {
			this.integralSign = integralSign;
		}

		/**  是否可以使用优惠卷,当isUseIntegralPaySign=1时,可以使用 */
		private String integralSign;

		public String getOtherGoodsNum() {
			return otherGoodsNum;
		}

		public void setOtherGoodsNum(String otherGoodsNum) {
			this.otherGoodsNum = otherGoodsNum;
		}

		/**  其他同品牌商品购物车下单数 */
		private String otherGoodsNum;

		public String getOtherStoreState() {
			return otherStoreState;
		}

		public void setOtherStoreState(String otherStoreState) {
			this.otherStoreState = otherStoreState;
		}


		/**  是否还有其他同品牌供应商，1:有 2:没有 */
		private String otherStoreState;




		/**********本地订单用********************************************************************************************/

		private String oldPrice; //原价
        /**
         * oldPrice, mallPrice and price are three independent Strings; none is filled from
         * another.
         */
        private String mallPrice; //现价

		// 0代表 不显示，1代表 灰色，2 代表 绿色，3 代表 红色
		private String storeState;
		/**
		 * A separate field from showNumSign, with its own accessors.
		 */
		private String showNumSign1;
		private String price;
		/**
		 * An int defaulting to 0, while goodsNum and buyNumber hold other quantities on their own.
		 */
		private int num;
		private String goodsNum;

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getSellNum() {
			return sellNum;
		}

		public void setSellNum(String sellNum) {
			this.sellNum = sellNum;
		}

		/**
		 * Returns the raw String code, so "3" and 3 are not interchangeable when comparing.
		 */
		public String getStoreState() {
			return storeState;
		}

		public void setStoreState(String storeState) {
			this.storeState = storeState;
		}

		public String getShowNumSign() {
			return showNumSign;
		}

		public void setShowNumSign(String showNumSign) {
			this.showNumSign = showNumSign;
		}

		public String getShowNumSign1() {
			return showNumSign1;
		}

		public void setShowNumSign1(String showNumSign1) {
			this.showNumSign1 = showNumSign1;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public void setOldPrice(String oldPrice) {
			this.oldPrice = oldPrice;
		}

		public String getMallPrice() {
			return mallPrice;
		}

		public void setMallPrice(String mallPrice) {
			this.mallPrice = mallPrice;
		}



		/**
		 * Uses the is prefix, the JavaBeans form for a boolean property; a new record starts
		 * unchecked (false).
		 */
		public boolean isCheckFlag() {
			return checkFlag;
		}

		public void setCheckFlag(boolean checkFlag) {
			this.checkFlag = checkFlag;
		}

		/**  购物车用,选中标志 */
		private boolean checkFlag;


		/**
		 * A record made with new starts at 1, not 0, because the field has an initializer;
		 * setBuyNumber stores any int without checking it.
		 */
		public int getBuyNumber() {
			return buyNumber;
		}

		public void setBuyNumber(int buyNumber) {
			this.buyNumber = buyNumber;
		}

		/**  购物车商品购买量 */
		private int buyNumber = 1;



		public String getNewImgSrc() {
			return newImgSrc;
		}

		public void setNewImgSrc(String newImgSrc) {
			this.newImgSrc = newImgSrc;
		}

		/**  本地获取到的图片url */
		private String newImgSrc;


		/********************************************界面显示用的新属性********************************************/

		/**  最低价 */
		private String lowPrice;


		public String getLowPrice() {
			return lowPrice;
		}

		public void setLowPrice(String lowPrice) {
			this.lowPrice = lowPrice;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}


		public String getGoodsNum() {
			return goodsNum;
		}

		public void setGoodsNum(String goodsNum) {
			this.goodsNum = goodsNum;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public String getComName() {
			return comName;
		}

		public void setComName(String comName) {
			this.comName = comName;
		}

		public String getComId() {
			return comId;
		}

		public void setComId(String comId) {
			this.comId = comId;
		}

		/**  商家名称 */
		private String comName;
		/**  商家 id */
		private String comId;


		/**
		 * Separate from goodsName and comName; each name field has its own accessors.
		 */
		private String name;
		/**  属性 比如 颜色 尺寸 */
		private String property;
		/**  logo */
		private String logo;
		/**  商品明细 */
		private List<GoodBean> details;

		/**
		 * Both promotion lists are declared in one statement and share its type; each starts as
		 * null.
		 */
		public List<PromotionBean> getLimitTimeAndNumNow() {
			return limitTimeAndNumNow;
		}

		public void setLimitTimeAndNumNow(List<PromotionBean> limitTimeAndNumNow) {
			this.limitTimeAndNumNow = limitTimeAndNumNow;
		}

		public List<PromotionBean> getLimitTimeAndNumAfter() {
			return limitTimeAndNumAfter;
		}

		public void setLimitTimeAndNumAfter(List<PromotionBean> limitTimeAndNumAfter) {
			this.limitTimeAndNumAfter = limitTimeAndNumAfter;
		}

		/**  认证:如 销售资格认证，资质审核，品牌推广 */
		private List<PromotionBean> limitTimeAndNumNow, limitTimeAndNumAfter;


		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getProperty() {
			return property;
		}

		public void setProperty(String property) {
			this.property = property;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		/**
		 * Lets a record hold child GoodBean records of the same class, so code walking these lists
		 * may meet further nesting below.
		 */
		public List<GoodBean> getDetails() {
			return details;
		}

		public void setDetails(List<GoodBean> details) {
			this.details = details;
		}
	}

	/**库存数量列表*/
	public static class GoodsBatchSortsBean implements Serializable {

		/**  商品id */
		private String goodsId;
		/**  批次 */
		private String goodsBatchSort;

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		/**
		 * Each entry carries its own batch value, separate from the single goodsBatchSort field on
		 * GoodBean.
		 */
		public String getGoodsBatchSort() {
			return goodsBatchSort;
		}

		public void setGoodsBatchSort(String goodsBatchSort) {
			this.goodsBatchSort = goodsBatchSort;
		}
	}

}
