package com.solrinix.app.qianzhicang.orderfahuodetail;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Shipment detail response: overall sumNum and sumMoney, then a list of shipment headers that each
 * hold goods lines. Every quantity, amount and date is a string, and nothing here parses or
 * validates them.
 */
public class OrderFahuoDetailListBean extends StringBaseBean {

    private String sumNum;
    private String sumMoney;
    /**
     * Stays null unless filled. Nothing here substitutes an empty list, so check it before
     * iterating.
     */
    private List<OrderFahuoDetailListBean.DataBean> data;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<OrderFahuoDetailListBean.DataBean> getData() {
        return data;
    }

    /**
     * One shipment header. Its sumNum and sumTotal are kept as given and are not computed here
     * from details.
     */
    public static class DataBean {

        private String source;
        private String numbers;
        private String dates;
        private String sumTotal;
        private String mainId;
        private String sumNum;
        private String outStoreDates;
        private String outStoreNumbers;
        private String outStoreOrderDates;
        private String outStoreOrderNumbers;
        private String clientName;
        private String comCarName;
        private String driverName;
        private String driverPhone;
        /**
         * Kept as a string code, not a boolean, so tests on it must use string equality.
         */
        private String affirmSign;
        private List<OrderFahuoDetailListBean.DataBean.DetailsBean> details;

        public String getSource() {
            return source;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getDates() {
            return dates;
        }

        public String getSumTotal() {
            return sumTotal;
        }

        public String getMainId() {
            return mainId;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getOutStoreDates() {
            return outStoreDates;
        }

        public String getOutStoreNumbers() {
            return outStoreNumbers;
        }

        public String getOutStoreOrderDates() {
            return outStoreOrderDates;
        }

        public String getOutStoreOrderNumbers() {
            return outStoreOrderNumbers;
        }

        public String getClientName() {
            return clientName;
        }

        public String getComCarName() {
            return comCarName;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getAffirmSign() {
            return affirmSign;
        }

        public List<OrderFahuoDetailListBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * One goods line under a header. It has its own mainId next to the header's, plus batch
         * and storage ids with their display names. total is stored as given, not computed here
         * from price and num.
         */
        public static class DetailsBean {

            private String goodsName;
            private String num;
            private String price;
            private String total;
            private String id;
            private String goodsId;
            private String goodsBatchName;
            private String goodsBatchId;
            private String mainId;
            private String comStorageId;
            private String comStorageName;

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal() {
                return total;
            }

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsBatchName() {
                return goodsBatchName;
            }

            public String getGoodsBatchId() {
                return goodsBatchId;
            }

            public String getMainId() {
                return mainId;
            }

            public String getComStorageId() {
                return comStorageId;
            }

            public String getComStorageName() {
                return comStorageName;
            }
        }
    }
}
