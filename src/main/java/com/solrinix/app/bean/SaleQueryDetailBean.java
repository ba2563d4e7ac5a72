/*
 * Holds a result list of ResultBean rows and an includeAccountReceviable string. Each row gives
 * goodsName, outStoreMode, comWarehouse, comStorage, goodsBatch, num, favourablePrice, total and
 * detailRemark.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SaleQueryDetailBean extends StringBaseBean {

    private List<SaleQueryDetailBean.ResultBean> result;
    /**
     * Stored as a string with its spelling as it stands; it is not a boolean, so callers must
     * compare its text.
     */
    private String includeAccountReceviable;

    public List<SaleQueryDetailBean.ResultBean> getResult() {
        return result;
    }

    public String getIncludeAccountReceviable() {
        return includeAccountReceviable;
    }

    public static class ResultBean {

        private String goodsName;
        private String outStoreMode;
        private String comWarehouse;
        private String comStorage;
        private String goodsBatch;
        /**
         * num, favourablePrice and total are strings; nothing here checks that total equals num
         * times favourablePrice, for example 3 times 2.50 giving 7.50.
         */
        private String num;
        private String favourablePrice;
        private String total;
        private String detailRemark;

        public String getGoodsName() {
            return goodsName;
        }

        public String getOutStoreMode() {
            return outStoreMode;
        }

        public String getComWarehouse() {
            return comWarehouse;
        }

        public String getComStorage() {
            return comStorage;
        }

        public String getGoodsBatch() {
            return goodsBatch;
        }

        public String getNum() {
            return num;
        }

        public String getFavourablePrice() {
            return favourablePrice;
        }

        public String getTotal() {
            return total;
        }

        public String getDetailRemark() {
            return detailRemark;
        }
    }
}
