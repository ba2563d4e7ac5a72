/*
 * Holds four text values, name, beginTime, endTime and desc, each with a plain getter and setter
 * and no checks.
 */
package com.solrinix.app.bean;

public class NewAnalysisPopBean {

    private String name;
    private String beginTime;
    private String endTime;
    /**
     * Times are kept as raw strings, so nothing here parses them or checks that beginTime comes
     * before endTime.
     */
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
