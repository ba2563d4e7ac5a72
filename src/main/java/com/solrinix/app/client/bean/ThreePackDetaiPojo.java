/*
 * Stores one stage result, the type ThreePackDetaiBean uses for all five of its stages. It holds a
 * date text, a personnel id, a cause, a verdict, two fee amounts, a settlement way, a state and an
 * explanation. All are plain strings, with no checks or conversion.
 */
package com.solrinix.app.client.bean;

public class ThreePackDetaiPojo {

    private String dates;//时间
    private String comPersonnelIdDtl;
    private String pathogeny;//病因
    private String judgeResult;//判定结果
    /**
     * Both fees are text: for example, "30" and "12.5" must be parsed before they can be added to
     * 42.5, and this class sums nothing.
     */
    private String discountMoney;//折损费（包修判定结果）
    private String abrasionMoney;//磨损费
    private String payForWay;//结算方式
    private String stateInfo;//结果说明
    /**
     * A raw state value. stateInfo explains it but is set separately, so the two can disagree if
     * only one is updated.
     */
    private String state;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComPersonnelIdDtl() {
        return comPersonnelIdDtl;
    }

    public void setComPersonnelIdDtl(String comPersonnelIdDtl) {
        this.comPersonnelIdDtl = comPersonnelIdDtl;
    }

    public String getPathogeny() {
        return pathogeny;
    }

    public void setPathogeny(String pathogeny) {
        this.pathogeny = pathogeny;
    }

    public String getJudgeResult() {
        return judgeResult;
    }

    public void setJudgeResult(String judgeResult) {
        this.judgeResult = judgeResult;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getAbrasionMoney() {
        return abrasionMoney;
    }

    public void setAbrasionMoney(String abrasionMoney) {
        this.abrasionMoney = abrasionMoney;
    }

    public String getPayForWay() {
        return payForWay;
    }

    public void setPayForWay(String payForWay) {
        this.payForWay = payForWay;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
