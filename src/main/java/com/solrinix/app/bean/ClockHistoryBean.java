/*
 * Holds a list of daily attendance summaries, one ResultEntity per entry, behind a plain getter
 * and setter. Each entry carries a numeric id plus text fields for the person, the date and
 * weekday, clock-in and clock-out times, their states, lateness, early leave, and a begin and end
 * time. Nothing here parses, orders or validates the values.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ClockHistoryBean extends BaseBean{

    /**
     * Stored and returned by reference without copying. It is null until setResult is called, so
     * callers need a null check before iterating.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * A static nested class, so entries can be created on their own without an outer
     * ClockHistoryBean.
     */
    public static class ResultEntity {
        /**
         * Unlike every other field here, this is a long rather than a String. It reads 0 when
         * never set and can never be null.
         */
        private long id;
        private String inState;
        private String outState;
        private String lateTime;
        private String inTime;
        private String beginTime;
        private String comPersonnelName;
        private String earlyTime;
        private String outTime;
        private String date;
        private String endTime;
        private String week;

        public void setId(long id) {
            this.id = id;
        }

        public void setInState(String inState) {
            this.inState = inState;
        }

        public void setOutState(String outState) {
            this.outState = outState;
        }

        public void setLateTime(String lateTime) {
            this.lateTime = lateTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setComPersonnelName(String comPersonnelName) {
            this.comPersonnelName = comPersonnelName;
        }

        public void setEarlyTime(String earlyTime) {
            this.earlyTime = earlyTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public long getId() {
            return id;
        }

        public String getInState() {
            return inState;
        }

        public String getOutState() {
            return outState;
        }

        public String getLateTime() {
            return lateTime;
        }

        public String getInTime() {
            return inTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getEarlyTime() {
            return earlyTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getDate() {
            return date;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getWeek() {
            return week;
        }
    }
}
