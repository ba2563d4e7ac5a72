/*
 * Holds the tyre detail reply for an allot line: the same state, message, names and String counts
 * as the save reply, plus a result list of per-tyre rows. Each ResultBean carries one tyre's
 * barCode, tyreNum and tyreNumId, all as Strings, and the outer object only stores the list it is
 * given.
 */
package com.solrinix.app.qianzhicang.allotscan;

import java.util.List;

public class QzcAllotTyreDetailBackBean {

    /**
     * state and message report how the request went; the remaining header fields describe the line
     * the tyres in result belong to.
     */
    private String state;
    private String message;
    private String goodsName;
    private String comWarehouseName;
    private String comStorageName;
    private String goodsBatchName;
    /**
     * Counts are text, so arithmetic needs parsing; detailNum, detailLeaveNum and detailSendNum
     * are not checked against one another.
     */
    private String detailNum;
    private String detailLeaveNum;
    private String detailSendNum;
    /**
     * Null until setResult is called, so callers should check before iterating; setResult keeps
     * the caller's list itself, so later changes to that list show here.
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
     * One row per tyre; all three values are Strings and none is validated.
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
