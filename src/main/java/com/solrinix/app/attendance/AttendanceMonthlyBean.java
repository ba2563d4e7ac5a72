/*
 * Holds a monthly attendance summary as plain mutable properties. It has top-level state, message,
 * personnel sum and three day values, plus two nested blocks for this month and last month that
 * share the same eleven fields: per-category counts and money values. Nothing is computed, so
 * getters return exactly what was set, or null. All values, money included, are Strings, so
 * callers must parse them before doing arithmetic.
 */
package com.solrinix.app.attendance;

public class AttendanceMonthlyBean {

    private String state;
    private String message;
    /**
     * The nested month blocks are stored by reference and stay null until set, so readers must
     * check for null before using them.
     */
    private ThisMonthInfoBean thisMonthInfo;
    private LastMonthInfoBean lastMonthInfo;
    /**
     * days, thisDays and lastDays are three independent values. This class neither links nor
     * checks them against each other.
     */
    private String days;
    private String personnelSum;
    private String thisDays;
    private String lastDays;

    public String getThisDays() {
        return thisDays;
    }

    public void setThisDays(String thisDays) {
        this.thisDays = thisDays;
    }

    public String getLastDays() {
        return lastDays;
    }

    public void setLastDays(String lastDays) {
        this.lastDays = lastDays;
    }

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

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public ThisMonthInfoBean getThisMonthInfo() {
        return thisMonthInfo;
    }

    public void setThisMonthInfo(ThisMonthInfoBean thisMonthInfo) {
        this.thisMonthInfo = thisMonthInfo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public LastMonthInfoBean getLastMonthInfo() {
        return lastMonthInfo;
    }

    public void setLastMonthInfo(LastMonthInfoBean lastMonthInfo) {
        this.lastMonthInfo = lastMonthInfo;
    }

    /**
     * This month's values. It mirrors LastMonthInfoBean field for field as a separate type, so a
     * field added to one must be added to the other to keep them alike.
     */
    public static class ThisMonthInfoBean {

        /**
         * No code here ties sumMoney to earlyMoney, lateMoney or missingMoney; whatever is set is
         * returned unchanged.
         */
        private String sumMoney;
        private String early;
        private String late;
        private String missing;
        private String rest;
        private String goOut;
        private String overtime;
        private String normal;
        /**
         * Only early, late and missing have a matching money field; rest, goOut, overtime and
         * normal have none.
         */
        private String earlyMoney;
        private String lateMoney;
        private String missingMoney;

        public String getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getEarly() {
            return early;
        }

        public void setEarly(String early) {
            this.early = early;
        }

        public String getLate() {
            return late;
        }

        public void setLate(String late) {
            this.late = late;
        }

        public String getMissing() {
            return missing;
        }

        public void setMissing(String missing) {
            this.missing = missing;
        }

        public String getRest() {
            return rest;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public String getGoOut() {
            return goOut;
        }

        public void setGoOut(String goOut) {
            this.goOut = goOut;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getEarlyMoney() {
            return earlyMoney;
        }

        public void setEarlyMoney(String earlyMoney) {
            this.earlyMoney = earlyMoney;
        }

        public String getLateMoney() {
            return lateMoney;
        }

        public void setLateMoney(String lateMoney) {
            this.lateMoney = lateMoney;
        }

        public String getMissingMoney() {
            return missingMoney;
        }

        public void setMissingMoney(String missingMoney) {
            this.missingMoney = missingMoney;
        }
    }

    /**
     * Last month's values, with the same eleven String fields as ThisMonthInfoBean and the same
     * rule that getters return what was set, or null.
     */
    public static class LastMonthInfoBean {

        private String sumMoney;
        private String early;
        private String late;
        private String missing;
        private String rest;
        private String goOut;
        private String overtime;
        private String normal;
        private String earlyMoney;
        private String lateMoney;
        private String missingMoney;

        public String getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getEarly() {
            return early;
        }

        public void setEarly(String early) {
            this.early = early;
        }

        public String getLate() {
            return late;
        }

        public void setLate(String late) {
            this.late = late;
        }

        public String getMissing() {
            return missing;
        }

        public void setMissing(String missing) {
            this.missing = missing;
        }

        public String getRest() {
            return rest;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public String getGoOut() {
            return goOut;
        }

        public void setGoOut(String goOut) {
            this.goOut = goOut;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getEarlyMoney() {
            return earlyMoney;
        }

        public void setEarlyMoney(String earlyMoney) {
            this.earlyMoney = earlyMoney;
        }

        public String getLateMoney() {
            return lateMoney;
        }

        public void setLateMoney(String lateMoney) {
            this.lateMoney = lateMoney;
        }

        public String getMissingMoney() {
            return missingMoney;
        }

        public void setMissingMoney(String missingMoney) {
            this.missingMoney = missingMoney;
        }
    }
}
