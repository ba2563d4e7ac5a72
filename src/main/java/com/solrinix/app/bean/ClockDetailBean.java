/*
 * Holds one person's attendance record for a single day. It covers clock-in and clock-out times,
 * addresses and remarks, lateness and early-leave figures, and two verification image slots per
 * clock event, each slot with its own id. Every member is a plain getter or setter with no checks,
 * conversion or derived values. Fields stay null until set, except the two int counts, which start
 * at 0.
 */
package com.solrinix.app.bean;

public class ClockDetailBean extends BaseBean {

    private String comPersonnelName;//姓名
    private String date;
    private String week;
    private String inTime;//上班时间
    private String inAddress;//上班打卡地址
    /**
     * Image count kept apart from the image fields. Nothing here ties it to how many of inImg_1
     * and inImg_2 are actually set, so a value of 2 can sit beside an empty second slot. A reader
     * should check both the count and the slot before using an image.
     */
    private int inImgLength;//上班打卡签到验证影片集合数
    private String inImg_1;//上班打卡签到验证影片_1
    private String inImgId_1;//上班打卡签到验证影片_1_Id
    private String inImg_2;//上班打卡签到验证影片_2
    private String inImgId_2;//上班打卡签到验证影片_2_Id
    private String outTime;//下班时间
    private String outAddress;//下班打卡地址
    /**
     * Lateness and early leave are held as text even though they describe minutes. Any arithmetic
     * needs parsing by the caller, and null or empty values reach callers unchanged.
     */
    private String lateTime;//迟到时长（分钟）
    private String earlyTime;//早退时长（分钟）
    private String inRemark;
    private String outRemark;
    /**
     * Same arrangement as inImgLength, for the clock-out images. Being an int, it reads 0 rather
     * than null when never set, so 0 cannot tell "no images" apart from "no value given".
     */
    private int outImgLength;//下班打卡签到验证影片集合数
    private String outImg_1;//下班打卡签到验证影片_1
    private String outImgId_1;//下班打卡签到验证影片_1_Id
    private String outImg_2;//下班打卡签到验证影片_2
    private String outImgId_2;//下班打卡签到验证影片_2_Id


    public String getInRemark() {
        return inRemark;
    }

    public void setInRemark(String inRemark) {
        this.inRemark = inRemark;
    }

    public String getInImg_1() {
        return inImg_1;
    }

    public void setInImg_1(String inImg_1) {
        this.inImg_1 = inImg_1;
    }

    public String getInImgId_1() {
        return inImgId_1;
    }

    public void setInImgId_1(String inImgId_1) {
        this.inImgId_1 = inImgId_1;
    }

    public String getInImg_2() {
        return inImg_2;
    }

    public void setInImg_2(String inImg_2) {
        this.inImg_2 = inImg_2;
    }

    public String getInImgId_2() {
        return inImgId_2;
    }

    public void setInImgId_2(String inImgId_2) {
        this.inImgId_2 = inImgId_2;
    }

    public String getOutImg_1() {
        return outImg_1;
    }

    public void setOutImg_1(String outImg_1) {
        this.outImg_1 = outImg_1;
    }

    public String getOutImgId_1() {
        return outImgId_1;
    }

    public void setOutImgId_1(String outImgId_1) {
        this.outImgId_1 = outImgId_1;
    }

    public String getOutImg_2() {
        return outImg_2;
    }

    public void setOutImg_2(String outImg_2) {
        this.outImg_2 = outImg_2;
    }

    public String getOutImgId_2() {
        return outImgId_2;
    }

    public void setOutImgId_2(String outImgId_2) {
        this.outImgId_2 = outImgId_2;
    }

    public String getOutRemark() {
        return outRemark;
    }

    public void setOutRemark(String outRemark) {
        this.outRemark = outRemark;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    public void setLateTime(String lateTime) {
        this.lateTime = lateTime;
    }


    public void setInImgLength(int inImgLength) {
        this.inImgLength = inImgLength;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    public void setEarlyTime(String earlyTime) {
        this.earlyTime = earlyTime;
    }


    public void setOutImgLength(int outImgLength) {
        this.outImgLength = outImgLength;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getInTime() {
        return inTime;
    }

    public String getInAddress() {
        return inAddress;
    }

    public String getLateTime() {
        return lateTime;
    }

    public int getInImgLength() {
        return inImgLength;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getOutAddress() {
        return outAddress;
    }

    public String getEarlyTime() {
        return earlyTime;
    }

    public int getOutImgLength() {
        return outImgLength;
    }
}
