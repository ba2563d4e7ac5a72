/*
 * Holds one page of policy entries: data lists DataEntity rows, and pageNo and totalPage give
 * where that page sits in the full set.
 */
package com.solrinix.app.bean;

import java.util.List;

public class PromotionPolicyBean extends BaseBean {

    private List<PromotionPolicyBean.DataEntity> data;
    /**
     * Primitive ints default to 0 when never filled, so a check such as pageNo < totalPage is then
     * false.
     */
    private int pageNo;
    private int totalPage;

    public List<PromotionPolicyBean.DataEntity> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Each entry carries an id, comName, salesPolicyName, a number, several date strings and two
     * flag strings, and all of them are read-only here.
     */
    public static class DataEntity {

        /**
         * The flags are strings, not booleans, so a caller must compare them against the text
         * values the data uses.
         */
        private String limitTimeAndNumFlag;
        private String comName;
        private String dates;
        private String number;
        private String salesPolicyName;
        private String startDates;
        private String endDates;
        private String showStartDates;
        private String isDefaultUse;
        private String id;

        public String getLimitTimeAndNumFlag() {
            return limitTimeAndNumFlag;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getSalesPolicyName() {
            return salesPolicyName;
        }

        public String getStartDates() {
            return startDates;
        }

        public String getEndDates() {
            return endDates;
        }

        public String getShowStartDates() {
            return showStartDates;
        }

        public String getIsDefaultUse() {
            return isDefaultUse;
        }

        public String getId() {
            return id;
        }
    }
}
