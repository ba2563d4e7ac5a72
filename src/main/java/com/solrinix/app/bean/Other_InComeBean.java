/*
 * Holds one other-income record: date, number, amount, the people on each side of the payment,
 * payment mode, accounting subjects, cash item, remark and target name, all as Strings. It matches
 * Other_BalanceBean field for field, except that it has no item list and adds targetName and
 * currentHeXiaoMoney. It has no behavior beyond getters and setters.
 */
package com.solrinix.app.bean;

//其他收款  或者 应收账款-更改为其他收款
public class Other_InComeBean extends BaseBean {

    /**
     * Kept as a String, and no format is parsed or checked here, so any ordering by it is by text.
     */
    private String date;
    private String number;
    /**
     * A String like the other amounts here, so it must be parsed before any arithmetic or any
     * comparison with currentHeXiaoMoney.
     */
    private String money;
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
    //备注
    private String remark;
    //目标
    private String targetName;

    /**
     * Stored as given, with no check against money; this class does not enforce any relation
     * between the two amounts.
     */
    private String currentHeXiaoMoney;

    public String getCurrentHeXiaoMoney() {
        return currentHeXiaoMoney;
    }

    public void setCurrentHeXiaoMoney(String currentHeXiaoMoney) {
        this.currentHeXiaoMoney = currentHeXiaoMoney;
    }

    public String getTargetName() {
        return targetName;
    }

    /**
     * Accepts null or empty without complaint, so callers that display the target must supply
     * their own fallback.
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
