/*
 * Holds a paged list response: totals for the whole query, a page count, and records that each
 * carry their own nested goods lines. Every field is private with a getter only, so values arrive
 * only by reflection, the way a JSON parser fills them, and the nested static classes mirror the
 * nesting of the response.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class FahuoDetailListBean extends StringBaseBean {

    /**
     * Totals are kept as text exactly as received, so callers must parse them before any
     * arithmetic; a missing field leaves null.
     */
    private String sumNum;
    private String sumMoney;
    /**
     * Number of pages; stays 0 when the field is absent from the response.
     */
    private int totalPage;
    /**
     * Records of the current page; null, not an empty list, when the response has no such array.
     */
    private List<FahuoDetailListBean.ArrBean> arr;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<FahuoDetailListBean.ArrBean> getArr() {
        return arr;
    }

    /**
     * One record: its header data plus its goods lines in details.
     */
    public static class ArrBean {

        private String id;
        private String dates;
        private String numbers;
        private String affirmSign;
        private String type;
        private String sumMoney;
        private String sumNum;
        private String outStoreDates;
        private String outStoreNumbers;
        private String clientName;
        private String comCarName;
        private String driverName;
        private String driverPhone;
        /**
         * Goods lines of this record; may be null in the same way as arr.
         */
        private List<FahuoDetailListBean.ArrBean.DetailsBean> details;

        public String getId() {
            return id;
        }

        public String getDates() {
            return dates;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getAffirmSign() {
            return affirmSign;
        }

        public String getType() {
            return type;
        }

        public String getSumMoney() {
            return sumMoney;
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

        public List<FahuoDetailListBean.ArrBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * One goods line; money is a separate field and is not computed here from price and num.
         */
        public static class DetailsBean {

            private String goodsName;
            private String num;
            private String price;
            private String money;

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
