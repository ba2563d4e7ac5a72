/*
 * Models one page of an IOU listing: the outer object carries message and state strings, a
 * totalPage count and a list of DataBean rows. Each row keeps its values as plain Strings behind
 * getters and setters, with no checks or conversion, so amounts, dates and sign flags stay as text
 * for callers to interpret. The adapter in this package reads dates, money, qysStateStr,
 * repayStateStr and qysSign from each row. The other fields are only stored and returned here.
 */
package com.solrinix.app.ioumanager;

import java.util.List;

public class IouManagerBean {
    private String message;
    private String state;
    /**
     * Left at 0 when never set, since no field here has an initialiser.
     */
    private int totalPage;
    /**
     * Null until set, because nothing here substitutes an empty list, so code that reads the rows
     * should allow for null.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be built and handed to the adapter without an enclosing
     * IouManagerBean instance.
     */
    public static class DataBean {
        private String qysInvalidCompleteSign;
        private String qysClientStamSign;
        /**
         * The adapter shows the detail view only when this holds exactly "1".
         */
        private String qysSign;
        private String number;
        private String expiringDates;//到期日

        public String getExpiringDates() {
            return expiringDates;
        }

        public void setExpiringDates(String expiringDates) {
            this.expiringDates = expiringDates;
        }

        public String getQysSign() {
            return qysSign;
        }

        public void setQysSign(String qysSign) {
            this.qysSign = qysSign;
        }

        /**
         * This accessor sits above its field, which is declared further down; Java allows this
         * because field order inside a class does not matter to methods.
         */
        public String getQysCreateContractSign() {
            return qysCreateContractSign;
        }

        public void setQysCreateContractSign(String qysCreateContractSign) {
            this.qysCreateContractSign = qysCreateContractSign;
        }

        /**
         * Display label, unlike repayState: the adapter matches its exact text to pick the
         * finish-status colour, so changing the wording changes the colour chosen.
         */
        private String repayStateStr;
        /**
         * Also matched as text by the adapter, both to choose its colour and to hide the
         * finish-status block.
         */
        private String qysStateStr;
        private String qysCreateContractSign;
        private String repayState;
        /**
         * Kept as text and shown as-is by the adapter; nothing here parses it as a number.
         */
        private String money;
        /**
         * Written straight into the row's date view by the adapter, with no formatting here.
         */
        private String dates;
        private String qysSendSign;
        private String id;
        private String qysInvalidSign;
        private String qysClientMobile;
        private String qysContractId;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getQysContractId() {
            return qysContractId;
        }

        public void setQysContractId(String qysContractId) {
            this.qysContractId = qysContractId;
        }

        public String getRepayState() {
            return repayState;
        }

        public void setRepayState(String repayState) {
            this.repayState = repayState;
        }

        public String getQysClientMobile() {
            return qysClientMobile;
        }

        public void setQysClientMobile(String qysClientMobile) {
            this.qysClientMobile = qysClientMobile;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQysStateStr() {
            return qysStateStr;
        }

        public void setQysStateStr(String qysStateStr) {
            this.qysStateStr = qysStateStr;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getQysSendSign() {
            return qysSendSign;
        }

        public void setQysSendSign(String qysSendSign) {
            this.qysSendSign = qysSendSign;
        }

        public String getQysInvalidSign() {
            return qysInvalidSign;
        }

        public void setQysInvalidSign(String qysInvalidSign) {
            this.qysInvalidSign = qysInvalidSign;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getQysInvalidCompleteSign() {
            return qysInvalidCompleteSign;
        }

        public void setQysInvalidCompleteSign(String qysInvalidCompleteSign) {
            this.qysInvalidCompleteSign = qysInvalidCompleteSign;
        }

        public String getRepayStateStr() {
            return repayStateStr;
        }

        public void setRepayStateStr(String repayStateStr) {
            this.repayStateStr = repayStateStr;
        }

        public String getQysClientStamSign() {
            return qysClientStamSign;
        }

        public void setQysClientStamSign(String qysClientStamSign) {
            this.qysClientStamSign = qysClientStamSign;
        }
    }
}
