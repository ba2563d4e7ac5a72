/*
 * Carries one work log entry as six Strings: name, time, finished and unfinished work, next plan
 * and a coordinate. Its getters and setters only read and write these fields, on top of whatever
 * BaseBean supplies.
 */
package com.solrinix.app.bean;

/**
 * No field is parsed or validated, so reportTime and reportCoordinate stay plain text and any date
 * or coordinate handling falls to the caller. Every field is null until its setter runs.
 */
public class LogReportBean extends BaseBean {
    /**
     * 日志名称
     **/
    private String reportName;
    /**
     * 日志工作时间
     **/
    private String reportTime;
    /**
     * 日志已完成工作
     **/
    private String reportComplete;
    /**
     * 日志未完成工作
     **/
    private String reportNoComplete;
    /**
     * 日志下阶段工作计划
     **/
    private String reportNextWork;
    /**
     * 日志工作坐标点
     **/
    private String reportCoordinate;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportComplete() {
        return reportComplete;
    }

    public void setReportComplete(String reportComplete) {
        this.reportComplete = reportComplete;
    }

    public String getReportNoComplete() {
        return reportNoComplete;
    }

    public void setReportNoComplete(String reportNoComplete) {
        this.reportNoComplete = reportNoComplete;
    }


    public String getReportNextWork() {
        return reportNextWork;
    }

    public void setReportNextWork(String reportNextWork) {
        this.reportNextWork = reportNextWork;
    }

    public String getReportCoordinate() {
        return reportCoordinate;
    }

    public void setReportCoordinate(String reportCoordinate) {
        this.reportCoordinate = reportCoordinate;
    }
}
