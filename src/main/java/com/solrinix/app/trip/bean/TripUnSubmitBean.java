/*
 * Answer holding one ResultBean rather than a list, with four read-only text fields that only
 * reflection can fill. getResult gives null when no result was set.
 */
package com.solrinix.app.trip.bean;

import com.solrinix.app.bean.BaseBean;

public class TripUnSubmitBean extends BaseBean {

    private TripUnSubmitBean.ResultBean result;

    public TripUnSubmitBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String reason;
        private String remark;
        private String startDate;
        private String stopDate;

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStopDate() {
            return stopDate;
        }
    }
}
