/*
 * Holds one identification detail record as plain mutable state: private String fields, each with
 * a getter and a setter, plus a list of image entries whose element type is nested in
 * ClientDetailInfo. No method computes, validates or converts anything. Each getter returns
 * exactly what its setter last stored, and every field is null until it is set. Prices, amounts,
 * dates and the percentage are all kept as text, so any arithmetic or date handling has to happen
 * in the code that reads them.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor and are
 * filled one setter at a time; nothing forces any field to be set.
 */
public class IdentifyDetailBean extends BaseBean {
    /**
     * This field, matPrice, shoePrice, abrasionMoney and discountMoney are all Strings. A value
     * such as "12.50" must be parsed before use, and Double.parseDouble throws on null or blank
     * text, so readers must guard both cases.
     */
    private String innertubePrice;//内胎单价
    private String matPrice;//垫带单价
    private String detailRemark;//备注
    private String pathogenyExplain;//致病因说明
    private String payforNumber;//签发号码
    /**
     * Here and in judgeDate and payforDate the date is plain text with no enforced format.
     * Comparing two of them as strings orders them correctly only if both use the same fixed-width
     * layout.
     */
    private String receiveDate;//接收时间
    private String receiveNumber;//接收机号
    /**
     * This yes/no answer is held as a String, not a boolean. The class defines no accepted values,
     * so a check must match whatever text the setter received.
     */
    private String tyreNumStatus;//是否更换新胎
    private String comStorage; //货位
    private String comWarehouse; //仓库
    private String number;//条形码
    private String payforWay;//鉴定方式
    private String payforSign;//鉴定状态
    private String judgeNum;//一次鉴定员工
    /**
     * The getter and setter keep the field's exact spelling. Bean-style property access derives
     * the name chargePatterdDepth from them, so renaming only one side breaks that pairing.
     */
    private String chargePatterdDepth;//原花纹尺寸
    private String tyreNum;//规格
    private String judgeResultName;//一次鉴定结果
    /**
     * Like chargePatterdDepth this depth is text, so a worn amount such as "8" minus "3" = 5 needs
     * both values parsed first.
     */
    private String remainPatternDepth;//现花纹尺寸
    private String abrasionMoney;//磨损赔价
    private String pathogenyName;//致病因
    private String judgeDate;//鉴定结束时间
    private String clientSortName;//客户分类
    private String statusSign;//状态
    private String discountMoney;//优惠金额
    private String batchName;//批次
    /**
     * This is only a String: nothing bounds it to 0 through 100 or fixes whether half is written
     * "50" or "0.5".
     */
    private String cpayforTyrePercent;//指定轮胎赔偿百分比%
    private String unitName; //单位
    private String clientName;//客户名称
    private String payforDate;//付款时间
    private String shoePrice;//外胎单价
    private String goodsName;//品类
    /**
     * This stays null until setImgArray is called. The setter keeps the caller's list object
     * itself, so later edits to that list show through getImgArray, and edits made through the
     * returned list reach the caller's list.
     */
    private List<ClientDetailInfo.ImageBackBean> imgArray;//图片

    public String getInnertubePrice() {
        return innertubePrice;
    }

    public void setInnertubePrice(String innertubePrice) {
        this.innertubePrice = innertubePrice;
    }

    public String getMatPrice() {
        return matPrice;
    }

    public void setMatPrice(String matPrice) {
        this.matPrice = matPrice;
    }

    public String getDetailRemark() {
        return detailRemark;
    }

    public void setDetailRemark(String detailRemark) {
        this.detailRemark = detailRemark;
    }

    public String getPathogenyExplain() {
        return pathogenyExplain;
    }

    public void setPathogenyExplain(String pathogenyExplain) {
        this.pathogenyExplain = pathogenyExplain;
    }

    public String getPayforNumber() {
        return payforNumber;
    }

    public void setPayforNumber(String payforNumber) {
        this.payforNumber = payforNumber;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public String getTyreNumStatus() {
        return tyreNumStatus;
    }

    public void setTyreNumStatus(String tyreNumStatus) {
        this.tyreNumStatus = tyreNumStatus;
    }

    public String getComStorage() {
        return comStorage;
    }

    public void setComStorage(String comStorage) {
        this.comStorage = comStorage;
    }

    public String getComWarehouse() {
        return comWarehouse;
    }

    public void setComWarehouse(String comWarehouse) {
        this.comWarehouse = comWarehouse;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPayforWay() {
        return payforWay;
    }

    public void setPayforWay(String payforWay) {
        this.payforWay = payforWay;
    }

    public String getPayforSign() {
        return payforSign;
    }

    public void setPayforSign(String payforSign) {
        this.payforSign = payforSign;
    }

    public String getJudgeNum() {
        return judgeNum;
    }

    public void setJudgeNum(String judgeNum) {
        this.judgeNum = judgeNum;
    }

    public String getChargePatterdDepth() {
        return chargePatterdDepth;
    }

    public void setChargePatterdDepth(String chargePatterdDepth) {
        this.chargePatterdDepth = chargePatterdDepth;
    }

    public String getTyreNum() {
        return tyreNum;
    }

    public void setTyreNum(String tyreNum) {
        this.tyreNum = tyreNum;
    }

    public String getJudgeResultName() {
        return judgeResultName;
    }

    public void setJudgeResultName(String judgeResultName) {
        this.judgeResultName = judgeResultName;
    }

    public String getRemainPatternDepth() {
        return remainPatternDepth;
    }

    public void setRemainPatternDepth(String remainPatternDepth) {
        this.remainPatternDepth = remainPatternDepth;
    }

    public String getAbrasionMoney() {
        return abrasionMoney;
    }

    public void setAbrasionMoney(String abrasionMoney) {
        this.abrasionMoney = abrasionMoney;
    }

    public String getPathogenyName() {
        return pathogenyName;
    }

    public void setPathogenyName(String pathogenyName) {
        this.pathogenyName = pathogenyName;
    }

    public String getJudgeDate() {
        return judgeDate;
    }

    public void setJudgeDate(String judgeDate) {
        this.judgeDate = judgeDate;
    }

    public String getClientSortName() {
        return clientSortName;
    }

    public void setClientSortName(String clientSortName) {
        this.clientSortName = clientSortName;
    }

    public String getStatusSign() {
        return statusSign;
    }

    public void setStatusSign(String statusSign) {
        this.statusSign = statusSign;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getCpayforTyrePercent() {
        return cpayforTyrePercent;
    }

    public void setCpayforTyrePercent(String cpayforTyrePercent) {
        this.cpayforTyrePercent = cpayforTyrePercent;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getPayforDate() {
        return payforDate;
    }

    public void setPayforDate(String payforDate) {
        this.payforDate = payforDate;
    }

    public String getShoePrice() {
        return shoePrice;
    }

    public void setShoePrice(String shoePrice) {
        this.shoePrice = shoePrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<ClientDetailInfo.ImageBackBean> getImgArray() {
        // Returns the stored reference, which may be null or empty; callers should check both
        // before reading the first image.
        return imgArray;
    }

    public void setImgArray(List<ClientDetailInfo.ImageBackBean> imgArray) {
        this.imgArray = imgArray;
    }
}
