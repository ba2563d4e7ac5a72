/*
 * Holds one product entry as plain text fields: a name, several prices, two image sources, a stock
 * state, and a count with its flag. The outer class has no members of its own, and ResultBean has
 * no setters, so its fields can be set only through reflection.
 */
package com.solrinix.app.client.bean;

public class GoodMoreBean {


    public static class ResultBean {

        private String goodsName;
        private String storeState;
        private String integralSign;
        /**
         * Every price is a String, so arithmetic on it needs parsing, and that parsing must handle
         * null or non-numeric text.
         */
        private String oldPrice;
        private String mallPrice;
        private String price;
        private String newImgSrc;
        private String imgSrc;
        private String showNumSign;
        private String goodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getStoreState() {
            return storeState;
        }

        public String getIntegralSign() {
            return integralSign;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getMallPrice() {
            return mallPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getNewImgSrc() {
            return newImgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public String getShowNumSign() {
            return showNumSign;
        }

        public String getGoodsNum() {
            return goodsNum;
        }
    }
}
