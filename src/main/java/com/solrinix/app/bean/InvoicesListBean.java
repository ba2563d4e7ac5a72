/*
 * One page of invoice summaries with paging counters. All fields are getter-only, so they are
 * filled from outside the class, and result may be null. pageNo and totalPage are ints that read 0
 * when absent. total is a String, so it cannot be compared with them without parsing.
 */
package com.solrinix.app.bean;

import java.util.List;

public class InvoicesListBean extends BaseBean {

    private List<InvoicesListBean.ResultEntity> result;
    private int pageNo;
    private int totalPage;
    private String total;

    public List<InvoicesListBean.ResultEntity> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One summary row of independent Strings. id is the only key it carries, and status is free
     * text with no set of values fixed here.
     */
    public static class ResultEntity {

        private String client;
        private String date;
        private String number;
        private String comPersonnel;
        private String money;
        private String jcInvoiceType;
        private String status;
        private String id;

        public String getClient() {
            return client;
        }

        public String getDate() {
            return date;
        }

        public String getNumber() {
            return number;
        }

        public String getComPersonnel() {
            return comPersonnel;
        }

        public String getMoney() {
            return money;
        }

        public String getJcInvoiceType() {
            return jcInvoiceType;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }
    }
}
