/*
 * Holds a list of orders, each with amounts, ids, a number, a company name, a payment mode and a
 * goods list, plus date and address fields. Access differs by field: some are read-only, some
 * write-only and some both, and every amount is a string.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class FromShopCarOrDetailsOrderBean extends BaseBean {

    private List<FromShopCarOrDetailsOrderBean.ResultBean> result;

    public List<FromShopCarOrDetailsOrderBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * This class computes nothing, so money is kept as given and is never checked against the
         * goods totals.
         */
        private String money;
        private String clientInternetOrderId;
        private String wxOriginalId;
        private String id;
        private String number;
        private String comName;
        /**
         * comName, needOnLinePaymentMoney and onLinePaymentModeId have getters only, so they keep
         * whatever value they were filled with.
         */
        private String needOnLinePaymentMoney;
        private String onLinePaymentModeId;
        private List<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean> goodsList;
        /**
         * orderDate, province, mobile and city have setters only, so this class never hands them
         * back out.
         */
        private String orderDate;
        private String province;
        private String mobile;
        private String city;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getClientInternetOrderId() {
            return clientInternetOrderId;
        }

        public void setClientInternetOrderId(String clientInternetOrderId) {
            this.clientInternetOrderId = clientInternetOrderId;
        }

        public String getWxOriginalId() {
            return wxOriginalId;
        }

        public void setWxOriginalId(String wxOriginalId) {
            this.wxOriginalId = wxOriginalId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getComName() {
            return comName;
        }

        public String getNeedOnLinePaymentMoney() {
            return needOnLinePaymentMoney;
        }

        public String getOnLinePaymentModeId() {
            return onLinePaymentModeId;
        }

        public List<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * The list is stored as passed, not copied, so later changes to it show in this order.
         */
        public void setGoodsList(List<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * One goods line; name, num and total are readable and writable as strings.
         */
        public static class GoodsListBean {

            private String goodsName;
            private String num;
            private String total;
            /**
             * favourablePrice can be set but has no getter here.
             */
            private String favourablePrice;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setFavourablePrice(String favourablePrice) {
                this.favourablePrice = favourablePrice;
            }
        }
    }
}
