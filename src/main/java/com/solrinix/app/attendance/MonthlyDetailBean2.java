/*
 * Holds one attendance record as plain strings, with a getter and setter for each field and no
 * logic. Any parsing of times, flags or amounts is left to the code that reads the record. The
 * sample values in the field comment show a single day's clock-in and clock-out times and
 * addresses, lateness, early leave, rest and overtime markers, and a penalty total.
 */
package com.solrinix.app.attendance;

//月度明细bean
public class MonthlyDetailBean2 {

    /**
     * inTime : 09:10
     * normal : 08:00-18:00
     * state : false
     * outTime : 18:00
     * missing : false
     * inState : 迟到
     * days : [06-01]
     * dates : 06-01 星期三
     * late : 0
     */

    private String comPersonnelId;
    private String inTime; // 上班时间
    private String inAddress;//  上班打卡地址
    private String normal;//  正常上班时间
    private String outState;
    /**
     * Flags such as state and missing are text, not booleans. The sample holds the literal
     * "false", so readers compare strings rather than test a boolean.
     */
    private String state;
    private String outTime;//  下班时间
    private String outAddress;//  下班打卡地址
    private String missing;
    private String inState;//  迟到与否 迟到:迟到多少 正常:正常
    /**
     * In the sample, days holds the day in brackets, as [06-01], while dates holds the same day
     * followed by a weekday name. They are two separate fields in two text forms.
     */
    private String days;
    private String dates;//  日期
    private String name;//  名字
    /**
     * late holds a count as text ("0" in the sample). Nothing here converts it to a number, so a
     * null or non-numeric value passes through unchanged.
     */
    private String late;
    private String early;//  早退
    private String rest;//  假期标志
    private String overtime;//  加班标志
    /**
     * The penalty total is a String, so this class does no rounding or arithmetic on it.
     */
    private String sumMoney;//  总罚金
    private String message;//  备注

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOutState() {
        return outState;
    }

    public void setOutState(String outState) {
        this.outState = outState;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getInAddress() {
        return inAddress;
    }

    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOutAddress() {
        return outAddress;
    }

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    public String getMissing() {
        return missing;
    }

    public void setMissing(String missing) {
        this.missing = missing;
    }

    public String getInState() {
        return inState;
    }

    public void setInState(String inState) {
        this.inState = inState;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLate() {
        return late;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getEarly() {
        return early;
    }

    public void setEarly(String early) {
        this.early = early;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
