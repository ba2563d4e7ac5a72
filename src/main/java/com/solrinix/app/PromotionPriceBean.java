/*
 * Holds one promotion price record as a set of plain string fields plus a list of sales policy
 * entries, on top of whatever BaseBean carries. Each field is read and written only through its
 * own getter and setter, with no checks, defaults or conversion. Prices, counts, dates and flags
 * therefore stay exactly as the text given, and any parsing, comparison or validation falls to the
 * code that uses the bean.
 */
package com.solrinix.app;

import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;

import java.util.List;

/**
 * Every field starts as null and stays null until its setter is called.
 */
public class PromotionPriceBean extends BaseBean {

    /**
     * startDate and stopDate are raw strings, and nothing here checks that one comes before the
     * other or that either is a valid date.
     */
    private String startDate;
    private String clientSalesPolicyNewDetailId;
    private String giftName;
    private String giftNewImgSrc;
    /**
     * Gift count and the other count fields are text, so an empty or non-numeric value passes
     * through unchanged and the caller must parse it.
     */
    private String giftNum;
    private String giftId;
    private String giftUnit;
    private String finishNum;
    private String leaveNum;
    /**
     * maxNum and minNum are stored independently, with no check that the minimum does not exceed
     * the maximum.
     */
    private String maxNum;
    private String minNum;
    private String storeNum;
    private String userLeaveNum;
    private String compagePolicyRemark;
    private String fitGoodsNames;
    private String compagePolicyId;
    private String policyName;
    /**
     * estimatedPrice, oldPrice and price are kept as text with no rounding; comparing them as
     * strings orders by character, so "9" sorts after "10".
     */
    private String estimatedPrice;
    private String oldPrice;
    private String favourableOne;
    private String stopDate;
    /**
     * The sign and flag fields are strings whose accepted values are not defined in this class.
     */
    private String cannotUseCouponsSign;
    private String isUseIntegralPaySign;
    private String priceType;
    /**
     * discount is text as well, with no range or format enforced.
     */
    private String discount;
    private String goodsBatchSort;
    private String price;
    private String clientSalesPolicyGoodsNewId;
    private String priceTypeInfo;
    private String points;
    private String limitTimeAndNumFlag;

    /**
     * List of entries of the entity type nested in GoodsMessgeBean; it is null until
     * setSalesPolicy is called.
     */
    private List<GoodsMessgeBean.SalesPolicyEntity> salesPolicy;

    /**
     * Each getter returns its field as it is, or null if it was never set.
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Each setter stores the given value directly, accepting null or empty text.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getClientSalesPolicyNewDetailId() {
        return clientSalesPolicyNewDetailId;
    }

    public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
        this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNewImgSrc() {
        return giftNewImgSrc;
    }

    public void setGiftNewImgSrc(String giftNewImgSrc) {
        this.giftNewImgSrc = giftNewImgSrc;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftUnit() {
        return giftUnit;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getMinNum() {
        return minNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }


    /**
     * Returns the same list instance the bean holds, so changes a caller makes to it show up in
     * this bean.
     */
    public List<GoodsMessgeBean.SalesPolicyEntity> getSalesPolicy() {
        return salesPolicy;
    }

    /**
     * Stores the given list reference rather than a copy, so the caller and the bean share one
     * list afterward.
     */
    public void setSalesPolicy(List<GoodsMessgeBean.SalesPolicyEntity> salesPolicy) {
        this.salesPolicy = salesPolicy;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getUserLeaveNum() {
        return userLeaveNum;
    }

    public void setUserLeaveNum(String userLeaveNum) {
        this.userLeaveNum = userLeaveNum;
    }

    public String getCompagePolicyRemark() {
        return compagePolicyRemark;
    }

    public void setCompagePolicyRemark(String compagePolicyRemark) {
        this.compagePolicyRemark = compagePolicyRemark;
    }

    public String getFitGoodsNames() {
        return fitGoodsNames;
    }

    public void setFitGoodsNames(String fitGoodsNames) {
        this.fitGoodsNames = fitGoodsNames;
    }

    public String getCompagePolicyId() {
        return compagePolicyId;
    }

    public void setCompagePolicyId(String compagePolicyId) {
        this.compagePolicyId = compagePolicyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(String estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getFavourableOne() {
        return favourableOne;
    }

    public void setFavourableOne(String favourableOne) {
        this.favourableOne = favourableOne;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public String getCannotUseCouponsSign() {
        return cannotUseCouponsSign;
    }

    public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
        this.cannotUseCouponsSign = cannotUseCouponsSign;
    }

    public String getIsUseIntegralPaySign() {
        return isUseIntegralPaySign;
    }

    public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
        this.isUseIntegralPaySign = isUseIntegralPaySign;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoodsBatchSort() {
        return goodsBatchSort;
    }

    public void setGoodsBatchSort(String goodsBatchSort) {
        this.goodsBatchSort = goodsBatchSort;
    }

    /**
     * Returns the price text unchanged; callers wanting a number must convert it and handle bad
     * input themselves.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }

    public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
        this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
    }

    public String getPriceTypeInfo() {
        return priceTypeInfo;
    }

    public void setPriceTypeInfo(String priceTypeInfo) {
        this.priceTypeInfo = priceTypeInfo;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * Returns the flag text as stored, with no interpretation of its value.
     */
    public String getLimitTimeAndNumFlag() {
        return limitTimeAndNumFlag;
    }

    public void setLimitTimeAndNumFlag(String limitTimeAndNumFlag) {
        this.limitTimeAndNumFlag = limitTimeAndNumFlag;
    }




}
