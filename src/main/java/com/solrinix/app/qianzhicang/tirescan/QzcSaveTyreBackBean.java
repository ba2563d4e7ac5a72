/*
 * Holds a reply's state and message together with one goods line's names and its total, leave and
 * send counts, all stored as strings. It has only plain getters and setters and no logic.
 */
package com.solrinix.app.qianzhicang.tirescan;

public class QzcSaveTyreBackBean {

    /**
     * Both are returned exactly as they were set, so each is null until a setter assigns it.
     */
    private String state;
    private String message;
    private String goodsName;
    private String comWarehouseName;
    private String comStorageName;
    private String goodsBatchName;
    /**
     * The three counts are text, not numbers. Comparing or adding them needs parsing first, and a
     * plain equals check treats "5" and "05" as different.
     */
    private String detailNum;
    private String detailLeaveNum;
    private String detailSendNum;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getComWarehouseName() {
        return comWarehouseName;
    }

    public void setComWarehouseName(String comWarehouseName) {
        this.comWarehouseName = comWarehouseName;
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

    public String getDetailNum() {
        return detailNum;
    }

    public void setDetailNum(String detailNum) {
        this.detailNum = detailNum;
    }

    public String getDetailLeaveNum() {
        return detailLeaveNum;
    }

    public void setDetailLeaveNum(String detailLeaveNum) {
        this.detailLeaveNum = detailLeaveNum;
    }

    public String getDetailSendNum() {
        return detailSendNum;
    }

    public void setDetailSendNum(String detailSendNum) {
        this.detailSendNum = detailSendNum;
    }

}
