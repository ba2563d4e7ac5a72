/*
 * Holds a daily attendance summary as plain mutable properties: a message, a state, a personnel
 * sum, and two nested blocks for yesterday and today that carry the same ten per-category String
 * values. Nothing here is computed or checked, so each getter returns exactly what the matching
 * setter last stored, or null if it was never called. Every value, counts included, is kept as a
 * String, so a caller doing arithmetic must parse it itself and handle null or non-numeric text.
 */
package com.solrinix.app.attendance;

public class AttendanceDailyBean {

    private String message;
    /**
     * Kept as a String like every count in this class; nothing converts or validates it, so
     * callers must parse it and expect null when it was never set.
     */
    private String personnelSum;
    private String state;
    /**
     * Both nested blocks are stored by reference and start out null. Readers must null-check them
     * before asking for a nested value, and later changes to the passed object show through this
     * bean.
     */
    private YesterdayInfoBean yesterdayInfo;
    private TodayInfoBean todayInfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPersonnelSum() {
        return personnelSum;
    }

    public void setPersonnelSum(String personnelSum) {
        this.personnelSum = personnelSum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public YesterdayInfoBean getYesterdayInfo() {
        return yesterdayInfo;
    }

    public void setYesterdayInfo(YesterdayInfoBean yesterdayInfo) {
        this.yesterdayInfo = yesterdayInfo;
    }

    public TodayInfoBean getTodayInfo() {
        return todayInfo;
    }

    public void setTodayInfo(TodayInfoBean todayInfo) {
        this.todayInfo = todayInfo;
    }

    /**
     * Yesterday's per-category values. It has the same ten fields as TodayInfoBean but is a
     * separate type, so a field added to one is absent from the other unless it is added there
     * too.
     */
    public static class YesterdayInfoBean {

        /**
         * To this class each category value is just text: an empty string and null are both
         * accepted and returned unchanged.
         */
        private String missing;
        private String noSummary;
        private String late;
        private String normal;
        private String rest;
        private String withinCom;
        private String summary;
        private String overtime;
        private String early;
        private String goOut;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getMissing() {
            return missing;
        }

        public void setMissing(String missing) {
            this.missing = missing;
        }

        public String getNoSummary() {
            return noSummary;
        }

        public void setNoSummary(String noSummary) {
            this.noSummary = noSummary;
        }

        public String getLate() {
            return late;
        }

        public void setLate(String late) {
            this.late = late;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getRest() {
            return rest;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public String getWithinCom() {
            return withinCom;
        }

        public void setWithinCom(String withinCom) {
            this.withinCom = withinCom;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public String getEarly() {
            return early;
        }

        public void setEarly(String early) {
            this.early = early;
        }

        public String getGoOut() {
            return goOut;
        }

        public void setGoOut(String goOut) {
            this.goOut = goOut;
        }
    }

    /**
     * Today's per-category values, matching YesterdayInfoBean field for field. Each getter returns
     * what its setter last stored, with no default other than null.
     */
    public static class TodayInfoBean {

        private String missing;
        private String summary;
        private String noSummary;
        private String late;
        private String normal;
        private String rest;
        private String withinCom;
        private String overtime;
        private String early;
        private String goOut;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getMissing() {
            return missing;
        }

        public void setMissing(String missing) {
            this.missing = missing;
        }

        public String getNoSummary() {
            return noSummary;
        }

        public void setNoSummary(String noSummary) {
            this.noSummary = noSummary;
        }

        public String getLate() {
            return late;
        }

        public void setLate(String late) {
            this.late = late;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getRest() {
            return rest;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public String getWithinCom() {
            return withinCom;
        }

        public void setWithinCom(String withinCom) {
            this.withinCom = withinCom;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public String getEarly() {
            return early;
        }

        public void setEarly(String early) {
            this.early = early;
        }

        public String getGoOut() {
            return goOut;
        }

        public void setGoOut(String goOut) {
            this.goOut = goOut;
        }
    }
}
