/*
 * Holds a page number, a page count and a list of filter options. Each option has an id, a name, a
 * checkFlag that callers can toggle, and read-only value, numValue, property and shortName text.
 */
package com.solrinix.app.bean;

import java.util.List;

public class FilterConditionBackBean extends BaseBean {

    private int totalPage;
    private int pageNo;
    private List<FilterConditionBackBean.FilterResultEntity> result;

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<FilterConditionBackBean.FilterResultEntity> getResult() {
        return result;
    }

    public static class FilterResultEntity {

        private String id;
        private boolean checkFlag;
        private String name;
        private String value;
        private String numValue;
        private String property;
        private String shortName;

        /**
         * Sets only id and name. checkFlag stays false and the other Strings stay null, so options
         * built here carry no value or shortName.
         */
        public FilterResultEntity(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        /**
         * The selection state lives on the option itself, so toggling it on a listed entry changes
         * the list the bean returns.
         */
        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getNumValue() {
            return numValue;
        }

        public String getProperty() {
            return property;
        }

        public String getShortName() {
            return shortName;
        }
    }
}
