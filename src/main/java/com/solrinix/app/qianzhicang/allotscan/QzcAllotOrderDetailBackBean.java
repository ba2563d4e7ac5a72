/*
 * Models the detail response of an allot order: a state and message, order-level counts, the order
 * number, an isBuildOutStoreSign flag and a list of detail lines. Each ResultBean line carries its
 * own total and sent counts plus id and name pairs for the batch, storage, warehouse and goods.
 * There is no logic here; every value is a String stored exactly as set, so callers parse and
 * check the numbers themselves.
 */
package com.solrinix.app.qianzhicang.allotscan;

import java.util.List;

public class QzcAllotOrderDetailBackBean {

    /**
     * Kept as a String like every other field, so empty or non-numeric values pass through
     * unchanged to whoever reads them.
     */
    private String state;
    private String message;
    /**
     * num, sendNum and leaveNum are set independently; nothing here checks that they add up.
     */
    private String num;
    private String sendNum;
    private String leaveNum;
    private String number;
    private String isBuildOutStoreSign;
    /**
     * Stays null until it is set, so callers that loop over it must allow for a missing list.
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
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One detail line of the order; its counts are strings, like the order-level ones.
     */
    public static class ResultBean {

        private String detailId;
        /**
         * Line total and sent count, also unparsed strings.
         */
        private String detailNum;
        private String detailSendNum;
        /**
         * Each id comes with a separate name field, and nothing here keeps the two in step.
         */
        private String goodsBatchId;
        private String goodsBatchName;
        private String comStorageId;
        private String comStorageName;
        /**
         * The warehouse pair sits next to the storage pair as separate fields, and both are kept.
         */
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
