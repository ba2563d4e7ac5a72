/*
 * Same department-then-person shape as the daily detail report. Each person instead carries a rest
 * time and a remark.
 */
package com.solrinix.app.attendance;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class DailyDetailRestBean extends StringBaseBean {

    /**
     * Null unless filled from outside, like the nested detail lists.
     */
    private List<DailyDetailRestBean.RetsDetailsBean> retsDetails;

    public List<DailyDetailRestBean.RetsDetailsBean> getRetsDetails() {
        return retsDetails;
    }

    public static class RetsDetailsBean {

        private String deptName;
        private List<DailyDetailRestBean.RetsDetailsBean.DetailBean> detail;

        public String getDeptName() {
            return deptName;
        }

        public List<DailyDetailRestBean.RetsDetailsBean.DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {

            private String name;
            /**
             * Rest time is kept as text, with no unit or format imposed here.
             */
            private String restTime;
            private String remark;

            public String getName() {
                return name;
            }

            public String getRestTime() {
                return restTime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
