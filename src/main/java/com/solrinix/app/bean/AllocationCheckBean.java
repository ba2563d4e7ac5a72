/*
 * One page of allocation records. Each record has a number, date, department, check flag and id,
 * plus detail lines naming the move-in and move-out warehouses. pageNo and totalPage give the
 * paging and are both 0 when unset.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AllocationCheckBean extends StringBaseBean {

    private int totalPage;
    private int pageNo;
    /**
     * The list is named data here, unlike result in the other paged beans.
     */
    private List<AllocationCheckBean.DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<AllocationCheckBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String number;
        private String dates;
        private String dep;
        /**
         * One record may list several moves; each DetailsBean holds only the two warehouse names,
         * as text.
         */
        private List<AllocationCheckBean.DataBean.DetailsBean> details;
        private String checkSign;
        private String id;

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getDep() {
            return dep;
        }

        public List<AllocationCheckBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getId() {
            return id;
        }

        public static class DetailsBean {

            private String moveinComWarehouse;
            private String moveoutComWarehouse;

            public String getMoveinComWarehouse() {
                return moveinComWarehouse;
            }

            public String getMoveoutComWarehouse() {
                return moveoutComWarehouse;
            }
        }
    }
}
