/*
 * Response model for a list of entries with quantities. Fields are private with getters only, so a
 * reflection-based JSON parser fills them, and every value, numeric or not, stays a String.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class InstoreConfirmListBean extends StringBaseBean {

    /**
     * Null when the response carries no data array, so callers must check before iterating.
     */
    private List<InstoreConfirmListBean.DataBean> data;

    public List<InstoreConfirmListBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String state;
        private String source;
        private String mainId;
        private String comName;
        private String dates;
        private String numbers;
        /**
         * num, inStoreNum and remainNum are separate text fields; nothing here derives one from
         * another, so how they relate comes only from the server.
         */
        private String num;
        private String inStoreNum;
        private String remainNum;

        public String getState() {
            return state;
        }

        public String getSource() {
            return source;
        }

        public String getMainId() {
            return mainId;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getNum() {
            return num;
        }

        public String getInStoreNum() {
            return inStoreNum;
        }

        public String getRemainNum() {
            return remainNum;
        }
    }
}
