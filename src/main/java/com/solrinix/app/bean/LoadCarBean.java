/*
 * Holds a paged list of load records as plain mutable data. The outer object carries a message,
 * state, assignCarType and paging counts, plus a list of DataBean entries, and each entry holds a
 * list of DetailsBean lines. No method computes or checks anything: every getter returns the
 * stored field and every setter overwrites it. The tree's shape and contents are therefore
 * whatever the code that fills it puts in.
 */
package com.solrinix.app.bean;

import java.util.List;

public class LoadCarBean {

    private String message;
    /**
     * An int rather than a String, so an unset count reads as 0, not null, and a caller cannot
     * tell an absent value from a real zero.
     */
    private int totalCount;
    private String state;
    private String assignCarType;
    /**
     * Stored apart from totalCount and never derived from it here: with 10 rows per page and
     * totalCount 25, nothing fills in 3, so the value given to the setter is all there is.
     */
    private int totalPage;
    /**
     * Null until setData is called, so callers looping over it must test for null first.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAssignCarType() {
        return assignCarType;
    }

    public void setAssignCarType(String assignCarType) {
        this.assignCarType = assignCarType;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an entry can be created without an outer LoadCarBean instance.
     */
    public static class DataBean {

        private String dates;
        private String comCarRegistrationMark;
        private String mainId;
        private String number;
        private String mainDriverName;
        private String mainDriverPhone;
        /**
         * Shares references the same way as the outer data list: getDetails hands back this list
         * and setDetails stores the caller's list as is.
         */
        private List<DetailsBean> details;

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getComCarRegistrationMark() {
            return comCarRegistrationMark;
        }

        public void setComCarRegistrationMark(String comCarRegistrationMark) {
            this.comCarRegistrationMark = comCarRegistrationMark;
        }

        public String getMainId() {
            return mainId;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMainDriverName() {
            return mainDriverName;
        }

        public void setMainDriverName(String mainDriverName) {
            this.mainDriverName = mainDriverName;
        }

        public String getMainDriverPhone() {
            return mainDriverPhone;
        }

        public void setMainDriverPhone(String mainDriverPhone) {
            this.mainDriverPhone = mainDriverPhone;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One line under a DataBean entry; it is also static, so creating one needs neither a
         * DataBean nor a LoadCarBean.
         */
        public static class DetailsBean {

            private String loadCarSign;
            private String sourceNumbers;
            private String sourceType;
            /**
             * These four quantities are Strings, unlike the int counts on the outer class, so any
             * arithmetic on them needs parsing by the caller, and a null or non-numeric value
             * fails there, not here.
             */
            private String unsendNum;
            private String sumSendNum;
            private String loadNum;
            private String clientName;
            /**
             * DetailsBean and its enclosing DataBean each have their own mainId field, and nothing
             * in this class keeps the two equal.
             */
            private String mainId;
            private String sumOutNum;
            private String sourceDates;
            private String detailId;


            public String getLoadCarSign() {
                return loadCarSign;
            }

            public void setLoadCarSign(String loadCarSign) {
                this.loadCarSign = loadCarSign;
            }

            public String getSourceNumbers() {
                return sourceNumbers;
            }

            public void setSourceNumbers(String sourceNumbers) {
                this.sourceNumbers = sourceNumbers;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getUnsendNum() {
                return unsendNum;
            }

            public void setUnsendNum(String unsendNum) {
                this.unsendNum = unsendNum;
            }

            public String getSumSendNum() {
                return sumSendNum;
            }

            public void setSumSendNum(String sumSendNum) {
                this.sumSendNum = sumSendNum;
            }

            public String getLoadNum() {
                return loadNum;
            }

            public void setLoadNum(String loadNum) {
                this.loadNum = loadNum;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getMainId() {
                return mainId;
            }

            public void setMainId(String mainId) {
                this.mainId = mainId;
            }

            public String getSumOutNum() {
                return sumOutNum;
            }

            public void setSumOutNum(String sumOutNum) {
                this.sumOutNum = sumOutNum;
            }

            public String getSourceDates() {
                return sourceDates;
            }

            public void setSourceDates(String sourceDates) {
                this.sourceDates = sourceDates;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }
        }
    }
}
