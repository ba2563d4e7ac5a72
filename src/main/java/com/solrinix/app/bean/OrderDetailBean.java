/*
 * Carries one document's detail as plain data: header strings such as number, client and totals,
 * payment and balance fields, workflow state, images and two lists of goods. The result list holds
 * the nested ResultEntity with per-item price, stock and history fields, and outStoreResult holds
 * the smaller inner Goods class with a name and a quantity. Each field has a getter and setter;
 * apart from ResultEntity.getType, which turns a null type into the text "null", each getter
 * returns its field as is. Amounts and counts stay strings, so callers parse them before doing
 * arithmetic.
 */
package com.solrinix.app.bean;

import com.solrinix.app.motorcade.bean.ImageBean;

import java.util.List;

/**
 * 出货单详情对象
 */
public class OrderDetailBean extends BaseBean {

	/**
	 * Holds OrderDetailBean.ResultEntity, which is a different class from OrderBean.ResultEntity
	 * despite the same simple name; code that uses both has to qualify one of them.
	 */
	private List<ResultEntity> result;
	/**
	 * Holds Goods, a non-static inner class, so each element is bound to an enclosing
	 * OrderDetailBean instance.
	 */
	private List<Goods> outStoreResult;

	private String dates;
	private String number;
	private String comDepartment;// 部门
	private String comPersonnel;// 制单人
	private String client;
	private String id;
	/**
	 * Stored as received; nothing here recomputes it from the money values in result, so editing
	 * rows leaves it unchanged.
	 */
	private String sumMoney;// 金额相加
	/**
	 * Likewise never recomputed from the num or outNum values of the rows.
	 */
	private String sumNum;// 数量相加
	private String checkSign;
	private String fromWhere;
	private String remark;
	private String com;

	// 签收 为true展示提交，为false展示确认
	// 按钮 界面
	// （为任意值不包括true时，LeadingInActivity根据canInvalidateSign的值判断是否展示微信二维码入口，为true展示，其他不展示）

	// true 表示能作废 deliver_order_list
	// true 表示订单生成的签收单
	private String canInvalidateSign;// 签收用的

	private String overdraftquota;// 欠款
	/**
	 * The old and sell groups mirror each other field for field (ids money, remark, money, payment
	 * mode name and id); no code links the two groups, so each one is set and read on its own.
	 */
	private String oldBalanceIdsMoney;// 只剩最后一个可用余额,old
	private String oldBalanceRemark;// 可用余额old
	private String oldBalanceMoney;// 可用余额old
	private String oldPaymentModeName;// 付款类型old
	private String oldPaymentModeId;// 付款类型old
	private String sellBalanceIdsMoney;// 可用余额sell
	private String sellBalanceRemark;// 可用余额sell
	private String sellBalanceMoney;// 可用余额sell
	private String sellPaymentModeName;// 付款类型sell
	private String sellPaymentModeId;// 付款类型sell
	/**
	 * clientDebtIds, sendMode, sellSettlementWay and invoiceType share one note but are
	 * independent strings; setting one neither fills nor clears the others.
	 */
	private String clientDebtIds;// 补单
	private String sendMode;// 补单
	private String sellSettlementWay;// 补单
	private String invoiceType;// 补单
	/**
	 * Holds the difference exactly as given; nothing here subtracts the two amounts or checks for
	 * a negative result.
	 */
	private String clientExtend3;// 可开金额减已开金额
    private String address;// 送货地址
    private String agreeMoney;// 约款
	/**
	 * A separate field from agreeMoney; neither setter updates the other.
	 */
	private String minusAgreeMoney; // 约款参与减数计算

    /** 是否启动流程 */
    private boolean isUseWorkFlow;
    /** 流程出口 */
    private List<String> workflowOutcome;
    /** 流程出口的数量 */
    private int workflowOutcomeSize;
	/** 对应于列表选中对象的Id */
	private String processInstanceId;

	/** 待签总欠款 */
	private String leaveArrearageMoney;

