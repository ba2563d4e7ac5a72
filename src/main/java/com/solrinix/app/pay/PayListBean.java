/*
 * Holds one page of a list response: a page count, a summed money figure and the rows. Each
 * ResultBean carries two flag strings, names of the company, manufacturer, department and
 * personnel, a date, a number and an amount. All fields are read-only through getters, so values
 * that are never set stay null, or 0 for totalPage.
 */
package com.solrinix.app.pay;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class PayListBean extends StringBaseBean {

    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int totalPage;
    /**
     * The summed amount is text and is not checked against the row amounts in this class.
     */
    private String sumMoney;
    /**
     * May be null when absent.
     */
    private List<PayListBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<PayListBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Both flags are plain Strings with no fixed set of values here, so compare them as text.
         */
        private String finishSign;
        private String checkSign;
        private String id;
        private String comName;
        private String dates;
        private String number;
        private String manufacturerName;
        private String comDepartmentName;
        private String comPersonnelName;
        /**
         * The amount is text, so parse it before adding rows together.
         */
        private String money;

        public String getFinishSign() {
            return finishSign;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getId() {
            return id;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public String getComDepartmentName() {
            return comDepartmentName;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getMoney() {
            return money;
        }
    }
}
