/*
 * Paged list answer: a list of ResultEntity rows and a totalPage count, on top of BaseBean's
 * fields. Rows are read-only apart from finishSign, the only field with a setter, so code can
 * change that flag on a row it already holds. Every other field is filled only by reflection.
 */
package com.solrinix.app.trip.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class TripListBean extends BaseBean {

    private List<TripListBean.ResultEntity> result;
    /**
     * Primitive int, so a missing page count reads as 0.
     */
    private int totalPage;

    public List<TripListBean.ResultEntity> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ResultEntity {

        private String id;
        private String finishSign;
        private String number;
        private String comPersonnelName;
        private String startDate;
        private String stopDate;
        private String reason;
        /**
         * days and money stay text; any arithmetic on them needs parsing first.
         */
        private String days;
        private String money;
        private String checkSign;

        public String getId() {
            return id;
        }

        public String getFinishSign() {
            return finishSign;
        }

        /**
         * Changes only this in-memory row; nothing here sends the change anywhere.
         */
        public void setFinishSign(String finishSign) {
            this.finishSign = finishSign;
        }

        public String getNumber() {
            return number;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStopDate() {
            return stopDate;
        }

        public String getReason() {
            return reason;
        }

        public String getDays() {
            return days;
        }

        public String getMoney() {
            return money;
        }

        public String getCheckSign() {
            return checkSign;
        }
    }
}
