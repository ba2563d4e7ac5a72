/*
 * Carries a list of money/paymentMode string pairs on top of StringBaseBean; all fields are
 * strings with getters only, so nothing here parses or sums the amounts.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnalysisIncomBean extends StringBaseBean {

    private List<AnalysisIncomBean.ResultBean> result;

    public List<AnalysisIncomBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String money;
        private String paymentMode;

        public String getMoney() {
            return money;
        }

        public String getPaymentMode() {
            return paymentMode;
        }
    }
}
