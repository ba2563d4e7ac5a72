/*
 * Holds a list of rows, each with an id, an amount, a payment property, a bank package, build
 * numbers and third-party account fields. All of them are text read through getters. The list and
 * its fields are null when absent.
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class PosRefundListBean extends BaseBean {

    private List<PosRefundListBean.Result> result;

    public List<PosRefundListBean.Result> getResult() {
        return result;
    }

    /**
     * Named Result rather than ResultEntity. Callers use this name for the nested type.
     */
    public static class Result {

        /**
         * The payment property is text with no fixed set of values here.
         */
        private String onLinePaymentProperty;
        private String posPaymentMoney;
        private String id;
        private String posBankPackage;
        /**
         * Two separate build-number fields, one per name, are both kept as raw text.
         */
        private String posPaymentPosBuildNumbers;
        private String posThirdPartPayAccount;
        /**
         * Kept next to the account as plain text; this class does nothing else with it.
         */
        private String posThirdPartPayAccountKey;
        private String posPaymentAppBuildNumbers;

        public String getOnLinePaymentProperty() {
            return onLinePaymentProperty;
        }

        public String getPosPaymentMoney() {
            return posPaymentMoney;
        }

        public String getId() {
            return id;
        }

        public String getPosBankPackage() {
            return posBankPackage;
        }

        public String getPosPaymentPosBuildNumbers() {
            return posPaymentPosBuildNumbers;
        }

        public String getPosThirdPartPayAccount() {
            return posThirdPartPayAccount;
        }

        public String getPosThirdPartPayAccountKey() {
            return posThirdPartPayAccountKey;
        }

        public String getPosPaymentAppBuildNumbers() {
            return posPaymentAppBuildNumbers;
        }
    }
}
