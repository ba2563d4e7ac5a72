/*
 * Holds a remark and detail rows. Each ArrBean carries goods, batch and storage ids with their
 * names, a source warehouse id, a quantity, two display flags and sendingNum. sendingNum is the
 * only field with a setter, so it is the only value that can be changed after the row is built.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class AllocationOutstoreDetailBean extends StringBaseBean {

    private String remark;
    private List<AllocationOutstoreDetailBean.ArrBean> arr;

    public String getRemark() {
        return remark;
    }

    public List<AllocationOutstoreDetailBean.ArrBean> getArr() {
        return arr;
    }

    public static class ArrBean {

        private String num;
        private String detailId;
        private String goodsId;
        private String goodsName;
        private String goodsBatchId;
        private String goodsBatchName;
        private String comStorageId;
        private String comStorageName;
        private String moveOutComwarehouseId;
        /**
         * Two boolean display flags that default to false when absent. This class only stores
         * them.
         */
        private boolean hideTitle;
        private boolean hideLine;
        /**
         * Kept apart from num so an edited quantity can be held without changing the original. It
         * stays null until set.
         */
        private String sendingNum;

        public String getNum() {
            return num;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public String getMoveOutComwarehouseId() {
            return moveOutComwarehouseId;
        }

        public boolean isHideTitle() {
            return hideTitle;
        }

        public boolean isHideLine() {
            return hideLine;
        }

        public String getSendingNum() {
            return sendingNum;
        }

        /**
         * Takes any text, including null or non-numeric input; nothing here checks it against num.
         */
        public void setSendingNum(String sendingNum) {
            this.sendingNum = sendingNum;
        }
    }
}
