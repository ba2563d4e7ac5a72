/*
 * Holds one page of a list response: the inherited state and message, a total page count, and rows
 * carrying company, client and personnel names, date, number, quantity and money totals, remark,
 * check sign and apply id. Fields are private with getters only, so nothing but reflection or
 * deserialization can fill them.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SpecialPriceCheckBean extends StringBaseBean {

    /**
     * An int, so it reads 0 rather than null when never assigned.
     */
    private int totalPage;
    private List<SpecialPriceCheckBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<SpecialPriceCheckBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String comName;
        private String dates;
        private String number;
        private String comPersonnelName;
        private String clientName;
        /**
         * Totals are strings, so callers must parse them and allow for null before doing
         * arithmetic.
         */
        private String sumNum;
        private String sumMoney;
        private String remark;
        private String checkSign;
        private String applyId;

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getRemark() {
            return remark;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getApplyId() {
            return applyId;
        }
    }
}
