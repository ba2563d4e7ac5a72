/*
 * Wraps a single result object, not a list. The object holds a process instance id, company and
 * person names, begin and end times, a number, a checkSign, a remark and a list of workflowOutcome
 * strings.
 */
package com.solrinix.app.bean;

import java.util.List;

public class HolidayAuditDetailBean extends BaseBean {

    /**
     * Null when never set, so callers of getResult must check it before reading any field.
     */
    private HolidayAuditDetailBean.ResultBean result;

    public HolidayAuditDetailBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String processInstanceId;
        private String comName;
        private String beginTime;
        private String endTime;
        private String number;
        private String comPersonnelName;
        private String checkSign;
        private String remark;
        /**
         * Returned by reference from getWorkflowOutcome and may be null or empty, so callers
         * should check it before indexing.
         */
        private List<String> workflowOutcome;

        public String getProcessInstanceId() {
            return processInstanceId;
        }

        public String getComName() {
            return comName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNumber() {
            return number;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getWorkflowOutcome() {
            return workflowOutcome;
        }
    }
}
