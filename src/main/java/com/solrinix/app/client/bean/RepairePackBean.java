/*
 * Wraps one page of repair-package rows: the paging numbers plus a list of ResultEntity records,
 * each a flat set of string fields with plain accessors. Rows are inner instances, so building a
 * page goes through an outer bean, and every row stays tied to it.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RepairePackBean extends BaseBean {
	/**
	 * Paging counters stay at 0 until set, and nothing here checks that pageNo stays within
	 * totalPage.
	 */
	private int totalPage ;
	private int pageNo;
	/**
	 * Null until setResult is called; getResult hands back the stored list itself, so changes made
	 * through it show up in this bean.
	 */
	private List<ResultEntity> result ;
	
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

	public List<ResultEntity> getResult() {
		return result;
	}

	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	/**
	 * Declared without static, so each row carries a hidden reference to an enclosing
	 * RepairePackBean and can only be built as outer.new ResultEntity(); Java serialization of a
	 * row also writes that enclosing bean.
	 */
	public class ResultEntity implements Serializable{
		/**
		 * All counts and depths below are kept as strings, so callers must parse them and cope
		 * with null or non-numeric text.
		 */
		private String dotNum;//滚修刀数量
		private String modelId;//Id
		private String unUseTryeNum;//不可用数量
		private String dates;//日期
		private String tyreNum;//总轮胎数
		private String remainPatternDepth;//预计补胎剩余花纹深度
		private String goodId;//商品id 
		private String nowSignCN;//型号中文
		private String nowSign;//型号
		private String pathogenyExplain;//病因说明
		private String goodName;//产品名称
		
		public String getDotNum() {
			return dotNum;
		}

		public void setDotNum(String dotNum) {
			this.dotNum = dotNum;
		}

		public String getModelId() {
			return modelId;
		}

		public void setModelId(String modelId) {
			this.modelId = modelId;
		}

		public String getUnUseTryeNum() {
			return unUseTryeNum;
		}

		public void setUnUseTryeNum(String unUseTryeNum) {
			this.unUseTryeNum = unUseTryeNum;
		}

		public String getDates() {
			return dates;
		}

		public void setDates(String dates) {
			this.dates = dates;
		}

		public String getTyreNum() {
			return tyreNum;
		}

		public void setTyreNum(String tyreNum) {
			this.tyreNum = tyreNum;
		}

		public String getRemainPatternDepth() {
			return remainPatternDepth;
		}

		public void setRemainPatternDepth(String remainPatternDepth) {
			this.remainPatternDepth = remainPatternDepth;
		}

		public String getGoodId() {
			return goodId;
		}

		public void setGoodId(String goodId) {
			this.goodId = goodId;
		}

		public String getNowSignCN() {
			return nowSignCN;
		}

		public void setNowSignCN(String nowSignCN) {
			this.nowSignCN = nowSignCN;
		}

		public String getNowSign() {
			return nowSign;
		}

		public void setNowSign(String nowSign) {
			this.nowSign = nowSign;
		}

		public String getPathogenyExplain() {
			return pathogenyExplain;
		}

		public void setPathogenyExplain(String pathogenyExplain) {
			this.pathogenyExplain = pathogenyExplain;
		}

		public String getGoodName() {
			return goodName;
		}

		public void setGoodName(String goodName) {
			this.goodName = goodName;
		}
		
		
	

	}
}
