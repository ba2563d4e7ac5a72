/*
 * Models a sales order detail reply: a message and state, order-level count strings, a flag string
 * and a list of nested line items. Each line item carries its own id, quantity and selected
 * quantity, plus batch, storage, storage-location and goods ids with their names. Every value is
 * held as a String, so any arithmetic or comparison on counts needs the caller to parse the text
 * and handle null or non-numeric values. There is no logic beyond plain getters and setters, and
 * no field is set until a setter runs.
 */
package com.solrinix.app.qianzhicang.tirescan;

import java.util.List;

/**
 * 销售订单详情
 */
public class QzcOrderDetailBackBean {
    private String message;  //信息
    private String state;  //状态

    /**
     * Order-level count kept as text; nothing here checks it against sendNum or leaveNum, so no
     * sum or difference between the three is guaranteed.
     */
    private String num;
    private String sendNum;
    private String leaveNum;
    private String number;

    /**
     * Flag held as a String rather than a boolean, so callers must compare its text value, and
     * null means it was never set.
     */
    private String isBuildOutStoreSign;

    /**
     * Stays null until setResult runs; getResult hands back the same list object that was stored,
     * so edits made through it change this bean's contents.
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One line item of the order; like the outer bean it only stores strings and enforces no link
     * between its ids and names.
     */
    public static class ResultBean {
        private String detailId; //单据详单ID

        /**
         * Quantity for this line as text; nothing here checks that detailSendNum stays within it.
         */
        private String detailNum;  //单据详单商品数量

        private String detailSendNum; //单据详单商品已选数量

        private String goodsBatchId;  //商品批次id

        private String goodsBatchName; //商品批次名称

        private String comStorageId;  //公司仓库id

        private String comStorageName;//公司仓库name

        /**
         * Storage-location id paired with comWarehouseName below; the two are set separately, so
         * they can disagree or one can be null.
         */
        private String comWarehouseId; //公司仓位id

        private String comWarehouseName; // 公司仓位name

        private String goodsId;  //商品id

        private String goodsName; //商品名称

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
