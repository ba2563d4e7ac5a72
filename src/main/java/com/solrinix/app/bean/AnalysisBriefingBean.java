/*
 * Holds one briefing of order and income figures with a title, a time and a time interval, all as
 * Strings and with no logic.
 */
package com.solrinix.app.bean;

/**
 * 分析页面数据封装类
 * 销售分析
 * 回款分析
 */

public class AnalysisBriefingBean extends BaseBean {
    /**
     * The fields carry an m prefix that the accessors drop, so getTime, getTimeInterval and
     * getTitle expose mTime, mTimeInterval and mTitle under the shorter names.
     */
    private String mTime;
    private String mTimeInterval;
    /**
     * Counts and amounts are Strings. Parse them, allowing for null, before doing any arithmetic.
     */
    private String orderMoney;
    private String orderNum;
    private String incomeNum;
    private String incomeMoney;
    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTimeInterval() {
        return mTimeInterval;
    }

    public void setTimeInterval(String mTimeInterval) {
        this.mTimeInterval = mTimeInterval;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getIncomeNum() {
        return incomeNum;
    }

    public void setIncomeNum(String incomeNum) {
        this.incomeNum = incomeNum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }
}
