/*
 * Holds one goods record: a state and message, names for the goods, warehouse, storage and batch,
 * three counts, and a list of nested entries that each carry a bar code, a number and an id. Every
 * field is a plain property with a getter and setter, and nothing is checked, converted or copied
 * on the way in or out.
 */
package com.solrinix.app.tirescan;

import java.util.List;

public class TyreDetailBackBean {
    private String state;
    private String message;
    private String goodsName;
    private String comWarehouseName;
    private String comStorageName;
    private String goodsBatchName;
    /**
     * These three counts are kept as strings, not numbers, so any arithmetic needs parsing first,
     * and null or non-numeric text is stored as it is.
     */
    private String detailNum;
    private String detailLeaveNum;
    private String detailSendNum;
    /**
     * Stays null until setResult is called, so getResult can return null and a caller should check
     * before looping over it.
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

    /**
     * Keeps the passed list itself, so later changes to that list show through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so an entry can be built without an enclosing bean; its three values are also plain
     * strings.
     */
    public static class ResultBean {
        private String barCode;
        private String tyreNum;
        private String tyreNumId;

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

        public String getTyreNumId() {
            return tyreNumId;
        }

        public void setTyreNumId(String tyreNumId) {
            this.tyreNumId = tyreNumId;
        }
    }
}
