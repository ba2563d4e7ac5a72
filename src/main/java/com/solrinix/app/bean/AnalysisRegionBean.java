/*
 * Mutable holder for region analysis results: a list of name/value pairs for the summary, a list
 * of per-client detail rows, three totals kept as strings, time, time interval and title text, and
 * an int conditonType. Every top-level field has a getter and a setter, while the two nested row
 * types expose getters only. State and message come from BaseBean.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnalysisRegionBean extends BaseBean {

    private List<AnalysisRegionBean.Result> result;
    private List<AnalysisRegionBean.DetailResult> detailResult;
    /**
     * Totals are strings, not numbers: callers that add or compare them must parse them first, and
     * a null or empty value is passed through as is.
     */
    private String sumMoney;
    private String sumNum;
    private String sumOrderNum;
    private String timeInterval;
    private String time;
    private String title;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int conditonType;

    public List<AnalysisRegionBean.Result> getResult() {
        return result;
    }

    public void setResult(List<AnalysisRegionBean.Result> result) {
        this.result = result;
    }

    public List<AnalysisRegionBean.DetailResult> getDetailResult() {
        return detailResult;
    }

    public void setDetailResult(List<AnalysisRegionBean.DetailResult> detailResult) {
        this.detailResult = detailResult;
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

    public String getSumOrderNum() {
        return sumOrderNum;
    }

    public void setSumOrderNum(String sumOrderNum) {
        this.sumOrderNum = sumOrderNum;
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
     * One detail row: money, orderNum and num kept as unparsed strings beside clientName, with no
     * setters.
     */
    public static class DetailResult {

        private String money;
        private String clientName;
        private String orderNum;
        private String num;

        public String getMoney() {
            return money;
        }

        public String getClientName() {
            return clientName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getNum() {
            return num;
        }
    }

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
