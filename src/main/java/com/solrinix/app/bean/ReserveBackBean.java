/*
 * Carries one page of a stock listing: paging counters, a list of goods rows, summed quantity and
 * cost, per-category counts, and text flags telling the display which columns and totals to show.
 * Data nests from the outer bean to each ResultEntity row, and from there to that row's
 * UsePricesBean price pairs. All values except the two page counters are Strings, and nothing here
 * validates or computes them.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReserveBackBean extends BaseBean {

	/**
	 * pageNo and totalPage are primitive ints, so an unset value reads as 0, not null. A caller
	 * comparing the two sees 0 and 0 when neither was set.
	 */
	private int pageNo;
	private int totalPage;
	private List<ResultEntity> result;
	private String sumNum;
	private String sumCostMoney;
	/**
	 * The display flags hold the text true or false, as their comments say, rather than booleans.
	 * A check must compare the text and decide for itself how null counts.
	 */
	private String isShowCom;// true 展示厂家 false 不展示厂家
	private String isShowStoreNum;// true 展示库存数量 false不展示
	private String canShowStoreDetail;// true可以查看库存 false不能查看

	/**
	 * Per-category counts held as text, each stored apart from sumNum. Nothing here checks that
	 * they add up to it.
	 */
	private String oilNum;
	private String fitNum;
	private String tyreNum;
	private String giftNum;
	private String otherNum;

	private String isShowOnRoadNum; // 是否显示在途数
	/**
	 * A text flag like those above; this bean only stores and returns its value.
	 */
	private String noShowStoreSearchTotalSign;

	public String getNoShowStoreSearchTotalSign() {
		return noShowStoreSearchTotalSign;
	}

	public void setNoShowStoreSearchTotalSign(String noShowStoreSearchTotalSign) {
		this.noShowStoreSearchTotalSign = noShowStoreSearchTotalSign;
	}

	public String getIsShowOnRoadNum() {
		return isShowOnRoadNum;
	}

	public void setIsShowOnRoadNum(String isShowOnRoadNum) {
		this.isShowOnRoadNum = isShowOnRoadNum;
	}

	public String getTyreNum() {
		return tyreNum;
	}

	public void setTyreNum(String tyreNum) {
		this.tyreNum = tyreNum;
	}

	public String getFitNum() {
		return fitNum;
	}

	public void setFitNum(String fitNum) {
		this.fitNum = fitNum;
	}

	public String getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public String getOilNum() {
		return oilNum;
	}

	public void setOilNum(String oilNum) {
		this.oilNum = oilNum;
	}

	public String getOtherNum() {
		return otherNum;
	}

	public void setOtherNum(String otherNum) {
		this.otherNum = otherNum;
	}

	public String getCanShowStoreDetail() {
		return canShowStoreDetail;
	}

	public void setCanShowStoreDetail(String canShowStoreDetail) {
		this.canShowStoreDetail = canShowStoreDetail;
	}

	public String getIsShowStoreNum() {
		return isShowStoreNum;
	}

	public void setIsShowStoreNum(String isShowStoreNum) {
		this.isShowStoreNum = isShowStoreNum;
	}

	public String getIsShowCom() {
		return isShowCom;
	}

	public void setIsShowCom(String isShowCom) {
		this.isShowCom = isShowCom;
	}

	public String getSumCostMoney() {
		return sumCostMoney;
	}

	public void setSumCostMoney(String sumCostMoney) {
		this.sumCostMoney = sumCostMoney;
	}

	public String getSumNum() {
		return sumNum;
	}

	public void setSumNum(String sumNum) {
		this.sumNum = sumNum;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getResult.
	 */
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
	 * One goods row of the listing. Because the class is static, a row can be built without an
	 * outer ReserveBackBean. Quantity, cost, trade price and on-road count are text, and usePrices
	 * stays null when no price list was set.
	 */
	public static class ResultEntity {

		private String id;
		private String goodsName;
		private String costMoney;
		private String num2;
		private String comName;
		private String comId;
		private String tradeprice1;
		private String storeState;// 库存状态
		private String onRoadNum;
		private String goodsUnitName; // 商品单位
		private String goodsNum; // 条码
		private List<UsePricesBean> usePrices;// 价格信息

		public String getGoodsNum() {
			return goodsNum;
		}

		public void setGoodsNum(String goodsNum) {
			this.goodsNum = goodsNum;
		}

		public String getGoodsUnitName() {
			return goodsUnitName;
		}

		public void setGoodsUnitName(String goodsUnitName) {
			this.goodsUnitName = goodsUnitName;
		}

		public List<UsePricesBean> getUsePrices() {
			return usePrices;
		}

		public void setUsePrices(List<UsePricesBean> usePrices) {
			this.usePrices = usePrices;
		}

		public String getOnRoadNum() {
			return onRoadNum;
		}

		public void setOnRoadNum(String onRoadNum) {
			this.onRoadNum = onRoadNum;
		}

		public void setStoreState(String storeState) {
			this.storeState = storeState;
		}

		public String getStoreState() {
			return storeState;
		}

		public String getCostMoney() {
			return costMoney;
		}

		public void setCostMoney(String costMoney) {
			this.costMoney = costMoney;
		}

		public String getComId() {
			return comId;
		}

		public void setComId(String comId) {
			this.comId = comId;
		}

		public String getComName() {
			return comName;
		}

		public void setComName(String comName) {
			this.comName = comName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setNum2(String num2) {
			this.num2 = num2;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getId() {
			return id;
		}

		public String getNum2() {
			return num2;
		}

		public String getTradeprice1() {
			return tradeprice1;
		}

		public void setTradeprice1(String tradeprice1) {
			this.tradeprice1 = tradeprice1;
		}

		/**
		 * One named price for a row, kept as a pair of name and value strings. This lets a row
		 * carry any number of prices without a fixed field for each.
		 */
		public static class UsePricesBean {

			private String priceName;
			private String priceValue;

			public String getPriceName() {
				return priceName;
			}

			public void setPriceName(String priceName) {
				this.priceName = priceName;
			}

			public String getPriceValue() {
				return priceValue;
			}

			public void setPriceValue(String priceValue) {
				this.priceValue = priceValue;
			}
		}
	}

}
