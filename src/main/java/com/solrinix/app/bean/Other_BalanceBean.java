/*
 * Holds one balance-detail record, with dates, amounts and accounting subjects all kept as Strings
 * and no logic beyond getters and setters. Line items travel in the result list as ResultEnty
 * objects, each giving a goods name, a tyre count and a discount amount.
 */
package com.solrinix.app.bean;

import java.util.List;

//余额明细
public class Other_BalanceBean extends BaseBean {

    private String date;
    private String number;
    /**
     * Kept as text, so sums or comparisons need parsing first, and the caller has to handle a null
     * or empty value.
     */
    private String money;
    /**
     * Stored independently of loanJcAccountantSubject and accountantSubject; nothing here keeps
     * the three consistent.
     */
    private String debitJcAccountantSubject;
    private String loanJcAccountantSubject;
    //收款人
    private String comPersonnel;
    //交款人
    private String inComeComPersonnel;

    //付款方式
    private String paymentMode;
    //* 会计科目_
    private String accountantSubject;

    //现金项目_
    private String cashItem;

    private String remark;
    /**
     * Null until setResult is called, so callers that iterate it should check for null.
     */
    private List<ResultEnty> result;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDebitJcAccountantSubject() {
        return debitJcAccountantSubject;
    }

    public void setDebitJcAccountantSubject(String debitJcAccountantSubject) {
        this.debitJcAccountantSubject = debitJcAccountantSubject;
    }

    public String getLoanJcAccountantSubject() {
        return loanJcAccountantSubject;
    }

    public void setLoanJcAccountantSubject(String loanJcAccountantSubject) {
        this.loanJcAccountantSubject = loanJcAccountantSubject;
    }

    public String getComPersonnel() {
        return comPersonnel;
    }

    public void setComPersonnel(String comPersonnel) {
        this.comPersonnel = comPersonnel;
    }

    public String getInComeComPersonnel() {
        return inComeComPersonnel;
    }

    public void setInComeComPersonnel(String inComeComPersonnel) {
        this.inComeComPersonnel = inComeComPersonnel;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getAccountantSubject() {
        return accountantSubject;
    }

    public void setAccountantSubject(String accountantSubject) {
        this.accountantSubject = accountantSubject;
    }

    public String getCashItem() {
        return cashItem;
    }

    public void setCashItem(String cashItem) {
        this.cashItem = cashItem;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<ResultEnty> getResult() {
        return result;
    }

    public void setResult(List<ResultEnty> result) {
        this.result = result;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * Other_BalanceBean and direct construction needs outer.new ResultEnty(). Its three values are
     * Strings, so tyreNum and discountMoney need parsing before any arithmetic.
     */
    public class ResultEnty {

        private String goodsName;

        private String tyreNum;

        private String discountMoney;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }
    }
}
