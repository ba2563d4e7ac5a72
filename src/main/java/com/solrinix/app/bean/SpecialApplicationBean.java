/*
 * Holds one page of ResultBean entries plus totalPage. Each entry records comName, clientName,
 * dates, sumNum, comPersonnelName, sendModeName, sellSettlementWayName, checkSign, finishSign,
 * number, sumMoney, remark and applyId.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SpecialApplicationBean extends StringBaseBean {

    /**
     * Defaults to 0 when never filled; this class has no pageNo.
     */
    private int totalPage;
    private List<SpecialApplicationBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<SpecialApplicationBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String comName;
        private String clientName;
        private String dates;
        /**
         * sumNum and sumMoney are strings, so sorting or adding them needs parsing; compared as
         * text, "9" sorts after "10".
         */
        private String sumNum;
        private String comPersonnelName;
        private String sendModeName;
        private String sellSettlementWayName;
        /**
         * checkSign is an int that reads 0 when never filled, while finishSign is a string that
         * reads null, so the two flags need different checks.
         */
        private int checkSign;
        private String finishSign;
        private String number;
        private String sumMoney;
        private String remark;
        private String applyId;

        public String getComName() {
            return comName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDates() {
            return dates;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getSendModeName() {
            return sendModeName;
        }

        public String getSellSettlementWayName() {
            return sellSettlementWayName;
        }

        public int getCheckSign() {
            return checkSign;
        }

        public String getFinishSign() {
            return finishSign;
        }

        public String getNumber() {
            return number;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getRemark() {
            return remark;
        }

        public String getApplyId() {
            return applyId;
        }
    }
}
