/*
 * List response for cost records: totalPage, sumMoney and canCheckSign describe the whole result,
 * and each DataBean is one record with its header fields and a list of DetailsBean lines showing
 * money, cost item, staff and department. totalPage is an int, so it reads 0 where it is not set,
 * while the String fields read null. There are getters only, so the private fields can be filled
 * only by reflection, for example by a JSON parser.
 */
package com.solrinix.app.cost;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class CostBean extends StringBaseBean {

    private int totalPage;
    private String sumMoney;
    private String canCheckSign;
    private List<CostBean.DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getCanCheckSign() {
        return canCheckSign;
    }

    public List<CostBean.DataBean> getData() {
        return data;
    }

    /**
     * One record: id identifies it, the sign fields are String flags with no meaning fixed here,
     * and sumDetailMoney is the record's total kept as text.
     */
    public static class DataBean {

        private String id;
        private String sumDetailMoney;
        private String finishSign;
        private String dates;
        private String comName;
        private String checkSign;
        private String number;
        private List<CostBean.DataBean.DetailsBean> details;

        public String getId() {
            return id;
        }

        public String getSumDetailMoney() {
            return sumDetailMoney;
        }

        public String getFinishSign() {
            return finishSign;
        }

        public String getDates() {
            return dates;
        }

        public String getComName() {
            return comName;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getNumber() {
            return number;
        }

        public List<CostBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * One detail line with names only, not ids, so it can be displayed but not used to edit
         * the line.
         */
        public static class DetailsBean {

            private String money;
            private String comChargeItemName;
            private String comPersonnelName;
            private String comDepartmentName;

            public String getMoney() {
                return money;
            }

            public String getComChargeItemName() {
                return comChargeItemName;
            }

            public String getComPersonnelName() {
                return comPersonnelName;
            }

            public String getComDepartmentName() {
                return comDepartmentName;
            }
        }
    }
}
