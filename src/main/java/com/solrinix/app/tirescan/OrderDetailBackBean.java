/*
 * Plain data holder for an order detail: top-level fields plus a list of ResultBean rows, each
 * carrying ID and name pairs for batch, storage, warehouse and goods. Every field has a matching
 * getter and setter and no other logic. Every scalar is a String, including those named as counts,
 * so callers must parse them and cope with null or non-numeric text.
 */
package com.solrinix.app.tirescan;

import java.util.List;

public class OrderDetailBackBean {

    private String message;
    private String state;
    /**
     * Held as text, so any numeric use needs parsing by the caller; the field stays null until its
     * setter is called.
     */
    private String num;
    private String sendNum;
    private String leaveNum;
    private String number;
    /**
     * A String rather than a boolean, so checks against it must compare text values.
     */
    private String isBuildOutStoreSign;
    /**
     * Null until setResult is called; no empty list is supplied by default.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIsBuildOutStoreSign() {
        return isBuildOutStoreSign;
    }

    public void setIsBuildOutStoreSign(String isBuildOutStoreSign) {
        this.isBuildOutStoreSign = isBuildOutStoreSign;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here too.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row of the detail list; its fields come in ID and display-name pairs, so a row can be
     * both identified and shown.
     */
    public static class ResultBean {

        private String detailId;
        /**
         * Like the outer counts, the two detail counts here are Strings that need parsing before
         * arithmetic.
         */
        private String detailNum;
        private String detailSendNum;
        private String goodsBatchId;
        private String goodsBatchName;
        private String comStorageId;
        private String comStorageName;
        private String comWarehouseId;
        private String comWarehouseName;
        private String goodsId;
        private String goodsName;

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getDetailNum() {
            return detailNum;
        }

        public void setDetailNum(String detailNum) {
            this.detailNum = detailNum;
        }

        public String getDetailSendNum() {
            return detailSendNum;
        }

        public void setDetailSendNum(String detailSendNum) {
            this.detailSendNum = detailSendNum;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
