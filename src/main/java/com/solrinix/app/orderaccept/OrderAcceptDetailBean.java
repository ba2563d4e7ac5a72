/*
 * Holds one order's header data and its line items as plain fields with getters and setters.
 * Nearly every value, including ids, status codes, flags, dates and amounts, is kept as a String,
 * so callers parse numbers and compare codes as strings themselves. Line items sit in a list of
 * the nested DetailsBean, which implements Serializable while the outer class does not. Each item
 * keeps current values beside old_ copies and x_ values, plus a cancel-check flag. Two boolean
 * fields are reached through two accessor pairs each, and both pairs read and write the same
 * field.
 */
package com.solrinix.app.orderaccept;

import com.solrinix.app.motorcade.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the default constructor. Every field starts null, or false for the two primitive
 * booleans, until a setter fills it.
 */
public class OrderAcceptDetailBean {
    /**
     * Like every id here it is a String. No parsing or validation happens in this class.
     */
    private String id;//订单id
    private String comId;//公司ID
    private String comPersonnelId;//业务员id
    /**
     * The codes in the note are strings such as "0" or "3", so callers compare them with string
     * equality, not as numbers. setState stores any other value unchanged.
     */
    private String state;//订单状态 state 0-审核未通过  1-已审核  2-待审；  3-配货中
    private String onLinePaymentModeId;//支付方式id
    private String sellSettlementWayId;//结算类型id

    /**
     * A string flag. This class enforces no set of allowed values.
     */
    private String autoMoveSign;//自动转移标志
    private String clientTel;//客户联系电话
    private String clientMobile;//客户手机号
    private String clientCounty;//客户县
    private String clientCity;//客户地市
    private String clientProvince;//客户省份
    private String clientPersonnelId;//客户经办人id(小码)
    private String clientPersonnelName;//客户经办人名称(小码)
    private String clientArea;//客户区位
    private String clientAddress;//客户具体地址
    private String remark;//订单说明
    private String sendPlace;//发货地点
    private String comName;//分公司名称
    private String clientName;//客户名称
    private String comPersonnelName;//业务员名称

    private String buildType;//建单类型
    private String message;
    /**
     * Primitive, so it defaults to false rather than null. It has two accessor pairs,
     * isZhongCeOrder/setZhongCeOrder and isIsZhongCeOrder/setIsZhongCeOrder, and both act on this
     * one field.
     */
    private boolean isZhongCeOrder;//是否中策单
    /**
     * Primitive and defaulting to false. Like isZhongCeOrder, it is shared by two accessor pairs:
     * isExternalSign/setExternalSign and isIsExternalSign/setIsExternalSign.
     */
    private boolean isExternalSign;//是否外限价


    private String serviceDate;//提车日期
    private String comDepartmentId;//部门id
    private String comDepartmentName;//部门名称
    private String invoiceTypeId;//发票类型id
    private String invoiceTypeName;//发票类型名称
    /**
     * Only "0" is described in the note. The class stores whatever string it is given.
     */
    private String formMallSign;//是否自主下单，0-否
    /**
     * The list reference is stored and returned as is, not copied. Changes made through the
     * caller's list show up in this bean.
     */
    private List<ImageBean> imgArray;
    private String sendModeId;//发货方式id
    private String sendModeName;//发货方式名称

    private String freightComId;//货务公司id
    private String freightComName;//货务公司名称


    /**
     * A plain string with no format enforced here.
     */
    private String dates;
    private String onLinePaymentModeName;//在线支付方式名称;


    /**
     * Despite the is prefix this is a String holding one of the codes "0", "1" or "2". Its getter
     * is getIsFreightSign, not a boolean accessor.
     */
    private String isFreightSign;//运费标志 0不含运费  1事前运费  2事后运费
    private String maybeIncomeDate;//预计回款日期
    /**
     * The codes in the note are kept as strings in this field, like the other codes.
     */
    private String orderTypeName;//订单类型名称  4（ 其他工具订单）,5（短息订单）,6（中策公司订单）
    /**
     * "1" and "2" are strings, so a check such as "2".equals(getUrgentSign()) is how a caller
     * tells one case from the other. A null value matches neither.
     */
    private String urgentSign;//促急单标志 1常规单 2急单
    private String radiateArea;//辐射区域
    private String number;//订单编号
    private String fromApp;//订单来源


