/*
 * Holds a list of per-client credit rows, each a ResultEntity of name, count and amount fields
 * kept as strings behind plain getters and setters. It extends BaseBean and does no sums, parsing
 * or checks, so each amount reaches the caller exactly as it was set. Any field that was never set
 * reads null.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ClientCreditBean extends BaseBean {
    /**
     * Null until setResult is called. getResult returns this same list, so edits made to it change
     * the bean's data.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Static nested, so rows can be built without an outer ClientCreditBean. Money and count
     * fields come in pairs, such as factMoney with factNum, expectMoney with expectNum, and
     * remainMoney with remainNum. The class only stores them and never checks that a pair or total
     * agrees, so a row can hold remainMoney "0" while remainNum is "5".
     */
    public static class ResultEntity {
        private String comName;
        private String clientName;
        private String clientSortName;
        /**
         * realArrearageQuota is a separate field from arrearageQuota further down. Each has its
         * own getter and setter, and setting one leaves the other unchanged.
         */
        private String realArrearageQuota;
        private String factMoney;
        private String factNum;
        private String expectMoney;
        private String expectNum;
        private String remainMoney;
        private String remainNum;

        private String remark;

        public String getRealArrearageQuota() {
            return realArrearageQuota;
        }

        public void setRealArrearageQuota(String realArrearageQuota) {
            this.realArrearageQuota = realArrearageQuota;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getExpectMoney() {
            return expectMoney;
        }

        public void setExpectMoney(String expectMoney) {
            this.expectMoney = expectMoney;
        }

        public String getExpectNum() {
            return expectNum;
        }

        public void setExpectNum(String expectNum) {
            this.expectNum = expectNum;
        }

        public String getFactMoney() {
            return factMoney;
        }

        public void setFactMoney(String factMoney) {
            this.factMoney = factMoney;
        }

        public String getFactNum() {
            return factNum;
        }

        public void setFactNum(String factNum) {
            this.factNum = factNum;
        }

        public String getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainMoney = remainMoney;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        public String getClientSortName() {
            return clientSortName;
        }

        public void setClientSortName(String clientSortName) {
            this.clientSortName = clientSortName;
        }

        /**
         * 当前应收金额(元)
         */
        private String dqys;
        /**
         * 当前已回款金额（元）
         */
        private String dyhk;
        /**
         * 当前已记金额（元）
         */
        private String dyjh;
        /**
         * 帮助金额
         */
        private String helpMoney;
        /**
         * 欠款余额（元）
         */
        private String arrearageQuota;
        /**
         * 累计已开发票（元）
         */
        private String nljhk;
        /**
         * 累计已记（元）
         */
        private String nljjh;
        /**
         * 未处理实际出厂总金额（元）
         */
        private String wclMoney;
        /**
         * 未处理实际出厂总条数 （条）
         */
        private String wclNum;
        /**
         * 已审核尚未出厂总金额（元）
         */
        private String htnmbMoney;
        /**
         * 已审核尚未出厂总条数（条）
         */
        private String htnmbNum;

        /**
         * These setters, and the getters after them, cover the fields declared after the methods
         * above. Each stores or returns the string as given, so a caller wanting a number must
         * parse a value such as "1200.50" itself and handle null.
         */
        public void setArrearageQuota(String arrearageQuota) {
            this.arrearageQuota = arrearageQuota;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public void setDqys(String dqys) {
            this.dqys = dqys;
        }

        public void setDyhk(String dyhk) {
            this.dyhk = dyhk;
        }

        public void setDyjh(String dyjh) {
            this.dyjh = dyjh;
        }

        public void setHelpMoney(String helpMoney) {
            this.helpMoney = helpMoney;
        }

        public void setHtnmbMoney(String htnmbMoney) {
            this.htnmbMoney = htnmbMoney;
        }

        public void setHtnmbNum(String htnmbNum) {
            this.htnmbNum = htnmbNum;
        }

        public void setNljhk(String nljhk) {
            this.nljhk = nljhk;
        }

        public void setNljjh(String nljjh) {
            this.nljjh = nljjh;
        }

        public void setWclMoney(String wclMoney) {
            this.wclMoney = wclMoney;
        }

        public void setWclNum(String wclNum) {
            this.wclNum = wclNum;
        }

        /**
         * Each getter returns null for a field whose setter was never called; the amounts have no
         * zero default.
         */
        public String getArrearageQuota() {
            return arrearageQuota;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDqys() {
            return dqys;
        }

        public String getDyhk() {
            return dyhk;
        }

        public String getDyjh() {
            return dyjh;
        }

        public String getHelpMoney() {
            return helpMoney;
        }

        public String getHtnmbMoney() {
            return htnmbMoney;
        }

        public String getHtnmbNum() {
            return htnmbNum;
        }

        public String getNljhk() {
            return nljhk;
        }

        public String getNljjh() {
            return nljjh;
        }

        public String getWclMoney() {
            return wclMoney;
        }

        public String getWclNum() {
            return wclNum;
        }
    }
}
