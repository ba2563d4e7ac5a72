/*
 * Holds one page of DataBean tasks with totalPage and pageNo. Each task has comName, name, type, a
 * plan cycle start and end date, a remark and an id.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SalesTaskBean extends StringBaseBean {

    private List<SalesTaskBean.DataBean> data;
    /**
     * These ints default to 0 when never filled.
     */
    private int totalPage;
    private int pageNo;

    public List<SalesTaskBean.DataBean> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public static class DataBean {

        private String comName;
        private String name;
        private String type;
        /**
         * Both plan cycle dates are strings, so ordering them needs parsing, and nothing here
         * checks that the start comes before the end.
         */
        private String planCycleStartDates;
        private String planCycleEndDates;
        private String remark;
        private String id;

        public String getComName() {
            return comName;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getPlanCycleStartDates() {
            return planCycleStartDates;
        }

        public String getPlanCycleEndDates() {
            return planCycleEndDates;
        }

        public String getRemark() {
            return remark;
        }

        public String getId() {
            return id;
        }
    }
}
