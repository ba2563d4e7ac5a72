/*
 * Holds price data for one item: tradePrice, priceName, price and priceLimit, plus two lists of
 * DetailBean rows, detail and detailLimit.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReserveDetailInfoPriceBean extends BaseBean {

    private String tradePrice;
    private String priceName;
    private String price;
    private String priceLimit;
    /**
     * Both lists share the DetailBean type, so the same handling code serves either list, but
     * nothing here ties a row to price or to priceLimit.
     */
    private List<ReserveDetailInfoPriceBean.DetailBean> detail;
    private List<ReserveDetailInfoPriceBean.DetailBean> detailLimit;

    public String getTradePrice() {
        return tradePrice;
    }

    public String getPriceName() {
        return priceName;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceLimit() {
        return priceLimit;
    }

    public List<ReserveDetailInfoPriceBean.DetailBean> getDetail() {
        return detail;
    }

    public List<ReserveDetailInfoPriceBean.DetailBean> getDetailLimit() {
        return detailLimit;
    }

    /**
     * Has the same fields as PromotionPolicyChildBean.DataEntity but is a distinct type, so one
     * cannot be passed where the other is expected.
     */
    public static class DetailBean {

        private String goodsName;
        private String priceType;
        /**
         * num1, num2 and num are strings that stay null when absent, so parse and null-check them
         * before any arithmetic.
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
