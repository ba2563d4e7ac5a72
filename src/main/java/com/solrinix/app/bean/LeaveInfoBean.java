/*
 * Wraps a single data list of read-only entries. Unlike the paged beans, it has no page counters,
 * so the whole list arrives in one object and may be null.
 */
package com.solrinix.app.bean;

import java.util.List;

public class LeaveInfoBean extends BaseBean {

    private List<LeaveInfoBean.DataEntity> data;

    public List<LeaveInfoBean.DataEntity> getData() {
        return data;
    }

    /**
     * startTime, endTime and createTime are plain Strings. No check here puts start before end,
     * and any date arithmetic needs parsing first.
     */
    public static class DataEntity {

        private String id;
        private String createTime;
        private String property;
        private String startTime;
        private String endTime;
        private String remark;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProperty() {
            return property;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
