/*
 * Response model with overall totals and a list of entries, each with its own totals and nested
 * goods lines. All values are Strings, filled by reflection because the fields are private and
 * have getters only.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class InstoreSearchListBean extends StringBaseBean {

    /**
     * Totals over all entries, as sent by the server; they are not computed from data here.
     */
    private String sumNum;
    private String sumMoney;
    /**
     * Null when absent, so callers must check before iterating.
     */
    private List<InstoreSearchListBean.DataBean> data;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<InstoreSearchListBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String source;
        private String numbers;
        private String dates;
        private String sumTotal;
        private String mainId;
        private String sumNum;
        /**
         * Goods lines of the entry; sumNum and sumTotal above are not recomputed from them.
         */
        private List<InstoreSearchListBean.DataBean.DetailsBean> details;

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

        public List<InstoreSearchListBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * One goods line; total is a separate field and is not computed here as price times num.
         */
        public static class DetailsBean {

            private String goodsName;
            private String total;
            private String price;
            private String num;

            public String getGoodsName() {
                return goodsName;
            }

            public String getTotal() {
                return total;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
