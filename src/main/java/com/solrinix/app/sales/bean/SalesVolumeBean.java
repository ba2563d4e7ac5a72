/*
 * Holds one page of sales-volume data. That page is a page number, a total page count and a list
 * of result rows, each with a custom column's text and value, summed client and sale counts, and a
 * list of per-interval details. The types only store values through getters and setters. Nothing
 * here validates them, computes the sums or checks that pageNo stays within totalPage.
 */
package com.solrinix.app.sales.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class SalesVolumeBean extends BaseBean {

    private List<ResultEntity> result;
    private int pageNo;
    private int totalPage;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Non-static inner class, so creating one outside SalesVolumeBean needs an enclosing instance
     * (outer.new ResultEntity()), and any reflective creator must supply that instance too.
     */
    public class ResultEntity {

        private String diyColumnText;
        private String diyColumnValue;
        /**
         * The sums are kept as strings, so arithmetic or sorting needs parsing first, and the
         * caller must handle a null or non-numeric value.
         */
        private String sumClientNum;
        private String sumSellNum;
        private List<DetailsEntity> details;

        public List<DetailsEntity> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsEntity> details) {
            this.details = details;
        }

        public String getDiyColumnText() {
            return diyColumnText;
        }

        public void setDiyColumnText(String diyColumnText) {
            this.diyColumnText = diyColumnText;
        }

        public String getDiyColumnValue() {
            return diyColumnValue;
        }

        public void setDiyColumnValue(String diyColumnValue) {
            this.diyColumnValue = diyColumnValue;
        }

        public String getSumClientNum() {
            return sumClientNum;
        }

        public void setSumClientNum(String sumClientNum) {
            this.sumClientNum = sumClientNum;
        }

        public String getSumSellNum() {
            return sumSellNum;
        }

        public void setSumSellNum(String sumSellNum) {
            this.sumSellNum = sumSellNum;
        }

        /**
         * Also non-static and nested inside ResultEntity, so an instance needs a ResultEntity,
         * which in turn needs a SalesVolumeBean.
         */
        public class DetailsEntity {

            /**
             * Each detail holds its client and sale counts as strings for one named interval;
             * nothing here ties them to the parent row's sums.
             */
            private String clientNum;
            private String intervalName;
            private String sellNum;

            public String getClientNum() {
                return clientNum;
            }

            public void setClientNum(String clientNum) {
                this.clientNum = clientNum;
            }

            public String getIntervalName() {
                return intervalName;
            }

            public void setIntervalName(String intervalName) {
                this.intervalName = intervalName;
            }

            public String getSellNum() {
                return sellNum;
            }

            public void setSellNum(String sellNum) {
                this.sellNum = sellNum;
            }
        }
    }
}
