/*
 * Holds the same state, message, goods and count fields as QzcSaveTyreBackBean, plus a list of
 * per-tyre entries. Each entry has an id, a bar code and a tyre number. Every member is a plain
 * getter and setter pair with no logic.
 */
package com.solrinix.app.qianzhicang.tirescan;

import java.util.List;

public class QzcTyreDetailBackBean {

    private String state;
    private String message;
    private String goodsName;
    private String comWarehouseName;
    private String comStorageName;
    private String goodsBatchName;
    private String detailNum;
    private String detailLeaveNum;
    private String detailSendNum;
    /**
     * getResult returns this field exactly as it was set, so it is null unless setResult was
     * called. Callers should check for null before looping over it.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One tyre's identifiers, all strings. The class is nested and static, so an entry can be
     * created without an outer bean.
     */
    public static class ResultBean {

        private String tyreNumId;
        private String barCode;
        private String tyreNum;

        public String getTyreNumId() {
            return tyreNumId;
        }

        public void setTyreNumId(String tyreNumId) {
            this.tyreNumId = tyreNumId;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }
    }
}
