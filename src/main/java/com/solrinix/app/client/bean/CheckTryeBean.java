/*
 * Wraps one result object, not a list, with the string fields tryeNumSign, comId, goodId, goodName
 * and dotNum, plus a result of its own.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class CheckTryeBean extends BaseBean {

    private CheckTryeBean.ResultBean result;

    public CheckTryeBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * It shares its name with the outer field, so the inner value is reached as
         * getResult().getResult().
         */
        private String result;
        private String tryeNumSign;
        private String comId;
        private String goodId;
        private String goodName;
        private String dotNum;

        public String getResult() {
            return result;
        }

        public String getTryeNumSign() {
            return tryeNumSign;
        }

        public String getComId() {
            return comId;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getDotNum() {
            return dotNum;
        }
    }
}
