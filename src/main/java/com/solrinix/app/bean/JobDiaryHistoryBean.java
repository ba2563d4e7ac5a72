/*
 * A list of result entries plus a total page count, exposed only through getters. totalPage is an
 * int and reads 0 when absent. Unlike the other paged beans in this package, it carries no pageNo,
 * so the current page must be tracked by the caller.
 */
package com.solrinix.app.bean;

import java.util.List;

public class JobDiaryHistoryBean extends BaseBean {

    private int totalPage;
    private List<JobDiaryHistoryBean.ResultEntity> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<JobDiaryHistoryBean.ResultEntity> getResult() {
        return result;
    }

    /**
     * Each entry is read-only text. formsSign is a String, so what its value means is decided
     * wherever it is compared, not by this class.
     */
    public static class ResultEntity {

        private String name;
        private String formsSign;
        private String weekDemo;
        private String nowRecord;
        private String nextPlan;
        private String id;

        public String getName() {
            return name;
        }

        public String getFormsSign() {
            return formsSign;
        }

        public String getWeekDemo() {
            return weekDemo;
        }

        public String getNowRecord() {
            return nowRecord;
        }

        public String getNextPlan() {
            return nextPlan;
        }

        public String getId() {
            return id;
        }
    }
}
