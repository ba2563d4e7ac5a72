/*
 * Wraps a single result object, not a list, carrying three summed values as strings:
 * sumLeaveIncome, sumLeaveBalanceClient and sumLeaveBalanceMft. getResult returns null when no
 * result object was filled in, since nothing here creates one.
 */
package com.solrinix.app.bean;

public class AnalysisWanglaizhangBean extends StringBaseBean {

    private AnalysisWanglaizhangBean.ResultBean result;

    public AnalysisWanglaizhangBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String sumLeaveIncome;
        private String sumLeaveBalanceClient;
        private String sumLeaveBalanceMft;

        public String getSumLeaveIncome() {
            return sumLeaveIncome;
        }

        public String getSumLeaveBalanceClient() {
            return sumLeaveBalanceClient;
        }

        public String getSumLeaveBalanceMft() {
            return sumLeaveBalanceMft;
        }
    }
}
