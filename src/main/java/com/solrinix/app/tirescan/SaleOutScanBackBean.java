/*
 * Read-only holder for a paged list: totalPage plus a list of ResultBean rows, on top of
 * StringBaseBean's fields. No setter or constructor fills any field, so values can only arrive by
 * reflection, such as a JSON mapper.
 */
package com.solrinix.app.tirescan;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class SaleOutScanBackBean extends StringBaseBean {

    private int totalPage;
    private List<SaleOutScanBackBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<SaleOutScanBackBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String dates;
        private String number;
        private String clientName;
        /**
         * sendNum and num are primitive ints, so a missing value reads as 0, not null.
         */
        private int sendNum;
        private int num;
        private String id;

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public int getSendNum() {
            return sendNum;
        }

        public int getNum() {
            return num;
        }

        public String getId() {
            return id;
        }
    }
}
