/*
 * Holds one page of construction records with the page count and a total count. totalCount is text
 * while totalPage is an int. Every record field is a string with a getter only.
 */
package com.solrinix.app.motorcade.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class ConstructionListBean extends StringBaseBean {

    private int totalPage;
    private String totalCount;
    private List<ConstructionListBean.DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<ConstructionListBean.DataBean> getData() {
        return data;
    }

    /**
     * Carries four separate sign fields (finish, check, affirm and driver affirm) as received.
     * This class gives no meaning to their values and does not relate them to each other. A record
     * also holds its id, date, number, driver name, registration mark and client car number.
     */
    public static class DataBean {

        private String finishSign;
        private String checkSign;
        private String affirmSign;
        private String driverAffirmSign;
        private String id;
        private String dates;
        private String number;
        private String driverName;
        private String registrationMark;
        private String clientCarNum;

        public String getFinishSign() {
            return finishSign;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getAffirmSign() {
            return affirmSign;
        }

        public String getDriverAffirmSign() {
            return driverAffirmSign;
        }

        public String getId() {
            return id;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public String getClientCarNum() {
            return clientCarNum;
        }
    }
}
