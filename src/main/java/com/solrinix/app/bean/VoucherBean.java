/*
 * Carries a voucher: a header remark, date and number, debit and credit totals, and a list of
 * detail rows each naming an accounting subject with its own debit and credit amounts. Every
 * amount is a String, and the shown code never sums the rows, so the two totals hold whatever was
 * set.
 */
package com.solrinix.app.bean;

import java.util.List;

public class VoucherBean extends BaseBean {
    //凭证
    private String remark;
    /**
     * Detail rows of this voucher; the list is null until set.
     */
    private List<VoucherDetailBean> result;
    /**
     * Total kept as text next to the rows; nothing here checks it against their debitMoney values.
     */
    private String sumDebitMoney;
    private String sumLenderMoney;
    private String date;
    private String number;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<VoucherDetailBean> getResult() {
        return result;
    }

    public void setResult(List<VoucherDetailBean> result) {
        this.result = result;
    }

    public String getSumDebitMoney() {
        return sumDebitMoney;
    }

    public void setSumDebitMoney(String sumDebitMoney) {
        this.sumDebitMoney = sumDebitMoney;
    }

    public String getSumLenderMoney() {
        return sumLenderMoney;
    }

    public void setSumLenderMoney(String sumLenderMoney) {
        this.sumLenderMoney = sumLenderMoney;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing VoucherBean
     * and outside code must create it through one.
     */
    public class VoucherDetailBean {
        private String detailRemark;
        private String accountantSubjectName;
        /**
         * Each row holds either amount as text, and the class does not enforce that only one side
         * is filled.
         */
        private String debitMoney;
        private String lenderMoney;

        public String getDetailRemark() {
            return detailRemark;
        }

        public void setDetailRemark(String detailRemark) {
            this.detailRemark = detailRemark;
        }

        public String getAccountantSubjectName() {
            return accountantSubjectName;
        }

        public void setAccountantSubjectName(String accountantSubjectName) {
            this.accountantSubjectName = accountantSubjectName;
        }

        public String getDebitMoney() {
            return debitMoney;
        }

        public void setDebitMoney(String debitMoney) {
            this.debitMoney = debitMoney;
        }

        public String getLenderMoney() {
            return lenderMoney;
        }

        public void setLenderMoney(String lenderMoney) {
            this.lenderMoney = lenderMoney;
        }
    }
}
