package com.solrinix.app.bean;

public class InvoiceDetailsBean {


    public static class Result {

        private String goodsName;
        private String sendGoodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getSendGoodsNum() {
            return sendGoodsNum;
        }
    }
}
