/*
 * Serves only as a container for the nested ResultEntity, whose rows carry dates, number, goods
 * name, num, money and source as read-only Strings.
 */
package com.solrinix.app.bean;

/**
 * Declares no fields of its own and extends no base bean, unlike most of the beans here.
 */
public class InvoicesAddDetailBean {


    public static class ResultEntity {

        private String dates;
        private String number;
        private String goodsName;
        private String num;
        private String money;
        private String source;

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getSource() {
            return source;
        }
    }
}
