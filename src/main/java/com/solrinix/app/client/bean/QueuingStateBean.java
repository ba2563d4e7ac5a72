package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class QueuingStateBean extends BaseBean {

    private String clientInternetOrderId;
    private List<QueuingStateBean.ResultBean> result;

    public String getClientInternetOrderId() {
        return clientInternetOrderId;
    }

    public List<QueuingStateBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String orderDate;
        private String money;
        private String province;
        private String number;
        private String mobile;
        private String city;
        /**
         * This per-record id is a separate field from the outer clientInternetOrderId and can
         * differ from it.
         */
        private String clientInternetOrderId;
        private String wxOriginalId;
        private List<QueuingStateBean.ResultBean.GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getMoney() {
            return money;
        }

        public String getProvince() {
            return province;
        }

        public String getNumber() {
            return number;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCity() {
            return city;
        }

        public String getClientInternetOrderId() {
            return clientInternetOrderId;
        }

        public String getWxOriginalId() {
            return wxOriginalId;
        }

        public List<QueuingStateBean.ResultBean.GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            private String num;
            /**
             * num, total and favourablePrice are Strings, and nothing here relates total to num
             * and price, so any such check has to parse them first.
             */
            private String total;
            private String favourablePrice;
            private String goodsName;

            public String getNum() {
                return num;
            }

            public String getTotal() {
                return total;
            }

            public String getFavourablePrice() {
                return favourablePrice;
            }

            public String getGoodsName() {
                return goodsName;
            }
        }
    }
}