	private String freightComName;// 快递公司名称

	/**
	 * Null until set; the setter keeps the caller's list reference, not a copy.
	 */
	private List<ImageBean> imgArray;// 流程转入对应上传的图片

	// 退货原因
	private String returnRemark;

	public String getReturnRemark() {
		return returnRemark;
	}

	public void setReturnRemark(String returnRemark) {
		this.returnRemark = returnRemark;
	}

	public String getFreightComName() {
		return freightComName;
	}

	public void setFreightComName(String freightComName) {
		this.freightComName = freightComName;
	}

	public List<ImageBean> getImgArray() {
		return imgArray;
	}

	public void setImgArray(List<ImageBean> imgArray) {
		this.imgArray = imgArray;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getClientExtend3() {
		return clientExtend3;
	}

	public void setClientExtend3(String clientExtend3) {
		this.clientExtend3 = clientExtend3;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getSellSettlementWay() {
		return sellSettlementWay;
	}

	public void setSellSettlementWay(String sellSettlementWay) {
		this.sellSettlementWay = sellSettlementWay;
	}

	public String getSendMode() {
		return sendMode;
	}

	public void setSendMode(String sendMode) {
		this.sendMode = sendMode;
	}

	public String getClientDebtIds() {
		return clientDebtIds;
	}

	public void setClientDebtIds(String clientDebtIds) {
		this.clientDebtIds = clientDebtIds;
	}

	public String getSellPaymentModeId() {
		return sellPaymentModeId;
	}

	public void setSellPaymentModeId(String sellPaymentModeId) {
		this.sellPaymentModeId = sellPaymentModeId;
	}

	public String getSellPaymentModeName() {
		return sellPaymentModeName;
	}

	public void setSellPaymentModeName(String sellPaymentModeName) {
		this.sellPaymentModeName = sellPaymentModeName;
	}

	public String getSellBalanceMoney() {
		return sellBalanceMoney;
	}

	public void setSellBalanceMoney(String sellBalanceMoney) {
		this.sellBalanceMoney = sellBalanceMoney;
	}

	public String getSellBalanceRemark() {
		return sellBalanceRemark;
	}

	public void setSellBalanceRemark(String sellBalanceRemark) {
		this.sellBalanceRemark = sellBalanceRemark;
	}

	public String getSellBalanceIdsMoney() {
		return sellBalanceIdsMoney;
	}

	public void setSellBalanceIdsMoney(String sellBalanceIdsMoney) {
		this.sellBalanceIdsMoney = sellBalanceIdsMoney;
	}

	public String getOldPaymentModeId() {
		return oldPaymentModeId;
	}

	public void setOldPaymentModeId(String oldPaymentModeId) {
		this.oldPaymentModeId = oldPaymentModeId;
	}

	public String getOldPaymentModeName() {
		return oldPaymentModeName;
	}

	public void setOldPaymentModeName(String oldPaymentModeName) {
		this.oldPaymentModeName = oldPaymentModeName;
	}

	public String getOldBalanceMoney() {
		return oldBalanceMoney;
	}

	public void setOldBalanceMoney(String oldBalanceMoney) {
		this.oldBalanceMoney = oldBalanceMoney;
	}

	public String getOldBalanceRemark() {
		return oldBalanceRemark;
	}

	public void setOldBalanceRemark(String oldBalanceRemark) {
		this.oldBalanceRemark = oldBalanceRemark;
	}

	public String getOldBalanceIdsMoney() {
		return oldBalanceIdsMoney;
	}

	public void setOldBalanceIdsMoney(String oldBalanceIdsMoney) {
		this.oldBalanceIdsMoney = oldBalanceIdsMoney;
	}

	public String getAgreeMoney() {
		return agreeMoney;
	}

	public void setAgreeMoney(String agreeMoney) {
		this.agreeMoney = agreeMoney;
	}

	public String getMinusAgreeMoney() {
		return minusAgreeMoney;
	}

	public void setMinusAgreeMoney(String minusAgreeMoney) {
		this.minusAgreeMoney = minusAgreeMoney;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

    /**
     * Returns the stored list, or null if it was never set; its length is not tied to
     * workflowOutcomeSize.
     */
    public List<String> getWorkflowOutcome() {
        return workflowOutcome;
    }

    public void setWorkflowOutcome(List<String> workflowOutcome) {
        this.workflowOutcome = workflowOutcome;
    }

    /**
     * Returns a separately stored count that is 0 by default and never derived from
     * workflowOutcome: a list of 3 outcomes with no call to setWorkflowOutcomeSize still reports
     * 0.
     */
    public int getWorkflowOutcomeSize() {
        return workflowOutcomeSize;
    }

    public void setWorkflowOutcomeSize(int workflowOutcomeSize) {
        this.workflowOutcomeSize = workflowOutcomeSize;
    }

    /**
     * Because of the is-prefix form, JavaBeans introspection sees this pair as a property named
     * useWorkFlow, while the field itself is named isUseWorkFlow; it is false until set.
     */
    public boolean isUseWorkFlow() {
        return isUseWorkFlow;
    }

    public void setUseWorkFlow(boolean useWorkFlow) {
        isUseWorkFlow = useWorkFlow;
    }

	public String getLeaveArrearageMoney() {
		return leaveArrearageMoney;
	}

	public void setLeaveArrearageMoney(String leaveArrearageMoney) {
		this.leaveArrearageMoney = leaveArrearageMoney;
	}

	public String getComPersonnel() {
		return comPersonnel;
	}

	public void setComPersonnel(String comPersonnel) {
		this.comPersonnel = comPersonnel;
	}

	public String getOverdraftquota() {
		return overdraftquota;
	}

	public void setOverdraftquota(String overdraftquota) {
		this.overdraftquota = overdraftquota;
	}

	public String getCom() {
		return com;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<Goods> getOutStoreResult() {
		return outStoreResult;
	}

	public void setOutStoreResult(List<Goods> outStoreResult) {
		this.outStoreResult = outStoreResult;
	}

	public void setCanInvalidateSign(String canInvalidateSign) {
		this.canInvalidateSign = canInvalidateSign;
	}

	public String getCheckSign() {
		return checkSign;
	}

	public void setCheckSign(String checkSign) {
		this.checkSign = checkSign;
	}

	public String getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(String fromWhere) {
		this.fromWhere = fromWhere;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public void setComDepartment(String comDepartment) {
		this.comDepartment = comDepartment;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setSumMoney(String sumMoney) {
		this.sumMoney = sumMoney;
	}

	public void setSumNum(String sumNum) {
		this.sumNum = sumNum;
	}

	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	/**
	 * Returns the raw text; a String equals test against "true" is case-sensitive, so "TRUE" or "
	 * true" would not match.
	 */
	public String getCanInvalidateSign() {
		return canInvalidateSign;
	}

	public String getClient() {
		return client;
	}

	public String getComDepartment() {
		return comDepartment;
	}

	public String getDates() {
		return dates;
	}

	public String getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	public String getSumMoney() {
		return sumMoney;
	}

	public String getSumNum() {
		return sumNum;
	}

	public List<ResultEntity> getResult() {
		return result;
	}

	/**
	 * A static nested item row for the result list with no link to OrderBean.ResultEntity; it is
	 * neither Parcelable nor Serializable, and every field is a string.
	 */
	public static class ResultEntity {

		/** 商品批号 */
		private String goodsBatchName;
		/** 商品仓库 */
		private String comStorageName;
		/** 商品自定义备注 */
		private String priceDetailRemark;
		/** 商品三级分类（？） */
		private String type;
		/** 可用余额总金额 */
		private String balanceTotalPrice;
		/** 商品仓库id */
		private String comWarehouse;
		/** 商品仓库 */
		private String comWarehouseName;
		/** 优惠阶梯 */
		private String favourable;
		/** 商品id */
		private String id;
		/** 购买数量 */
		private String outNum;
		/** 上次购买时间 */
		private String lastDate;
		/** 销售价格底价 */
		private String tradeprice1;
		/** 价格策略 低价（？） */
		private String lowestprice;
		/** 上次购买价格 */
		private String lastPrice;
		/** 出货方式（？） */
		private String outStoreMode;

		/** 商品名称 */
		private String goodsName;
		/** 商品价格 */
		private String money;
		/** 商品个数 */
		private String num;
		/** 商品原价 */
		private String price;

		/**
		 * Returns the warehouse id; comWarehouseName and comStorageName are separate fields, and
		 * none of the three is derived from another.
		 */
		public String getComWarehouse() {
			return comWarehouse;
		}

		public void setComWarehouse(String comWarehouse) {
			this.comWarehouse = comWarehouse;
		}

		public String getComStorageName() {
			return comStorageName;
		}

		public void setComStorageName(String comStorageName) {
			this.comStorageName = comStorageName;
		}

		public String getGoodsBatchName() {
			return goodsBatchName;
		}

		public void setGoodsBatchName(String goodsBatchName) {
			this.goodsBatchName = goodsBatchName;
		}

		public String getPriceDetailRemark() {
			return priceDetailRemark;
		}

		public void setPriceDetailRemark(String priceDetailRemark) {
			this.priceDetailRemark = priceDetailRemark;
		}

		public String getBalanceTotalPrice() {
			return balanceTotalPrice;
		}

		public void setBalanceTotalPrice(String balanceTotalPrice) {
			this.balanceTotalPrice = balanceTotalPrice;
		}

		public String getComWarehouseName() {
			return comWarehouseName;
		}

		public void setComWarehouseName(String comWarehouseName) {
			this.comWarehouseName = comWarehouseName;
		}

		/**
		 * Concatenating with "" means this never returns null: a null type comes back as the
		 * four-letter text "null", and "3" comes back as "3". A test for a missing type therefore
		 * finds the text "null" here, not a null reference, unlike every other getter in this
		 * class.
		 */
		public String getType() {
			return "" + type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getFavourable() {
			return favourable;
		}

		public void setFavourable(String favourable) {
			this.favourable = favourable;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * outNum and num are separate fields, and neither getter falls back to the other.
		 */
		public String getOutNum() {
			return outNum;
		}

		public void setOutNum(String outNum) {
			this.outNum = outNum;
		}

		public String getLastDate() {
			return lastDate;
		}

		public void setLastDate(String lastDate) {
			this.lastDate = lastDate;
		}

		/**
		 * tradeprice1, lowestprice, lastPrice, price and money are separate strings; no getter
		 * compares them or derives one from another.
		 */
		public String getTradeprice1() {
			return tradeprice1;
		}

		public void setTradeprice1(String tradeprice1) {
			this.tradeprice1 = tradeprice1;
		}

		public String getLowestprice() {
			return lowestprice;
		}

		public void setLowestprice(String lowestprice) {
			this.lowestprice = lowestprice;
		}

		public String getLastPrice() {
			return lastPrice;
		}

		public void setLastPrice(String lastPrice) {
			this.lastPrice = lastPrice;
		}

		public String getOutStoreMode() {
			return outStoreMode;
		}

		public void setOutStoreMode(String outStoreMode) {
			this.outStoreMode = outStoreMode;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getMoney() {
			return money;
		}

		public String getNum() {
			return num;
		}

		public String getPrice() {
			return price;
		}

	}

	/**
	 * Declared without static, so each instance holds a hidden reference to an OrderDetailBean and
	 * can only be created through one, as outer.new Goods(); it carries just a name and an outNum.
	 */
	public class Goods {
		private String goodsName;
		private String outNum;

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		/**
		 * Text like ResultEntity.outNum, but nothing keeps the two related.
		 */
		public String getOutNum() {
			return outNum;
		}

		public void setOutNum(String outNum) {
			this.outNum = outNum;
		}

	}

}
