/*
 * Holds the reply to saving a scanned tyre: a state and message, plus the goods, warehouse,
 * storage and batch names and three counts for the detail line, each kept as a String with a plain
 * getter and setter.
 */
package com.solrinix.app.qianzhicang.allotscan;

public class QzcAllotSaveTyreBackBean {

    /**
     * state : success  失败 error
     * message : 对应接口返回信息
     * goodsName : 商品名称
     * comWarehouseName : 所属仓库
     * comStorageName : 轮胎小仓
     * goodsBatchName : 批次
     * detailNum : 商品总数
     * detailLeaveNum : 扫描总数
     * detailSendNum : 已提交数
     */

    private String state;
    private String message;
    /**
     * Display names for the detail line; no fallback is applied here, unlike the scanning adapter,
     * which shows a placeholder when the goods name is empty.
     */
    private String goodsName;
    private String comWarehouseName;
    private String comStorageName;
    private String goodsBatchName;
    /**
     * The counts stay as Strings, so any sum or comparison needs parsing first; each is null until
     * its setter is called.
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

    /**
     * The three counts are stored independently; nothing here checks that the scanned and sent
     * counts stay within the total.
     */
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
