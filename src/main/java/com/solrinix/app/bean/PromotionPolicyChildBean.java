/*
 * Holds one page of DataEntity rows plus pageNo and totalPage; each row names a goods item with a
 * priceType, num1, num2, num, a price and a remark.
 */
package com.solrinix.app.bean;

import java.util.List;

public class PromotionPolicyChildBean extends BaseBean {

    private List<PromotionPolicyChildBean.DataEntity> data;
    private int pageNo;
    private int totalPage;

    public List<PromotionPolicyChildBean.DataEntity> getData() {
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
        private String priceType;
        /**
         * All three quantity fields and the price are strings, so comparing or adding them needs
         * parsing, and a missing value stays null.
         */
        private String num1;
        private String num2;
        private String num;
        private String price;
        private String remark;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }
    }
}
