/*
 * One page of Result rows plus paging counters, read through getters. checkFlag is the only value
 * in the file with a setter, so it is the only value that can change after the bean is filled; it
 * starts false unless the filled data sets it.
 */
package com.solrinix.app.bean;

import java.util.List;

public class IousBean extends BaseBean {

    private List<IousBean.Result> result;
    private int totalPage;
    private int pageNo;

    public List<IousBean.Result> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * money, dates and expiringDates are Strings, and no format or date ordering is enforced here.
     */
    public static class Result {

        private boolean checkFlag;
        private String id;
        private String money;
        private String dates;
        private String expiringDates;
        private String tagName;

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getDates() {
            return dates;
        }

        public String getExpiringDates() {
            return expiringDates;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
