/*
 * Holds one outbound record: header values date, number, sumNum, sumTotal and remark, plus a
 * result list of OutStoreDetailBean rows with goodsName, num, several price and amount fields and
 * a detailRemark.
 */
package com.solrinix.app.bean;

import java.util.List;

public class OutStoreBean extends BaseBean {

    private String date;
    private String number;
    /**
     * The header totals are stored as received; nothing here recomputes sumNum or sumTotal from
     * the rows or checks that they match.
     */
    private String sumNum;
    private String sumTotal;
    private String remark;
    private List<OutStoreBean.OutStoreDetailBean> result;

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public String getRemark() {
        return remark;
    }

    public List<OutStoreBean.OutStoreDetailBean> getResult() {
        return result;
    }

    public static class OutStoreDetailBean {

        private String goodsName;
        /**
         * Quantities and amounts are strings, so any arithmetic needs parsing first, and a blank
         * or non-numeric value fails at that step.
         */
        private String num;
        private String jieSuanPrice;
        private String price;
        private String total;
        private String money;
        private String detailRemark;

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getJieSuanPrice() {
            return jieSuanPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }

        public String getMoney() {
            return money;
        }

        public String getDetailRemark() {
            return detailRemark;
        }
    }
}
