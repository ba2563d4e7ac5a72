/*
 * Describes one goods item in detail: its name, barcode, pictures and videos, plus a list of stock
 * entries. Each ResultData entry gives company, warehouse, batch, quantity, cost and sale prices.
 * The field comments tie newImgSrc to the scan screen and imgSrc to the stock screen, so the item
 * holds two separate picture fields. Price lists reuse ReserveDetailInfoPriceBean.DetailBean,
 * media lists reuse ImgArrayBean for both pictures and videos, and no accessor checks or converts
 * any value.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReserveDetailInfo extends BaseBean {
	/**
	 * 从扫码界面进入的他的图片字段
	 */
	private String newImgSrc;
	/**
	 * 从库存进入的图片字段
	 */
	private String imgSrc;
	/**
	 * 商品名称
	 */
	private String goodsName;
	/**
	 * 商品条码
	 */
	private String goodsNum;

	/**
	 * 数据
	 */
	private List<ResultData> result;
	/**
	 * A text flag, not a boolean; per its comment it governs whether each entry's onRoadNum is
	 * shown, but nothing here hides the value.
	 */
	private String isShowOnRoadNum;// 是否展示在途数

	private String extend8Name; // 厂家名简称

	private List<ImgArrayBean> imgArray; // 商品多图
	/**
	 * Video URLs are held in ImgArrayBean objects, so each video's address is read through getImg
	 * just like a picture.
	 */
	private List<ImgArrayBean> videoArray; // 商品多个视频url

	public List<ImgArrayBean> getVideoArray() {
		return videoArray;
	}

	public void setVideoArray(List<ImgArrayBean> videoArray) {
		this.videoArray = videoArray;
	}

	public List<ImgArrayBean> getImgArray() {
		return imgArray;
	}

	public void setImgArray(List<ImgArrayBean> imgArray) {
		this.imgArray = imgArray;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getExtend8Name() {
		return extend8Name;
	}

	public void setExtend8Name(String extend8Name) {
		this.extend8Name = extend8Name;
	}

	public String getIsShowOnRoadNum() {
		return isShowOnRoadNum;
	}

	public void setIsShowOnRoadNum(String isShowOnRoadNum) {
		this.isShowOnRoadNum = isShowOnRoadNum;
	}

	public String getNewImgSrc() {
		return newImgSrc;
	}

	public void setNewImgSrc(String newImgSrc) {
		this.newImgSrc = newImgSrc;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public List<ResultData> getResult() {
		return result;
	}

	public void setResult(List<ResultData> result) {
		this.result = result;
	}

	/**
	 * One stock entry of the item. The id fields comId, goodsId, comWarehouseId and goodsBatchId
	 * identify it, while the name fields give readable labels for the same company, warehouse and
	 * batch.
	 */
	public static class ResultData {

		private String comId;
		private String goodsId;
		private String comWarehouseId;
		private String goodsBatchId;
		/**
		 * 在途数
		 */
		private String onRoadNum;
		/**
		 * 成本单价
		 */
		private String costPrice;
		/**
		 * 厂家
		 */
		private String comName;
		/**
		 * 仓库简称
		 */
		private String comStorageName;
		/**
		 * 仓库名称
		 */
		private String comWarehouseName;
		/**
		 * 批次号
		 */
		private String goodsBatchName;
		/**
		 * 数量
		 */
		private String num2;

		/**
		 * tradePrice, price, priceLimit and priceName are single text values stored beside the
		 * detail and detailLimit lists. Nothing here keeps them consistent with those lists.
		 */
		private String tradePrice;
		private String price;
		private String priceLimit;
		private String priceName;
		/**
		 * detail and detailLimit share the same element type, holding sale prices and limit prices
		 * as their comments say. Each stays null when not set.
		 */
		private List<ReserveDetailInfoPriceBean.DetailBean> detail; // 商品销售价
		private List<ReserveDetailInfoPriceBean.DetailBean> detailLimit; // 商品限制销售价

		public String getPriceName() {
			return priceName;
		}

		public void setPriceName(String priceName) {
			this.priceName = priceName;
		}

		public List<ReserveDetailInfoPriceBean.DetailBean> getDetail() {
			return detail;
		}

		public void setDetail(List<ReserveDetailInfoPriceBean.DetailBean> detail) {
			this.detail = detail;
		}

		public String getTradePrice() {
			return tradePrice;
		}

		public void setTradePrice(String tradePrice) {
			this.tradePrice = tradePrice;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPriceLimit() {
			return priceLimit;
		}

		public void setPriceLimit(String priceLimit) {
			this.priceLimit = priceLimit;
		}

		public List<ReserveDetailInfoPriceBean.DetailBean> getDetailLimit() {
			return detailLimit;
		}

		public void setDetailLimit(List<ReserveDetailInfoPriceBean.DetailBean> detailLimit) {
			this.detailLimit = detailLimit;
		}

		public String getComWarehouseId() {
			return comWarehouseId;
		}

		public void setComWarehouseId(String comWarehouseId) {
			this.comWarehouseId = comWarehouseId;
		}

		public String getGoodsBatchId() {
			return goodsBatchId;
		}

		public void setGoodsBatchId(String goodsBatchId) {
			this.goodsBatchId = goodsBatchId;
		}

		public String getComId() {
			return comId;
		}

		public void setComId(String comId) {
			this.comId = comId;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getOnRoadNum() {
			return onRoadNum;
		}

		public void setOnRoadNum(String onRoadNum) {
			this.onRoadNum = onRoadNum;
		}

		public String getCostPrice() {
			return costPrice;
		}

		public void setCostPrice(String costPrice) {
			this.costPrice = costPrice;
		}

		public String getComName() {
			return comName;
		}

		public void setComName(String comName) {
			this.comName = comName;
		}

		public String getComStorageName() {
			return comStorageName;
		}

		public void setComStorageName(String comStorageName) {
			this.comStorageName = comStorageName;
		}

		public String getComWarehouseName() {
			return comWarehouseName;
		}

		public void setComWarehouseName(String comWarehouseName) {
			this.comWarehouseName = comWarehouseName;
		}

		public String getGoodsBatchName() {
			return goodsBatchName;
		}

		public void setGoodsBatchName(String goodsBatchName) {
			this.goodsBatchName = goodsBatchName;
		}

		public String getNum2() {
			return num2;
		}

		public void setNum2(String num2) {
			this.num2 = num2;
		}
	}

	/**
	 * A single-field holder for one media URL. Because the class is static, it can be built on its
	 * own and used by both imgArray and videoArray.
	 */
	public static class ImgArrayBean {

		private String img;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

	}
}
