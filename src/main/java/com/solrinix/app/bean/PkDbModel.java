/*
 * Flat record of one goods entry keyed by company, storage and further ids, with num and realNum
 * as ints rather than the Strings that PkBackBean uses. Unlike the beans around it, it extends
 * nothing and has no behavior beyond getters and setters.
 */
package com.solrinix.app.bean;

public class PkDbModel {

    private String id;

    /**
     * Primitive ints default to 0, so an unset count cannot be told apart from a real zero.
     */
    private int num;

    private String goodsId;

    private String comId;

    private String storageId;

    private String huoWeiId;

    private String piCiId;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    /**
     * Ordinary fields declared after their accessors, stored independently of comId and storageId.
     */
    private String comName;

    private String storageName;

    private String endDate;

    /**
     * Paired with num, but no code here compares them or keeps one within the other.
     */
    private int realNum;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getHuoWeiId() {
        return huoWeiId;
    }

    public void setHuoWeiId(String huoWeiId) {
        this.huoWeiId = huoWeiId;
    }

    public String getPiCiId() {
        return piCiId;
    }

    public void setPiCiId(String piCiId) {
        this.piCiId = piCiId;
    }

    public int getRealNum() {
        return realNum;
    }

    public void setRealNum(int realNum) {
        this.realNum = realNum;
    }
}
