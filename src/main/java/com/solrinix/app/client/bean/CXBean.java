/*
 * The outer class holds nothing itself; it only scopes SalePoliceDetailEntity, a goods line with a
 * name, amounts, a price type and a remark.
 */
package com.solrinix.app.client.bean;

public class CXBean {


    /**
     * Every field, including price and num1, num2 and num, is a string, so any arithmetic needs
     * parsing first.
     */
    public static class SalePoliceDetailEntity {

        private String num1;
        private String num2;
        private String num;
        private String priceType;
        private String price;
        private String goodsName;
        private String remark;

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public String getNum() {
            return num;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
