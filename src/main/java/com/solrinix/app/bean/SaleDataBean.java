/*
 * Four date strings, startDate, stopDate, dates1 and dates2, that can only be read; nothing here
 * parses them or relates one to another.
 */
package com.solrinix.app.bean;

public class SaleDataBean {

    private String startDate;
    private String stopDate;
    private String dates1;
    private String dates2;

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public String getDates1() {
        return dates1;
    }

    public String getDates2() {
        return dates2;
    }
}
