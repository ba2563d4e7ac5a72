/*
 * Plain data holder for one in-store confirmation document: header fields kept as strings, plus a
 * list of ResultBean detail lines. ResultBean is the item type bound by
 * InstoreConfirmDetailAdapter, which reads the goods, batch and storage names, the remaining and
 * sending quantities, and two flags that hide a row's title block and dividers. That adapter
 * writes sendingNum back from the row's EditText on every edit. No quantity is converted to a
 * number in this class, so all parsing is left to the adapters.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import java.util.List;

public class InstoreConfirmDetailBean {

    private String comId;
    /**
     * Quantity totals are stored as text exactly as received; this class does no arithmetic on
     * them.
     */
    private String sumInStoreNum;
    private String sumRemainNum;
    private String numbers;
    private String dates;
    private String comName;
    private String message;
    private String state;
    private String comWarehouseName;
    private String comWarehouseId;
    private String sumNum;
    /**
     * This field has no initializer, so getDetails returns null until setDetails is called.
     */
    private List<ResultBean> details;


    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getSumInStoreNum() {
        return sumInStoreNum;
    }

    public void setSumInStoreNum(String sumInStoreNum) {
        this.sumInStoreNum = sumInStoreNum;
    }

    public String getSumRemainNum() {
        return sumRemainNum;
    }

    public void setSumRemainNum(String sumRemainNum) {
        this.sumRemainNum = sumRemainNum;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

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

    public String getComWarehouseName() {
        return comWarehouseName;
    }

    public void setComWarehouseName(String comWarehouseName) {
        this.comWarehouseName = comWarehouseName;
    }

    public String getComWarehouseId() {
        return comWarehouseId;
    }

    public void setComWarehouseId(String comWarehouseId) {
        this.comWarehouseId = comWarehouseId;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public List<ResultBean> getDetails() {
        return details;
    }

    public void setDetails(List<ResultBean> details) {
        this.details = details;
    }

    /**
     * One detail line. The adapter reads goodsName, goodsBatchName, comStorageName, remainNum,
     * sendingNum, hideTitle and hideLine from it and changes only sendingNum.
     */
    public static class ResultBean {

        private String goodsName;
        private String id;
        private String goodsId;
        private String num;
        /**
         * This count is the only numeric field in the line; it is held as an int, unlike the
         * string quantities around it.
         */
        private int childCount;
        private String goodsBatchName;
        private String goodsBatchId;
        private String comStorageName;
        private String comStorageId;
        /**
         * The adapter shows this text as-is in the row's tv_num view without parsing it.
         */
        private String remainNum;
        /**
         * The adapter overwrites this with the trimmed EditText text after each edit. When
         * totalling, it strips commas and counts null or empty as 0.
         */
        private String sendingNum;
        /**
         * When true, the adapter hides both the add area and the title block of the row; the
         * default of false keeps them visible.
         */
        private boolean hideTitle;


        /**
         * When true, both dotted divider views under the row are hidden; the default of false
         * shows them.
         */
        private boolean hideLine;

        public boolean isHideLine() {
            return hideLine;
        }

        public void setHideLine(boolean hideLine) {
            this.hideLine = hideLine;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public boolean isHideTitle() {
            return hideTitle;
        }

        public void setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }

        /**
         * This returns null until set, and the adapter passes the value straight to
         * EditText.setText; a null there shows an empty field.
         */
        public String getSendingNum() {
            return sendingNum;
        }

        public void setSendingNum(String sendingNum) {
            this.sendingNum = sendingNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }
    }
}
