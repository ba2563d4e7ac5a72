/*
 * Holds one receive-money record, parsed by the detail activity from the server's JSON, with a
 * nested type for each balance line. The record carries the reply's state and message beside its
 * data: a state of "1" marks success, and otherwise message is shown. The activity keeps the id
 * fields to forward when a line is settled, and shows the name fields, the date and the total as
 * text. Every value, amounts included, is a String, so nothing here parses or formats numbers.
 */
package com.solrinix.app.receivemoney;

import java.util.List;

public class ReceiveMoneyDetailBean {


    private String defaultJcAccountantSubjectId;

    public String getDefaultJcAccountantSubjectId() {
        return defaultJcAccountantSubjectId;
    }

    public void setDefaultJcAccountantSubjectId(String defaultJcAccountantSubjectId) {
        this.defaultJcAccountantSubjectId = defaultJcAccountantSubjectId;
    }
    private String id;
    private String comId;
    private String comName;
    private String comDepartmentId;
    private String comDepartmentName;
    private String comPersonnelId;
    private String comPersonnelName;
    /**
     * tagId, comId, comDepartmentId and clientId are copied into the activity and passed to
     * UseBalanceActivity as extras.
     */
    private String tagId;
    private String tagName;
    private String dates;
    /**
     * The total is shown as-is in tv_money; as a String it keeps whatever formatting the server
     * sends.
     */
    private String money;
    private String number;
    private String clientId;
    private String clientName;
    /**
     * The activity compares this with "1"; a null value makes that comparison throw, and the
     * activity reports it through its catch path.
     */
    private String state;
    /**
     * The activity shows this only when state is not "1".
     */
    private String message;
    /**
     * Appended in full to the adapter's list; a null list here makes the activity's addAll throw.
     */
    private List<BalancesBean> balances;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public String getComDepartmentId() {
        return comDepartmentId;
    }

    public void setComDepartmentId(String comDepartmentId) {
        this.comDepartmentId = comDepartmentId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public void setComDepartmentName(String comDepartmentName) {
        this.comDepartmentName = comDepartmentName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    public List<BalancesBean> getBalances() {
        return balances;
    }

    public void setBalances(List<BalancesBean> balances) {
        this.balances = balances;
    }

    /**
     * One balance line of the record, which ReceiveMoneyDetailAdapter renders as one row.
     */
    public static class BalancesBean {

        /**
         * Forwarded as the incomeId extra when the line's settle button is tapped.
         */
        private String incomeId;
        /**
         * Shown in the row's et_money field as the raw string.
         */
        private String money;
        private String paymentModeId;
        private String jcAccountantSubjectId;
        /**
         * Shown in the subject row, which the adapter hides when the finance-module flag is "0".
         */
        private String jcAccountantSubjectName;
        /**
         * Forwarded as the balanceIdsMoney extra and not shown in the row.
         */
        private String balanceIdsMoney;
        /**
         * Shown as the row's payment-mode text.
         */
        private String paymentModeName;
        /**
         * Decides whether the row shows its settle button, which requires an exact match with one
         * of the adapter's listed payment modes. It is also forwarded as the paymentModeProperty
         * extra.
         */
        private String paymentModeProperty;
        private String jcAccountantSubjectProperty;
        /**
         * Shown in the row's et_remark field.
         */
        private String remark;

        public String getPaymentModeProperty() {
            return paymentModeProperty;
        }

        public void setPaymentModeProperty(String paymentModeProperty) {
            this.paymentModeProperty = paymentModeProperty;
        }
        public String getJcAccountantSubjectProperty() {
            return jcAccountantSubjectProperty;
        }

        public void setJcAccountantSubjectProperty(String jcAccountantSubjectProperty) {
            this.jcAccountantSubjectProperty = jcAccountantSubjectProperty;
        }
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        private boolean showCZ;

        public String getBalanceIdsMoney() {
            return balanceIdsMoney;
        }

        public void setBalanceIdsMoney(String balanceIdsMoney) {
            this.balanceIdsMoney = balanceIdsMoney;
        }

        public boolean isShowCZ() {
            return showCZ;
        }

        public void setShowCZ(boolean showCZ) {
            this.showCZ = showCZ;
        }

        public String getPaymentModeName() {
            return paymentModeName;
        }

        public void setPaymentModeName(String paymentModeName) {
            this.paymentModeName = paymentModeName;
        }

        public String getPaymentModeId() {
            return paymentModeId;
        }

        public void setPaymentModeId(String paymentModeId) {
            this.paymentModeId = paymentModeId;
        }

        public String getIncomeId() {
            return incomeId;
        }

        public void setIncomeId(String incomeId) {
            this.incomeId = incomeId;
        }

        public String getJcAccountantSubjectName() {
            return jcAccountantSubjectName;
        }

        public void setJcAccountantSubjectName(String jcAccountantSubjectName) {
            this.jcAccountantSubjectName = jcAccountantSubjectName;
        }

        public String getJcAccountantSubjectId() {
            return jcAccountantSubjectId;
        }

        public void setJcAccountantSubjectId(String jcAccountantSubjectId) {
            this.jcAccountantSubjectId = jcAccountantSubjectId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
