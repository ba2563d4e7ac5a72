/*
 * Holds one page of records, each with a tyre number, dates, sign fields and an operator name,
 * plus a page number and page count on top of BaseBean.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ScanTireBean extends BaseBean {

    private int pageNo;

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

    private int totalPage;
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing ScanTireBean: outside code
     * must write outer.new ResultEntity(), and a plain new ScanTireBean.ResultEntity() does not
     * compile. It is not Parcelable.
     */
    public class ResultEntity {

        private String dates;
        private String outDate;
        /**
         * The sign fields are Strings paired by name with outDate and tyreNum. Nothing here links
         * or validates either pair.
         */
        private String outDateSign;

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        private String operatorName;

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getTyreNumSign() {
            return tyreNumSign;
        }

        public void setTyreNumSign(String tyreNumSign) {
            this.tyreNumSign = tyreNumSign;
        }

        public String getOutDate() {
            return outDate;
        }

        public void setOutDate(String outDate) {
            this.outDate = outDate;
        }

        public String getOutDateSign() {
            return outDateSign;
        }

        public void setOutDateSign(String outDateSign) {
            this.outDateSign = outDateSign;
        }

        private String tyreNum;


        private String tyreNumSign;
    }
}
