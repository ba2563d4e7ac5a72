/*
 * Mutable holder for a statistics view: a list of name/value pairs, sumMoney and sumNum totals as
 * strings, time, time interval and title text, and an int conditonType, plus BaseBean's state and
 * message. Its fields match AnalysisRegionBean's except that it has no detailResult rows and no
 * sumOrderNum.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnalysisStatisticsBean extends BaseBean {

    private List<AnalysisStatisticsBean.Result> result;
    private String sumMoney;
    private String sumNum;
    private String timeInterval;
    private String time;
    private String title;
    /**
     * Primitive int, defaulting to 0 when the value is absent.
     */
    private int conditonType;

    public List<AnalysisStatisticsBean.Result> getResult() {
        return result;
    }

    public void setResult(List<AnalysisStatisticsBean.Result> result) {
        this.result = result;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getConditonType() {
        return conditonType;
    }

    public void setConditonType(int conditonType) {
        this.conditonType = conditonType;
    }

    /**
     * A separate class from AnalysisRegionBean.Result despite the same shape, so a list of one
     * cannot be assigned to a field typed with the other.
     */
    public static class Result {

        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