    private String sellSettlementWayName;//结算类型名称
    private String autoPriceSign;//自动建单标志
    private String zhongCeOrderSn;//中策单号


    /**
     * Null until setDetails is called. The reference is shared with whoever set it.
     */
    private List<DetailsBean> details;


    /**
     * Returns the same list instance that was set, or null if none was.
     */
    public List<ImageBean> getImgArray() {
        return imgArray;
    }

    public void setImgArray(List<ImageBean> imgArray) {
        this.imgArray = imgArray;
    }

    public String getClientTel() {
        return clientTel;
    }

    public void setClientTel(String clientTel) {
        this.clientTel = clientTel;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    public String getClientCounty() {
        return clientCounty;
    }

    public void setClientCounty(String clientCounty) {
        this.clientCounty = clientCounty;
    }

    public String getClientCity() {
        return clientCity;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    public String getClientProvince() {
        return clientProvince;
    }

    public void setClientProvince(String clientProvince) {
        this.clientProvince = clientProvince;
    }

    public String getClientPersonnelId() {
        return clientPersonnelId;
    }

    public void setClientPersonnelId(String clientPersonnelId) {
        this.clientPersonnelId = clientPersonnelId;
    }

    public String getClientPersonnelName() {
        return clientPersonnelName;
    }

    public void setClientPersonnelName(String clientPersonnelName) {
        this.clientPersonnelName = clientPersonnelName;
    }

    public String getClientArea() {
        return clientArea;
    }

    public void setClientArea(String clientArea) {
        this.clientArea = clientArea;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendPlace() {
        return sendPlace;
    }

    public void setSendPlace(String sendPlace) {
        this.sendPlace = sendPlace;
    }

    public String getAutoMoveSign() {
        return autoMoveSign;
    }

    public void setAutoMoveSign(String autoMoveSign) {
        this.autoMoveSign = autoMoveSign;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    /**
     * Reads the same field as isIsZhongCeOrder, so both getters always return the same value.
     */
    public boolean isZhongCeOrder() {
        return isZhongCeOrder;
    }

    /**
     * Assigns without this. because the parameter name differs from the field name.
     */
    public void setZhongCeOrder(boolean zhongCeOrder) {
        isZhongCeOrder = zhongCeOrder;
    }

    public boolean isExternalSign() {
        return isExternalSign;
    }

    public void setExternalSign(boolean externalSign) {
        isExternalSign = externalSign;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }

    public void setSellSettlementWayName(String sellSettlementWayName) {
        this.sellSettlementWayName = sellSettlementWayName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getComDepartmentId() {
        return comDepartmentId;
    }

    public void setComDepartmentId(String comDepartmentId) {
        this.comDepartmentId = comDepartmentId;
    }

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(String invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public String getFormMallSign() {
        return formMallSign;
    }

    public void setFormMallSign(String formMallSign) {
        this.formMallSign = formMallSign;
    }

    /**
     * Returns the raw code string. No mapping to a label happens in this class.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public void setSendModeId(String sendModeId) {
        this.sendModeId = sendModeId;
    }

    public String getFreightComName() {
        return freightComName;
    }

    public void setFreightComName(String freightComName) {
        this.freightComName = freightComName;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public void setComDepartmentName(String comDepartmentName) {
        this.comDepartmentName = comDepartmentName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getOnLinePaymentModeName() {
        return onLinePaymentModeName;
    }

    public void setOnLinePaymentModeName(String onLinePaymentModeName) {
        this.onLinePaymentModeName = onLinePaymentModeName;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Returns the freight code string, not a boolean. For example, an order whose value is "1"
     * returns "1".
     */
    public String getIsFreightSign() {
        return isFreightSign;
    }

    public void setIsFreightSign(String isFreightSign) {
        this.isFreightSign = isFreightSign;
    }

    public String getMaybeIncomeDate() {
        return maybeIncomeDate;
    }

    public void setMaybeIncomeDate(String maybeIncomeDate) {
        this.maybeIncomeDate = maybeIncomeDate;
    }

    public String getOnLinePaymentModeId() {
        return onLinePaymentModeId;
    }

    public void setOnLinePaymentModeId(String onLinePaymentModeId) {
        this.onLinePaymentModeId = onLinePaymentModeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public void setSendModeName(String sendModeName) {
        this.sendModeName = sendModeName;
    }

    public String getUrgentSign() {
        return urgentSign;
    }

    public void setUrgentSign(String urgentSign) {
        this.urgentSign = urgentSign;
    }

    public String getFreightComId() {
        return freightComId;
    }

    public void setFreightComId(String freightComId) {
        this.freightComId = freightComId;
    }

    public String getRadiateArea() {
        return radiateArea;
    }

    public void setRadiateArea(String radiateArea) {
        this.radiateArea = radiateArea;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    /**
     * Reads a field declared further down the class. Declaration order does not matter for
     * instance fields used inside methods.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Declared among the accessors rather than with the other fields. It still defaults to null
     * like the rest.
     */
    private String clientId;//客户id

    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }

    public void setSellSettlementWayId(String sellSettlementWayId) {
        this.sellSettlementWayId = sellSettlementWayId;
    }

    public String getFromApp() {
        return fromApp;
    }

    public void setFromApp(String fromApp) {
        this.fromApp = fromApp;
    }

    /**
     * Second getter over isZhongCeOrder. Renaming or splitting that field must keep both accessor
     * pairs pointing at the same storage.
     */
    public boolean isIsZhongCeOrder() {
        return isZhongCeOrder;
    }

    /**
     * Writes the same field as setZhongCeOrder. If both are called, the later call decides the
     * value.
     */
    public void setIsZhongCeOrder(boolean zhongCeOrder) {
        isZhongCeOrder = zhongCeOrder;
    }

    public String getAutoPriceSign() {
        return autoPriceSign;
    }

    public void setAutoPriceSign(String autoPriceSign) {
        this.autoPriceSign = autoPriceSign;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    /**
     * Second getter over isExternalSign. It returns exactly what isExternalSign returns.
     */
    public boolean isIsExternalSign() {
        return isExternalSign;
    }

    /**
     * Writes the same field as setExternalSign, so the last of the two setters called wins.
     */
    public void setIsExternalSign(boolean externalSign) {
        isExternalSign = externalSign;
    }

    public String getZhongCeOrderSn() {
        return zhongCeOrderSn;
    }

    public void setZhongCeOrderSn(String zhongCeOrderSn) {
        this.zhongCeOrderSn = zhongCeOrderSn;
    }

    /**
     * Returns the live list. Editing a DetailsBean taken from it changes this order's line data
     * directly.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One line item of the order. It implements Serializable and declares no serialVersionUID, so
     * the JVM derives one from the class shape. Adding, removing or retyping a field changes it,
     * and stored or passed forms written before the change then fail to read.
     */
    public static class DetailsBean implements Serializable {
        /**
         * Charges, counts, prices and amounts in this class are Strings. Arithmetic needs parsing
         * by the caller, who must also handle null or empty values.
         */
        private String abrasionCharge;
        private String balanceCharge;
        private String canUseNum;
        private String comStorageId;
        private String comStorageName;
        private String comWarehouseId;
        private String comWarehouseName;
        private String couponsMoney;
        private String discount;
        private String favourable;
        private String favourableCount;
        private String favourableOne;
        private String favourablePrice;
        private String goodsId;
        private String goodsName;
        /**
         * The line item's own id, separate from the outer order id.
         */
        private String id;
        private String innertubeMatCharge;
        private String money;
        /**
         * Quantity kept as a string. Comparing "10" with "9" as strings orders them wrongly, so
         * numeric checks must parse first.
         */
        private String num;
        private String outStoreModeId;
        private String outStoreModeName;
        private String price;
        /**
         * Holds "1" or "0" as strings, per the note.
         */
        private String readOnlySign;//是否来源于中策，1是，0否
        private String remainNum;
        /**
         * Holds "0" or "1" as strings. A null value means the field was never set.
         */
        private String usePolicySign;//是否使用特价车政策 0否，1是
        private String settingPrice;//设置售价
        private String goodsBatchId;//商品批次ID
        private String goodsBatchName;//商品批次名称


        /**
         * Per the note this is the total quantity, stored as a string.
         */
        private String total;//总量
        /**
         * The old_ fields keep the values from before an unsaved edit. Nothing in this class
         * copies current values into them, so code that edits a line must set them itself before
         * changing the current values.
         */
        private String old_total;//剩余可出库数量,就是改变过数量，但没保存前，取原数量,如果改变过，就前半个总量相同
        private String old_favourable;//优惠
        private String old_favourablePrice;//优惠后金额
        private String old_money;//金额
        private String old_discount;//折扣
        private String old_price;//售价
        private String old_setFavourableOne;//原违约金
        /**
         * The x_ fields are plain strings with setters like the rest. No link to the unprefixed
         * fields is kept here.
         */
        private String x_favourableOne;//中策违约金
        private String x_lowestprice;
        private String x_priceFlag;
        private String x_pfj;
        private String x_price;
        /**
         * Holds "0" or "1" as strings. A line that was never set reads null, not "0".
         */
        private String isNewAddFlag;//是否是新增的明细，0 不是，1是

        /**
         * Primitive, so it defaults to false. Restoring defaults when a line is unchecked is up to
         * callers, since this class only stores the flag.
         */
        private boolean isCancelCheck;//不在被选中时要恢复默认值

        public String getIsNewAddFlag() {
            return isNewAddFlag;
        }

        public void setIsNewAddFlag(String isNewAddFlag) {
            this.isNewAddFlag = isNewAddFlag;
        }

        /**
         * Reads goodsBatchSort, which is declared just below. Field order has no effect on access
         * here.
         */
        public String getGoodsBatchSort() {
            return goodsBatchSort;
        }

        public void setGoodsBatchSort(String goodsBatchSort) {
            this.goodsBatchSort = goodsBatchSort;
        }

        /**
         * Declared after its accessors and still defaults to null like the other fields.
         */
        private String goodsBatchSort;//商品批次排序

        public boolean isCancelCheck() {
            return isCancelCheck;
        }

        /**
         * Assigns without this. since the parameter name differs from the field.
         */
        public void setCancelCheck(boolean cancelCheck) {
            isCancelCheck = cancelCheck;
        }

        /**
         * Returns the saved pre-edit total, or null if no one captured it.
         */
        public String getOld_total() {
            return old_total;
        }

        public void setOld_total(String old_total) {
            this.old_total = old_total;
        }

        public String getOld_favourable() {
            return old_favourable;
        }

        public void setOld_favourable(String old_favourable) {
            this.old_favourable = old_favourable;
        }

        public String getOld_favourablePrice() {
            return old_favourablePrice;
        }

        public void setOld_favourablePrice(String old_favourablePrice) {
            this.old_favourablePrice = old_favourablePrice;
        }

        public String getOld_money() {
            return old_money;
        }

        public void setOld_money(String old_money) {
            this.old_money = old_money;
        }

        public String getOld_discount() {
            return old_discount;
        }

        public void setOld_discount(String old_discount) {
            this.old_discount = old_discount;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getOld_setFavourableOne() {
            return old_setFavourableOne;
        }

        public void setOld_setFavourableOne(String old_setFavourableOne) {
            this.old_setFavourableOne = old_setFavourableOne;
        }

        public String getX_favourableOne() {
            return x_favourableOne;
        }

        public void setX_favourableOne(String x_favourableOne) {
            this.x_favourableOne = x_favourableOne;
        }

        public String getX_lowestprice() {
            return x_lowestprice;
        }

        public void setX_lowestprice(String x_lowestprice) {
            this.x_lowestprice = x_lowestprice;
        }

        public String getX_priceFlag() {
            return x_priceFlag;
        }

        public void setX_priceFlag(String x_priceFlag) {
            this.x_priceFlag = x_priceFlag;
        }

        public String getX_pfj() {
            return x_pfj;
        }

        public void setX_pfj(String x_pfj) {
            this.x_pfj = x_pfj;
        }

        public String getX_price() {
            return x_price;
        }

        public void setX_price(String x_price) {
            this.x_price = x_price;
        }

        /**
         * Returns the current total string, which may differ from getOld_total while an edit is
         * unsaved.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getBalanceCharge() {
            return balanceCharge;
        }

        public void setBalanceCharge(String balanceCharge) {
            this.balanceCharge = balanceCharge;
        }

        public String getFavourablePrice() {
            return favourablePrice;
        }

        public void setFavourablePrice(String favourablePrice) {
            this.favourablePrice = favourablePrice;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }

        public String getFavourable() {
            return favourable;
        }

        public void setFavourable(String favourable) {
            this.favourable = favourable;
        }

        /**
         * Id of this detail line, not of the order that holds it.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getUsePolicySign() {
            return usePolicySign;
        }

        public void setUsePolicySign(String usePolicySign) {
            this.usePolicySign = usePolicySign;
        }

        /**
         * Amount as a string. Nothing here recomputes it from price and num, so callers keep them
         * consistent.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getReadOnlySign() {
            return readOnlySign;
        }

        public void setReadOnlySign(String readOnlySign) {
            this.readOnlySign = readOnlySign;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getFavourableOne() {
            return favourableOne;
        }

        public void setFavourableOne(String favourableOne) {
            this.favourableOne = favourableOne;
        }

        public String getCouponsMoney() {
            return couponsMoney;
        }

        public void setCouponsMoney(String couponsMoney) {
            this.couponsMoney = couponsMoney;
        }

        public String getOutStoreModeName() {
            return outStoreModeName;
        }

        public void setOutStoreModeName(String outStoreModeName) {
            this.outStoreModeName = outStoreModeName;
        }

        public String getAbrasionCharge() {
            return abrasionCharge;
        }

        public void setAbrasionCharge(String abrasionCharge) {
            this.abrasionCharge = abrasionCharge;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getFavourableCount() {
            return favourableCount;
        }

        public void setFavourableCount(String favourableCount) {
            this.favourableCount = favourableCount;
        }

        public String getInnertubeMatCharge() {
            return innertubeMatCharge;
        }

        public void setInnertubeMatCharge(String innertubeMatCharge) {
            this.innertubeMatCharge = innertubeMatCharge;
        }

        public String getCanUseNum() {
            return canUseNum;
        }

        public void setCanUseNum(String canUseNum) {
            this.canUseNum = canUseNum;
        }

        /**
         * Quantity string as set. No range or sign check is applied.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOutStoreModeId() {
            return outStoreModeId;
        }

        public void setOutStoreModeId(String outStoreModeId) {
            this.outStoreModeId = outStoreModeId;
        }

        /**
         * Holds the set sale price as a string. It is independent of price, and nothing here ties
         * the two together.
         */
        public String getSettingPrice() {
            return settingPrice;
        }

        public void setSettingPrice(String settingPrice) {
            this.settingPrice = settingPrice;
        }

        /**
         * Returns the goods name as set, or null if never set.
         */
        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }


}
