/*
 * Holds sixteen String values behind plain accessors and implements Serializable, so an instance
 * can travel through standard Java serialization. The fields fall into two groups. One holds
 * goods, price, discount and id values. The other holds six limit values: minimum, maximum and
 * stock quantities plus a price sign, type and type info. No method parses, compares or enforces
 * these limits, so any check such as goodsNum lying between the minimum and maximum happens in
 * calling code.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any field
 * change breaks reading instances serialized before it.
 */
public class DetailsDetailBean implements Serializable{
    private String favourableOne;
    /**
     * discount, favourableOne, price and realPrice are independent text values; nothing here
     * derives realPrice from price and discount, so updating one never updates the others.
     */
    private String discount;
    private String goodsNum;
    private String goodsId;
    /**
     * These are two separate ids with similar names, and setting one leaves the other untouched,
     * so code must fill each from its own source.
     */
    private String clientSalesPolicyGoodsNewId;
    private String clientSalesPolicyNewId;
    private String realPrice;
    private String price;
    private String goodsName;
    private String goodsBatchSort;

    /**
     * The limits are text, so a quantity check must parse them first. For example, with min "2",
     * max "10" and goodsNum "12", the caller has to parse all three to find that 12 exceeds 10. A
     * null or blank limit needs its own rule.
     */
    private String limitClientSalesPolicyMinNum;    //最小起订数量
    private String limitClientSalesPolicyMaxNum;    //最大起订数量
    private String limitClientSalesPolicyStoreNum;    //库存限制
    /**
     * The price sign, type and type info are three separate strings, and no method ties them
     * together or checks that they agree.
     */
    private String limitClientSalesPolicyPriceSign;
    private String limitClientSalesPolicyPriceType;
    private String limitClientSalesPolicyPriceTypeInfo;

    public String getLimitClientSalesPolicyPriceType() {
        return limitClientSalesPolicyPriceType;
    }

    public void setLimitClientSalesPolicyPriceType(String limitClientSalesPolicyPriceType) {
        this.limitClientSalesPolicyPriceType = limitClientSalesPolicyPriceType;
    }

    public String getLimitClientSalesPolicyPriceTypeInfo() {
        return limitClientSalesPolicyPriceTypeInfo;
    }

    public void setLimitClientSalesPolicyPriceTypeInfo(String limitClientSalesPolicyPriceTypeInfo) {
        this.limitClientSalesPolicyPriceTypeInfo = limitClientSalesPolicyPriceTypeInfo;
    }

    public String getLimitClientSalesPolicyMinNum() {
        return limitClientSalesPolicyMinNum;
    }

    public void setLimitClientSalesPolicyMinNum(String limitClientSalesPolicyMinNum) {
        this.limitClientSalesPolicyMinNum = limitClientSalesPolicyMinNum;
    }

    public String getLimitClientSalesPolicyMaxNum() {
        return limitClientSalesPolicyMaxNum;
    }

    public void setLimitClientSalesPolicyMaxNum(String limitClientSalesPolicyMaxNum) {
        this.limitClientSalesPolicyMaxNum = limitClientSalesPolicyMaxNum;
    }

    public String getLimitClientSalesPolicyStoreNum() {
        return limitClientSalesPolicyStoreNum;
    }

    public void setLimitClientSalesPolicyStoreNum(String limitClientSalesPolicyStoreNum) {
        this.limitClientSalesPolicyStoreNum = limitClientSalesPolicyStoreNum;
    }

    public String getLimitClientSalesPolicyPriceSign() {
        return limitClientSalesPolicyPriceSign;
    }

    public void setLimitClientSalesPolicyPriceSign(String limitClientSalesPolicyPriceSign) {
        this.limitClientSalesPolicyPriceSign = limitClientSalesPolicyPriceSign;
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

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }

    public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
        this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
    }

    public String getClientSalesPolicyNewId() {
        return clientSalesPolicyNewId;
    }

    public void setClientSalesPolicyNewId(String clientSalesPolicyNewId) {
        this.clientSalesPolicyNewId = clientSalesPolicyNewId;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsBatchSort() {
        return goodsBatchSort;
    }

    public void setGoodsBatchSort(String goodsBatchSort) {
        this.goodsBatchSort = goodsBatchSort;
    }
}
