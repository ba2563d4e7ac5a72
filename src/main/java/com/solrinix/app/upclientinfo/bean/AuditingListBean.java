/*
 * Unpaged list answer: a list of ResultEntity rows on top of BaseBean's fields, with no page
 * count. Each row carries text fields plus two int flags, and no row field has a setter.
 */
package com.solrinix.app.upclientinfo.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class AuditingListBean extends BaseBean {

    private List<AuditingListBean.ResultEntity> result;

    public List<AuditingListBean.ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String id;
        /**
         * Unlike the text flags in TripListBean, checkSign and finishSign here are ints. A missing
         * value reads as 0, and comparisons use == rather than equals.
         */
        private int checkSign;
        private String applyType;
        private String comName;
        private String num;
        private String name;
        private String applyDate;
        private int finishSign;

        public String getId() {
            return id;
        }

        public int getCheckSign() {
            return checkSign;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getComName() {
            return comName;
        }

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public int getFinishSign() {
            return finishSign;
        }
    }
}
