/*
 * Represents the shopping-cart response: three cart-wide string flags plus a list of ShopCar
 * items. Each item is a wide bag of item, policy, gift, promotion-timing and last-purchase fields
 * with plain accessors and no logic. Values are stored as given, and nothing here parses or checks
 * them. Both the outer bean and ShopCar implement Serializable with a fixed serialVersionUID, so a
 * cart can go through Java serialization as long as its nested element types allow it.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ShopCarBean extends BaseBean implements Serializable {

	/**
	 * Fixed at 1 so serialized carts stay readable after field changes that serialization treats
	 * as compatible; changing it makes data written earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String isViewNumSign;// 可查看库存标记（1可查看，2不可查看）
	private String cannotUseCouponsSign;// 不可使用优惠券的标记
	/**
	 * Like the other flags, a raw string code whose meaning is not decided in this class; its
	 * accessors sit after the nested ShopCar class at the end of the file.
	 */
	private String itegralAndCouponShowSign;

	public String getIsViewNumSign() {
		return isViewNumSign;
	}

	public void setIsViewNumSign(String isViewNumSign) {
		this.isViewNumSign = isViewNumSign;
	}

	public String getCannotUseCouponsSign() {
		return cannotUseCouponsSign;
	}

	public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
		this.cannotUseCouponsSign = cannotUseCouponsSign;
	}

	/**
	 * Null until setResult is called; getResult returns the stored list itself, so edits made
	 * through it change this bean.
	 */
	private List<ShopCar> result;

	public void setResult(List<ShopCar> result) {
		this.result = result;
	}

	public List<ShopCar> getResult() {
		return result;
	}

	/**
	 * Static nested, so items exist without an outer ShopCarBean. Fields and accessors are
	 * interleaved in no set order, and several fields are declared after the methods that use
	 * them, which Java allows.
	 */
	public static class ShopCar implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;// 主键id
		/**
		 * The accessors are isCheck and setCheck, so bean-style lookup sees a property named
		 * "check" while the field is isCheck; this is the item's only boolean and defaults to
		 * false.
		 */
		private boolean isCheck;// 是否选中
		private String comId;// 供应商id 就是仓库id
		private String comName;// 供应商name 就是仓库name
		private String goodsId;// 商品id
		private String goodsName;// 商品name
		private String tagId;// 标签id,优惠,活动为空
		private String clientSalesPolicyGoodsNewId;// 客户销售政策商品主表ID(返回ZERO表示不参加活动，参加拼箱活动时值为箱策略id)
		private String clientSalesPolicyNewDetailId;// 客户销售政策商品子表ID(参加拼箱活动时值为当前层多品种策略ID)
		private String goodsUnit;// 单位
		private List<DetailsDetailBean> detailsDetail;

		public List<DetailsDetailBean> getDetailsDetail() {
			return detailsDetail;
		}

		public void setDetailsDetail(List<DetailsDetailBean> detailsDetail) {
			this.detailsDetail = detailsDetail;
		}

		public List<GoodsBean.GoodsBatchSortsBean> getGoodsBatchSorts() {
			return goodsBatchSorts;
		}

		public void setGoodsBatchSorts(
				List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts) {
			this.goodsBatchSorts = goodsBatchSorts;
		}

		/**
		 * A list of spec entries from GoodsBean, distinct from the single goodsBatchSort string
		 * declared below; setGoodsBatchSorts above writes this field even though it is declared
		 * after that method.
		 */
		private List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts;// 规格


		private String storeNum;// 库存显示数量

		/**
		 * A single spec value as a string, separate from the goodsBatchSorts list; nothing here
		 * keeps the two in step.
		 */
		private String goodsBatchSort;

		public String getStoreNum() {
			return storeNum;
		}

		public void setStoreNum(String storeNum) {
			this.storeNum = storeNum;
		}

		public String getDetailId() {
			return detailId;
		}

		public void setDetailId(String detailId) {
			this.detailId = detailId;
		}
		/**
		 * Cart row id, separate from the primary id above; both have setters, so callers must pick
		 * the right one when updating a row.
		 */
		private String detailId;// 购物车id

		public String getSumSaleFavourable() {
			return sumSaleFavourable;
		}

		public void setSumSaleFavourable(String sumSaleFavourable) {
			this.sumSaleFavourable = sumSaleFavourable;
		}

		private String sumSaleFavourable;// 订单完成，总的免单数量，用于活动

		public String getOnLinePaySign() {
			return onLinePaySign;
		}

		public void setOnLinePaySign(String onLinePaySign) {
			this.onLinePaySign = onLinePaySign;
		}

		private String onLinePaySign;// 是否支持在线支付（1支持，0不支持）

		public String getNoUseCouponSign() {
			return noUseCouponSign;
		}

		public void setNoUseCouponSign(String noUseCouponSign) {
			this.noUseCouponSign = noUseCouponSign;
		}

		public String getNolntegralSign() {
			return nolntegralSign;
		}

		public void setNolntegralSign(String nolntegralSign) {
			this.nolntegralSign = nolntegralSign;
		}

		private String noUseCouponSign;// 商品是否不可以使用优惠券（1可以使用，2不可以使用 ），以政策是否可以使用优惠券为准
		private String nolntegralSign;// 商品是否不可以使用积分（1可以使用，2不可以使用 ），以政策是否可以使用积分为准

		/**
		 * Only the value 1 is documented; compare it as a string.
		 */
		private String compageSign;// 是否是拼箱 1拼箱，
		private String giftNewImgSrc;
		

		private String numMessage;
		
		public String getGiftNewImgSrc() {
			return giftNewImgSrc;
		}

		
		public String getNumGift() {
			return numGift;
		}

		
		public void setNumGift(String numGift) {
			this.numGift = numGift;
		}

		public String getNumMessage() {
			return numMessage;
		}


		public void setNumMessage(String numMessage) {
			this.numMessage = numMessage;
		}

		public void setGiftNewImgSrc(String giftNewImgSrc) {
			this.giftNewImgSrc = giftNewImgSrc;
		}

		// 拼箱用
		private String compagePolicyId;// 策略ID
		private String policyMessage1;// 活动详情
		/**
		 * The element type is borrowed from the cart policy bean's mixed-box class, so changes
		 * there change what this list holds.
		 */
		private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;// 已选图片

		public String getFavourableOnePolicy() {
			return favourableOnePolicy;
		}

		public void setFavourableOnePolicy(String favourableOnePolicy) {
			this.favourableOnePolicy = favourableOnePolicy;
		}

		private String favourableOnePolicy;// 买一赠一描述政策描述(用于展示)
		private String numGift;// 赠品数量 (用于购物车计算,后台传递)

		
		/**
		 * Returns num, the quantity from the last purchase record, not goodsNum, the quantity
		 * being applied for now; pick the right one when totalling the cart.
		 */
		public int getNum() {
			return num;
		}

		
		public void setNum(int num) {
			this.num = num;
		}

		
		/**
		 * Named getmTime/setmTime after the field, so bean-style lookup sees a property "mTime"
		 * for this countdown.
		 */
		public int getmTime() {
			return mTime;
		}

		
		public void setmTime(int mTime) {
			this.mTime = mTime;
		}
		

		/**
		 * Same naming pattern as getmTime; the promotion bean exposes its mState as getState, but
		 * this item exposes it as getmState.
		 */
		public String getmState() {
			return mState;
		}

		public void setmState(String mState) {
			this.mState = mState;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getStopDate() {
			return stopDate;
		}

		public void setStopDate(String stopDate) {
			this.stopDate = stopDate;
		}

		public String getNowDate() {
			return nowDate;
		}

		public void setNowDate(String nowDate) {
			this.nowDate = nowDate;
		}
		/**
		 * One string holds two code sets, as its comment says: activity phase 1 to 3 and goods
		 * state 1 or 2. A value such as 2 can therefore mean a preview or an off-shelf item,
		 * depending on which context the caller reads it in.
		 */
		private String mState;// 1:活动开始 2活动预告未开始 3：活动已经结束 ③商品状态（1正常 2下架）

		private String startDate;// 开始时间
		private String stopDate;// 结束时间
		private String nowDate;// 当前时间
		/**
		 * Kept as strings, so a caller comparing goodsNum against these bounds must parse both and
		 * cope with null.
		 */
		private String maxNum;// 活动最大提货量
		private String minNum;// 活动最小提货量
		private String giftId;// 赠品商品id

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

		private String giftName;// 赠品商品名称
		private String giftNum;// 赠品数量
		private String priceType;// 政策-1
		private String priceTypeInfo;// 政策-2
		private String date;// 采购上次信息 购买日期
		private String price;// 采购上次信息 价格
		/**
		 * int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
		 * value.
		 */
		private int num;// 采购上次信息 购买数量
		private int goodsNum;// 商品申请数量
		private int typeSign;
		private String userLeaveNum;// 最大碰1次数提示
		private String moveoutComeWarehouseId;
		private String moveoutComeWarehouseName;
		private String policyStatus;// 政策状态
		private String estimatedPrice;// 时价
		private String favourableOne;// 用于判断是否买一赠一活动
		private String discount;// 折扣用于判断是否折扣活动
		private String giftUnit;// 赠品单位
		/**
		 * estimatedPrice and oldPrice carry the same comment, so check which one the caller
		 * expects before reusing either.
		 */
		private String oldPrice;// 时价

		public String getClientSalesPolicyGoodsNewId() {
			return clientSalesPolicyGoodsNewId;
		}

		public void setClientSalesPolicyGoodsNewId(
				String clientSalesPolicyGoodsNewId) {
			this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
		}

		public String getClientSalesPolicyNewDetailId() {
			return clientSalesPolicyNewDetailId;
		}

		public void setClientSalesPolicyNewDetailId(
				String clientSalesPolicyNewDetailId) {
			this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public void setOldPrice(String oldPrice) {
			this.oldPrice = oldPrice;
		}

		public String getGiftId() {
			return giftId;
		}

		public void setGiftId(String giftId) {
			this.giftId = giftId;
		}

		public String getTagId() {
			return tagId;
		}

		public void setTagId(String tagId) {
			this.tagId = tagId;
		}

		public String getGiftName() {
			return giftName;
		}

		public void setGiftName(String giftName) {
			this.giftName = giftName;
		}

		public String getGiftNum() {
			return giftNum;
		}

		public void setGiftNum(String giftNum) {
			this.giftNum = giftNum;
		}

		public String getGiftUnit() {
			return giftUnit;
		}

		public void setGiftUnit(String giftUnit) {
			this.giftUnit = giftUnit;
		}

		public String getFavourableOne() {
			return favourableOne;
		}

		public void setFavourableOne(String favourableOne) {
			this.favourableOne = favourableOne;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getEstimatedPrice() {
			return estimatedPrice;
		}

		public void setEstimatedPrice(String estimatedPrice) {
			this.estimatedPrice = estimatedPrice;
		}

		private String imgSrc;

		public String getUserLeaveNum() {
			return userLeaveNum;
		}

		public void setUserLeaveNum(String userLeaveNum) {
			this.userLeaveNum = userLeaveNum;
		}

		public String getPolicyMessage1() {
			return policyMessage1;
		}

		public void setPolicyMessage1(String policyMessage1) {
			this.policyMessage1 = policyMessage1;
		}

		public String getComId() {
			return comId;
		}

		public void setComId(String comId) {
			this.comId = comId;
		}

		/**
		 * A countdown held as an int, unlike the string dates beside it; nothing here decrements
		 * it, so it keeps whatever value was last set.
		 */
		private int mTime;// 倒计时

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public String getTotalMoney() {
			return totalMoney;
		}

		public void setTotalMoney(String totalMoney) {
			this.totalMoney = totalMoney;
		}

		/**
		 * Total payable when the policy is met, as a string; no sum over items is computed in this
		 * class.
		 */
		private String totalMoney;// 满足政策的总共付款金额

		public String getComName() {
			return comName;
		}

		public void setComName(String comName) {
			this.comName = comName;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}

		public String getCompagePolicyId() {
			return compagePolicyId;
		}

		public void setCompagePolicyId(String compagePolicyId) {
			this.compagePolicyId = compagePolicyId;
		}

		public List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> getGoodsNames() {
			return goodsNames;
		}

		public void setGoodsNames(
				List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames) {
			this.goodsNames = goodsNames;
		}

		public int getTypeSign() {
			return typeSign;
		}

		public void setTypeSign(int typeSign) {
			this.typeSign = typeSign;
		}

		public String getMoveoutComeWarehouseId() {
			return moveoutComeWarehouseId;
		}

		public void setMoveoutComeWarehouseId(String moveoutComeWarehouseId) {
			this.moveoutComeWarehouseId = moveoutComeWarehouseId;
		}

		public String getMoveoutComeWarehouseName() {
			return moveoutComeWarehouseName;
		}

		public void setMoveoutComeWarehouseName(String moveoutComeWarehouseName) {
			this.moveoutComeWarehouseName = moveoutComeWarehouseName;
		}

		public int getGoodsNum() {
			return goodsNum;
		}

		public void setGoodsNum(int goodsNum) {
			this.goodsNum = goodsNum;
		}

		public String getPriceType() {
			return priceType;
		}

		public void setPriceType(String priceType) {
			this.priceType = priceType;
		}

		public String getPriceTypeInfo() {
			return priceTypeInfo;
		}

		public void setPriceTypeInfo(String priceTypeInfo) {
			this.priceTypeInfo = priceTypeInfo;
		}

		public String getPolicyStatus() {
			return policyStatus;
		}

		public void setPolicyStatus(String policyStatus) {
			this.policyStatus = policyStatus;
		}

		public String getGoodsUnit() {
			return goodsUnit;
		}

		public void setGoodsUnit(String goodsUnit) {
			this.goodsUnit = goodsUnit;
		}

		public String getCompageSign() {
			return compageSign;
		}

		public void setCompageSign(String compageSign) {
			this.compageSign = compageSign;
		}
		
		
		
		
		public String getStoreState() {
			return storeState;
		}

		public void setStoreState(String storeState) {
			this.storeState = storeState;
		}

		private String storeState;
		
		
		/**
		 * A third image path besides imgSrc and giftNewImgSrc; each has its own accessors, and
		 * none falls back to another.
		 */
		private String newImgSrc;
		
		public String getIsUseIntegralPaySign() {
			return isUseIntegralPaySign;
		}

		public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
			this.isUseIntegralPaySign = isUseIntegralPaySign;
		}

		public String getPoints() {
			return points;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		/**
		 * Integral-pay flag and points value with no documented codes; both are stored as raw
		 * strings.
		 */
		private String isUseIntegralPaySign;
		private String points;
		
		

		public String getLeaveNum() {
			return leaveNum;
		}

		public void setLeaveNum(String leaveNum) {
			this.leaveNum = leaveNum;
		}

		/**
		 * Separate from userLeaveNum, which carries the max-count hint; the two plain strings are
		 * set independently.
		 */
		private String leaveNum;
		
		
		
		
		public String getShowNumSign() {
			return showNumSign;
		}

		public void setShowNumSign(String showNumSign) {
			this.showNumSign = showNumSign;
		}

		private String showNumSign;
		
		
		
		
		
		/**
		 * Same name as the cart-level flag on ShopCarBean but a separate field on each item;
		 * setting one never updates the other.
		 */
		public String getCannotUseCouponsSign() {
			return cannotUseCouponsSign;
		}

		public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
			this.cannotUseCouponsSign = cannotUseCouponsSign;
		}

		private String cannotUseCouponsSign;
		
		

		public String getGoodsBatchSort() {
			return goodsBatchSort;
		}

		public void setGoodsBatchSort(String goodsBatchSort) {
			this.goodsBatchSort = goodsBatchSort;
		}

		public String getNewImgSrc() {
			return newImgSrc;
		}

		public void setNewImgSrc(String newImgSrc) {
			this.newImgSrc = newImgSrc;
		}
	}

	/**
	 * Outer-bean accessors placed after the nested class; they act on ShopCarBean's own flag, not
	 * on any item.
	 */
	public String getItegralAndCouponShowSign() {
		return itegralAndCouponShowSign;
	}

	
	public void setItegralAndCouponShowSign(String itegralAndCouponShowSign) {
		this.itegralAndCouponShowSign = itegralAndCouponShowSign;
	}
}
