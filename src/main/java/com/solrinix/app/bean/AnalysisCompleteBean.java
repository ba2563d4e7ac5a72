/*
 * Mutable holder for a chart-style result: a list of name/value string pairs plus time, time
 * interval and title strings, with the int state and message inherited from BaseBean.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnalysisCompleteBean extends BaseBean {

    private List<AnalysisCompleteBean.Result> result;
    private String timeInterval;
    private String time;
    private String title;

    public List<AnalysisCompleteBean.Result> getResult() {
        return result;
    }

    public void setResult(List<AnalysisCompleteBean.Result> result) {
        this.result = result;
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

    /**
     * Entry of the result list; unlike the outer class it has getters only, so its name and value
     * cannot be changed through this API once filled in.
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
