/*
 * Holds one page of entries together with the page number and page count. Each entry shares most
 * text fields with HolidayAuditDetailBean.ResultBean but has an id where that class has a process
 * instance id and an outcome list.
 */
package com.solrinix.app.bean;

import java.util.List;

public class HolidayAuditListBean extends BaseBean {

    private List<HolidayAuditListBean.ResultEntity> result;
    /**
     * Both page ints default to 0 when never set, so a zero here cannot be told apart from a
     * missing value.
     */
    private int pageNo;
    private int totalPage;

    public List<HolidayAuditListBean.ResultEntity> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ResultEntity {

        private String comName;
        private String comPersonnelName;
        private String number;
        private String beginTime;
        private String endTime;
        private String checkSign;
        private String remark;
        /**
         * The only identifier each entry carries.
         */
        private String id;

        public String getComName() {
            return comName;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getNumber() {
            return number;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getRemark() {
            return remark;
        }

        public String getId() {
            return id;
        }
    }
}
