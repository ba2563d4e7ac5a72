/*
 * Holds one page of the staff visit summary response. It carries a status and message, paging
 * values, totals for the whole result, a feedback flag, and the rows as DataBean items. Every
 * field is a plain string, a boxed number or a list, with a getter and setter, and stays null
 * until something sets it. VisitCompersonnelAdapter renders the DataBean rows.
 */
package com.solrinix.app.visit;

import java.util.List;

public class VisitCompersonnelListBean {

    /**
     * Held as a string, so any status check needs equals rather than ==. A missing status stays
     * null.
     */
    private String state;
    /**
     * The paging values are boxed Integer, so they are null when not set, and unboxing one into an
     * int would throw NullPointerException.
     */
    private Integer totalPage;
    private Integer totalCount;
    private Integer pageNo;
    /**
     * The totals are strings, so they can go to TextView.setText unchanged. Any arithmetic on them
     * needs parsing first.
     */
    private String sumCountDay;
    private String sumSellNum;
    private String sumBfCountYkf;
    private String sumClientCountYkf;
    private String sumBfCountWkf;
    private String sumClientCountWkf;
    private String sumBfCountAll;
    private String sumClientCountAll;
    private String message;
    /**
     * Rows of this page only; null until set.
     */
    private List<DataBean> data;
    /**
     * A string flag, in the same style as VisitCompersonnelAdapter, which shows its feedback cells
     * only for "1".
     */
    private String isShowFeedBack;
    /**
     * Totals matching the per-row feedBackNum fields of DataBean, in the same All, Ykf and Wkf
     * forms.
     */
    private String sumFeedBackNumAll;
    private String sumFeedBackNumYkf;
    private String sumFeedBackNumWkf;

    public String getSumFeedBackNumAll() {
        return sumFeedBackNumAll;
    }

    public void setSumFeedBackNumAll(String sumFeedBackNumAll) {
        this.sumFeedBackNumAll = sumFeedBackNumAll;
    }

    public String getSumFeedBackNumYkf() {
        return sumFeedBackNumYkf;
    }

    public void setSumFeedBackNumYkf(String sumFeedBackNumYkf) {
        this.sumFeedBackNumYkf = sumFeedBackNumYkf;
    }

    public String getSumFeedBackNumWkf() {
        return sumFeedBackNumWkf;
    }

    public void setSumFeedBackNumWkf(String sumFeedBackNumWkf) {
        this.sumFeedBackNumWkf = sumFeedBackNumWkf;
    }

    public String getIsShowFeedBack() {
        return isShowFeedBack;
    }

    public void setIsShowFeedBack(String isShowFeedBack) {
        this.isShowFeedBack = isShowFeedBack;
    }

    public String getSumBfCountAll() {
        return sumBfCountAll;
    }

    public void setSumBfCountAll(String sumBfCountAll) {
        this.sumBfCountAll = sumBfCountAll;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSumSellNum() {
        return sumSellNum;
    }

    public void setSumSellNum(String sumSellNum) {
        this.sumSellNum = sumSellNum;
    }

    public String getSumClientCountWkf() {
        return sumClientCountWkf;
    }

    public void setSumClientCountWkf(String sumClientCountWkf) {
        this.sumClientCountWkf = sumClientCountWkf;
    }

    public String getSumBfCountWkf() {
        return sumBfCountWkf;
    }

    public void setSumBfCountWkf(String sumBfCountWkf) {
        this.sumBfCountWkf = sumBfCountWkf;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSumClientCountAll() {
        return sumClientCountAll;
    }

    public void setSumClientCountAll(String sumClientCountAll) {
        this.sumClientCountAll = sumClientCountAll;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String getSumClientCountYkf() {
        return sumClientCountYkf;
    }

    public void setSumClientCountYkf(String sumClientCountYkf) {
        this.sumClientCountYkf = sumClientCountYkf;
    }

    public String getSumBfCountYkf() {
        return sumBfCountYkf;
    }

    public void setSumBfCountYkf(String sumBfCountYkf) {
        this.sumBfCountYkf = sumBfCountYkf;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public String getSumCountDay() {
        return sumCountDay;
    }

    public void setSumCountDay(String sumCountDay) {
        this.sumCountDay = sumCountDay;
    }

    /**
     * Returns the boxed value as stored, so callers assigning it to an int must handle null.
     */
    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One staff member's row. Every value is a string that VisitCompersonnelAdapter passes to
     * setText unchanged, so a null value shows as an empty cell.
     */
    public static class DataBean {
        /**
         * Not bound by VisitCompersonnelAdapter, which displays only the name.
         */
        private String comPersonnelId;
        /**
         * The bf, client and feedBackNum counts each come in All, Ykf and Wkf forms. The adapter
         * puts each into the cell with the matching id.
         */
        private String bfCountAll;
        private String clientCountAll;
        private String bfCountYkf;
        private String clientCountYkf;
        private String bfCountWkf;
        private String clientCountWkf;
        /**
         * Single values per row, bound to tv_countDay and tv_sellNum.
         */
        private String countDay;
        private String sellNum;
        /**
         * Shown only when the adapter's feedback flag is "1"; otherwise these values are not
         * written to their cells.
         */
        private String feedBackNumAll;
        private String feedBackNumYkf;
        private String feedBackNumWkf;
        /**
         * The adapter adds a label prefix in front of this name.
         */
        private String comPersonnelName;

        public String getFeedBackNumAll() {
            return feedBackNumAll;
        }

        public void setFeedBackNumAll(String feedBackNumAll) {
            this.feedBackNumAll = feedBackNumAll;
        }

        public String getFeedBackNumYkf() {
            return feedBackNumYkf;
        }

        public void setFeedBackNumYkf(String feedBackNumYkf) {
            this.feedBackNumYkf = feedBackNumYkf;
        }

        public String getFeedBackNumWkf() {
            return feedBackNumWkf;
        }

        public void setFeedBackNumWkf(String feedBackNumWkf) {
            this.feedBackNumWkf = feedBackNumWkf;
        }

        public String getClientCountYkf() {
            return clientCountYkf;
        }

        public void setClientCountYkf(String clientCountYkf) {
            this.clientCountYkf = clientCountYkf;
        }

        public String getBfCountWkf() {
            return bfCountWkf;
        }

        public void setBfCountWkf(String bfCountWkf) {
            this.bfCountWkf = bfCountWkf;
        }

        public String getComPersonnelId() {
            return comPersonnelId;
        }

        public void setComPersonnelId(String comPersonnelId) {
            this.comPersonnelId = comPersonnelId;
        }

        public String getClientCountWkf() {
            return clientCountWkf;
        }

        public void setClientCountWkf(String clientCountWkf) {
            this.clientCountWkf = clientCountWkf;
        }

        public String getBfCountYkf() {
            return bfCountYkf;
        }

        public void setBfCountYkf(String bfCountYkf) {
            this.bfCountYkf = bfCountYkf;
        }

        public String getSellNum() {
            return sellNum;
        }

        public void setSellNum(String sellNum) {
            this.sellNum = sellNum;
        }

        public String getCountDay() {
            return countDay;
        }

        public void setCountDay(String countDay) {
            this.countDay = countDay;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public void setComPersonnelName(String comPersonnelName) {
            this.comPersonnelName = comPersonnelName;
        }

        public String getClientCountAll() {
            return clientCountAll;
        }

        public void setClientCountAll(String clientCountAll) {
            this.clientCountAll = clientCountAll;
        }

        public String getBfCountAll() {
            return bfCountAll;
        }

        public void setBfCountAll(String bfCountAll) {
            this.bfCountAll = bfCountAll;
        }
    }
}
