/*
 * Daily attendance report nested three levels deep. The report lists departments, each department
 * lists people, and each person has in and out times and a state. All of these values are kept as
 * text.
 */
package com.solrinix.app.attendance;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class DailyDetailBean extends StringBaseBean {

    /**
     * Stays null unless filled from outside, so check before iterating.
     */
    private List<DailyDetailBean.DailyDetailsBean> dailyDetails;

    public List<DailyDetailBean.DailyDetailsBean> getDailyDetails() {
        return dailyDetails;
    }

    public static class DailyDetailsBean {

        private String deptName;
        private List<DailyDetailBean.DailyDetailsBean.DetailBean> detail;

        public String getDeptName() {
            return deptName;
        }

        public List<DailyDetailBean.DailyDetailsBean.DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {

            private String name;
            /**
             * Times are strings; no format is parsed here.
             */
            private String inTime;
            private String outTime;
            private String states;

            public String getName() {
                return name;
            }

            public String getInTime() {
                return inTime;
            }

            public String getOutTime() {
                return outTime;
            }

            public String getStates() {
                return states;
            }
        }
    }
}
