/*
 * Holds one page of arrears records: the entries in result, plus pageNo and totalPage. No member
 * here writes the fields, so they keep null or 0 until filled from outside the class. Amounts and
 * dates stay as text.
 */
package com.solrinix.app.arrears;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class ArrearsListBean extends BaseBean {

    private List<ArrearsListBean.ResultEntity> result;
    /**
     * Both numbers stay 0 when unset, so a page of 0 out of 0 is possible.
     */
    private int pageNo;
    private int totalPage;

    public List<ArrearsListBean.ResultEntity> getResult() {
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
        private String dates;
        private String number;
        private String clientName;
        /**
         * The amount is kept as a String; callers parse it before doing any arithmetic.
         */
        private String money;
        private String applyType;
        private String arrearageQuotaCycleName;
        private String incomeDate;
        /**
         * Raw check-flag text; no values are interpreted here.
         */
        private String checkSign;
        /**
         * The record id is text, not a number.
         */
        private String id;

        public String getComName() {
            return comName;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public String getMoney() {
            return money;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getArrearageQuotaCycleName() {
            return arrearageQuotaCycleName;
        }

        public String getIncomeDate() {
            return incomeDate;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getId() {
            return id;
        }
    }
}
