/*
 * Holds one page of DataEntity rows with pageNo and totalPage. Each row describes a goods item by
 * name, unit, goodsBatchSort, priceType, a minNum to maxNum range, storeNum, price,
 * hasFieldFilterExpression and an id.
 */
package com.solrinix.app.bean;

import java.util.List;

public class PromotionPolicyDetailBean extends BaseBean {

    private List<PromotionPolicyDetailBean.DataEntity> data;
    private int pageNo;
    private int totalPage;

    public List<PromotionPolicyDetailBean.DataEntity> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DataEntity {

        private String goodsName;
        private String unitName;
        private String goodsBatchSort;
        private String priceType;
        /**
         * minNum and maxNum are separate strings; nothing here checks that minNum does not exceed
         * maxNum, or that either one is numeric.
         */
        private String minNum;
        private String maxNum;
        private String storeNum;
        private String price;
        /**
         * Despite its name, hasFieldFilterExpression is a String, not a boolean, so a test must
         * compare its text.
         */
        private String hasFieldFilterExpression;
        private String id;

        public String getGoodsName() {
            return goodsName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getGoodsBatchSort() {
            return goodsBatchSort;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getMinNum() {
            return minNum;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public String getStoreNum() {
            return storeNum;
        }

        public String getPrice() {
            return price;
        }

        public String getHasFieldFilterExpression() {
            return hasFieldFilterExpression;
        }

        public String getId() {
            return id;
        }
    }
}
