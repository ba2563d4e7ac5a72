/*
 * Holds the data for a sales trend view: title, time range and time strings, an integer query
 * condition, and six lists of DayEntity date/value points, three of them named with a TihsYear
 * suffix. It extends BaseBean and adds only plain fields with getters and setters. Nothing is
 * computed, sorted or checked here: callers fill and read the lists as given, and any list left
 * unset reads back as null.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 销售分析-趋势分析
 */
public class AnalysisTrendBean extends BaseBean {

    private String mTitle;//标题
    private String mTimeInterval;//时间区间
    private String mTime;//时间

    /**
     * Starts at 1 and keeps that value until setConditonType replaces it, so a bean built without
     * that setter call still reports 1 rather than 0.
     */
    private int mConditonType = 1;//查询条件
    /**
     * Each of the six lists holds DayEntity points. The getters return the stored list itself, so
     * changes made through a returned list show up in this bean.
     */
    private List<DayEntity> orderNumResult;//订货数量
    private List<DayEntity> orderMoneyResult;//订货金额
    private List<DayEntity> incomeMoneyResult;//收入金额

    private List<DayEntity> orderMoneyResultTihsYear;//本年度订货金额
    private List<DayEntity> incomeMoneyResultTihsYear;//本年度收入金额
    private List<DayEntity> orderNumResultTihsYear;//本年度订货数量

    public List<DayEntity> getOrderMoneyResultTihsYear() {
        return orderMoneyResultTihsYear;
    }

    public void setOrderMoneyResultTihsYear(List<DayEntity> orderNumResultTihsYear) {
        this.orderMoneyResultTihsYear = orderNumResultTihsYear;
    }

    public List<DayEntity> getIncomeMoneyResultTihsYear() {
        return incomeMoneyResultTihsYear;
    }

    public void setIncomeMoneyResultTihsYear(List<DayEntity> incomeMoneyResultTihsYear) {
        this.incomeMoneyResultTihsYear = incomeMoneyResultTihsYear;
    }

    public List<DayEntity> getOrderNumResultTihsYear() {
        return orderNumResultTihsYear;
    }

    public void setOrderNumResultTihsYear(List<DayEntity> orderNumResultTihsYear) {
        this.orderNumResultTihsYear = orderNumResultTihsYear;
    }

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

    public int getConditonType() {
        return mConditonType;
    }

    public void setConditonType(int mConditonType) {
        this.mConditonType = mConditonType;
    }

    public List<DayEntity> getOrderNumResult() {
        return orderNumResult;
    }

    public void setOrderNumResult(List<DayEntity> orderNumResult) {
        this.orderNumResult = orderNumResult;
    }

    public List<DayEntity> getOrderMoneyResult() {
        return orderMoneyResult;
    }

    public void setOrderMoneyResult(List<DayEntity> orderMoneyResult) {
        this.orderMoneyResult = orderMoneyResult;
    }

    public List<DayEntity> getIncomeMoneyResult() {
        return incomeMoneyResult;
    }

    public void setIncomeMoneyResult(List<DayEntity> incomeMoneyResult) {
        this.incomeMoneyResult = incomeMoneyResult;
    }

    /**
     * A non-static inner class, so each DayEntity belongs to an enclosing AnalysisTrendBean and
     * must be created through one, for example outer.new DayEntity(). Both value and date are
     * strings, so a chart or sum must parse them first.
     */
    public class DayEntity {
        private String value;
        private String date;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
