/*
 * Holds one page of rows and a page count. Each row has an id, a number, a date, warehouse names,
 * and two int counts. Values are read through getters only.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class QzcAllotSaleOutScanBackBean extends StringBaseBean {

    private int totalPage;
    private List<QzcAllotSaleOutScanBackBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<QzcAllotSaleOutScanBackBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String number;
        /**
         * An int, unlike most counts in these beans, so an absent value reads as 0 rather than
         * null.
         */
        private int num;
        /**
         * Also an int defaulting to 0. Nothing in this class relates it to num.
         */
        private int leaveNum;
        private String dates;
        /**
         * The warehouse names are one String; any splitting into separate names is left to
         * callers.
         */
        private String moveIncomWarehouseNames;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getNum() {
            return num;
        }

        public int getLeaveNum() {
            return leaveNum;
        }

        public String getDates() {
            return dates;
        }

        public String getMoveIncomWarehouseNames() {
            return moveIncomWarehouseNames;
        }
    }
}
