/*
 * Data holder for a monthly attendance response: a top-level state, message and day count, plus a
 * list of department groups. Each group holds one detail row per person. Each value is a String,
 * including counts and money amounts, so callers must parse before doing arithmetic. No method
 * contains logic: getters return fields as stored and setters store what they are given, null
 * included.
 */
package com.solrinix.app.attendance;

import java.util.List;

/**
 * state and message follow the same pattern the detail activity reads from its own bean, where "1"
 * means success and message is shown otherwise. days is a String here, not a number.
 */
public class MonthlyDetailBean {

    private String days;
    private String state;
    private String message;

    /**
     * One entry per department group. It is null, not empty, when nothing has set it.
     */
    private List<MonthDetailsBean> monthDetails;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<MonthDetailsBean> getMonthDetails() {
        return monthDetails;
    }

    public void setMonthDetails(List<MonthDetailsBean> monthDetails) {
        this.monthDetails = monthDetails;
    }

    /**
     * Groups people's rows under a department name. detail may be null if unset.
     */
    public static class MonthDetailsBean {
        private String deptName;

        private List<DetailBean> detail;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * One person's monthly row. Counts for normal, late, early, missing, overtime and rest sit
         * alongside money fields for early, late and missing, plus sumMoney. comPersonnelId has
         * the same name as the parameter the detail activity sends to fetch one person's figures.
         */
        public static class DetailBean {
            private String comPersonnelId;
            private String early;
            private String earlyMoney;
            private String late;
            private String lateMoney;
            private String missing;
            private String missingMoney;
            private String name;
            private String normal;
            private String overtime;
            private String rest;
            private String sumMoney;

            /**
             * Accessors are not in field order, and each one only reads or writes its field, with
             * no trimming or validation.
             */
            public String getMissing() {
                return missing;
            }

            public void setMissing(String missing) {
                this.missing = missing;
            }

            public String getComPersonnelId() {
                return comPersonnelId;
            }

            public void setComPersonnelId(String comPersonnelId) {
                this.comPersonnelId = comPersonnelId;
            }

            public String getEarlyMoney() {
                return earlyMoney;
            }

            public void setEarlyMoney(String earlyMoney) {
                this.earlyMoney = earlyMoney;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMissingMoney() {
                return missingMoney;
            }

            public void setMissingMoney(String missingMoney) {
                this.missingMoney = missingMoney;
            }

            public String getRest() {
                return rest;
            }

            public void setRest(String rest) {
                this.rest = rest;
            }

            public String getLateMoney() {
                return lateMoney;
            }

            public void setLateMoney(String lateMoney) {
                this.lateMoney = lateMoney;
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

            public String getSumMoney() {
                return sumMoney;
            }

            public void setSumMoney(String sumMoney) {
                this.sumMoney = sumMoney;
            }
        }
    }
}
