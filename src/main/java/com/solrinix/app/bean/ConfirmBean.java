/*
 * Wraps one DataBean plus two setting strings, clientAffirmUseQysSet and clientDebtSet, over
 * StringBaseBean. DataBean carries header fields, an overall details list and a sendGoods list of
 * groups, each group with its own details list. Both lists use the same DetailsBean type, so one
 * row layout serves the whole record and every group.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ConfirmBean extends StringBaseBean {

    private ConfirmBean.DataBean data;
    private String clientAffirmUseQysSet;
    private String clientDebtSet;

    public ConfirmBean.DataBean getData() {
        return data;
    }

    public String getClientAffirmUseQysSet() {
        return clientAffirmUseQysSet;
    }

    public String getClientDebtSet() {
        return clientDebtSet;
    }

    public static class DataBean {

        private String comName;
        private String numbers;
        private String date;
        /**
         * detailNumSum and detailMoneySum arrive as strings; nothing here derives them from the
         * details list or checks them against it.
         */
        private String detailNumSum;
        private String detailMoneySum;
        private String source;
        private String sourceId;
        private List<ConfirmBean.DataBean.DetailsBean> details;
        /**
         * divideSendSign is a plain string; nothing here ties its value to whether sendGoods is
         * null, empty or filled.
         */
        private String divideSendSign;
        private List<ConfirmBean.DataBean.SendGoodsBean> sendGoods;

        public String getComName() {
            return comName;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getDate() {
            return date;
        }

        public String getDetailNumSum() {
            return detailNumSum;
        }

        public String getDetailMoneySum() {
            return detailMoneySum;
        }

        public String getSource() {
            return source;
        }

        public String getSourceId() {
            return sourceId;
        }

        public List<ConfirmBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        public String getDivideSendSign() {
            return divideSendSign;
        }

        public List<ConfirmBean.DataBean.SendGoodsBean> getSendGoods() {
            return sendGoods;
        }

        /**
         * Shared row type for DataBean.details and SendGoodsBean.details; num and goodsPrice stay
         * strings, so any line total needs parsing by the caller.
         */
        public static class DetailsBean {

            private String goodsName;
            private String num;
            private String goodsPrice;
            private String goodsImgUrl;

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }
        }

        /**
         * A group with its own sendGoodsDate, sendGoodsId and clientInStoreSign strings, a
         * sendGoodsDetailIds string and its own details list of DetailsBean rows.
         */
        public static class SendGoodsBean {

            private String sendGoodsDate;
            private String clientInStoreSign;
            private String sendGoodsId;
            private String sendGoodsDetailIds;
            private List<ConfirmBean.DataBean.DetailsBean> details;

            public String getSendGoodsDate() {
                return sendGoodsDate;
            }

            public String getClientInStoreSign() {
                return clientInStoreSign;
            }

            public String getSendGoodsId() {
                return sendGoodsId;
            }

            public String getSendGoodsDetailIds() {
                return sendGoodsDetailIds;
            }

            public List<ConfirmBean.DataBean.DetailsBean> getDetails() {
                return details;
            }
        }
    }
}
