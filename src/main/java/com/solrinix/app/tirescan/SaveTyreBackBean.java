/*
 * Holds a response whose state and message come with one detail line's goods name, warehouse,
 * storage location, batch, and ordered, remaining and scanned counts. Every field, counts
 * included, is kept as a String, so callers must parse the counts before doing arithmetic or
 * numeric comparison.
 */
package com.solrinix.app.tirescan;

public class SaveTyreBackBean {
    /**
     * Nothing in this class gives state or message a meaning; the code that reads this bean
     * decides which state value means success.
     */
    private String state;
    private String message;
    private String goodsName;       //商品名
    private String comWarehouseName;    //仓库
    private String comStorageName;      //仓位
    private String goodsBatchName;      //批号
    /**
     * These three counts are text, and a missing value stays null rather than becoming zero.
     */
    private String detailNum;           //数量
    private String detailLeaveNum;      //剩余数量
    private String detailSendNum;       //已扫描数量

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
