/*
 * Holds one page of a list response with its totals: the outer object carries the page count and
 * two summed figures, and each ResultBean is one listed row. The class defines no setters and
 * nothing in it assigns a field, so each value keeps its Java default (null, or 0 for totalPage)
 * unless it is set from outside, for example by reflection.
 */
package com.solrinix.app.orderaccept;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class OrderAcceptBean extends StringBaseBean {

    /**
     * Number of pages. As an int it cannot be null, so an absent value reads as 0.
     */
    private int totalPage;
    /**
     * The summed figures are kept as text, so callers must parse them and cope with null or
     * non-numeric input.
     */
    private String sumNum;
    private String sumTotal;
    /**
     * Null when absent, not an empty list, so check it before iterating.
     */
    private List<OrderAcceptBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public List<OrderAcceptBean.ResultBean> getResult() {
        return result;
    }

    /**
     * One listed row. Every field is a String, including the counts and amounts (num, total) and
     * the flags (endSign, urgentSign), and no value is checked here.
     */
    public static class ResultBean {

        private String id;
        private String endSign;
        private String comName;
        private String dates;
        private String number;
        private String clientName;
        private String num;
        private String total;
        private String orderTypeName;
        private String onLinePaymentModeName;
        private String urgentSign;

        public String getId() {
            return id;
        }

        public String getEndSign() {
            return endSign;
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

        public String getClientName() {
            return clientName;
        }

        public String getNum() {
            return num;
        }

        public String getTotal() {
            return total;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public String getOnLinePaymentModeName() {
            return onLinePaymentModeName;
        }

        public String getUrgentSign() {
            return urgentSign;
        }
    }
}
