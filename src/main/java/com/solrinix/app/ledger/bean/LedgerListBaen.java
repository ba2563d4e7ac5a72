/*
 * Carries one page of a ledger list: the current page number, the page count and the DateEntity
 * rows for that page, on top of what BaseBean holds. Each row has text fields for a date, client,
 * warehouse, code and total. It also has one boolean, selectSign, which is the only row value not
 * kept as text.
 */
package com.solrinix.app.ledger.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class LedgerListBaen extends BaseBean {

    /**
     * Both ints default to 0 when never set. With pageNo 0 and totalPage 0, a check such as pageNo
     * < totalPage evaluates to false.
     */
    private int pageNo;
    private int totalPage;
    private List<DateEntity> data;

    public List<DateEntity> getData() {
        return data;
    }

    public void setData(List<DateEntity> data) {
        this.data = data;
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
     * A non-static inner class, so a row can only be created against an existing LedgerListBaen,
     * for example list.new DateEntity().
     */
    public class DateEntity {

        private String lx;
        private String dates;
        private String clientName;
        private String comWarehouseName;
        private String comWarehouseId;
        private String ccode;
        private String sumNum;
        /**
         * Starts false and changes only through setSelectSign.
         */
        private boolean selectSign;

        public String getCcode() {
            return ccode;
        }

        public void setCcode(String ccode) {
            this.ccode = ccode;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getSumNum() {
            return sumNum;
        }

        public void setSumNum(String sumNum) {
            this.sumNum = sumNum;
        }

        public boolean isSelectSign() {
            return selectSign;
        }

        public void setSelectSign(boolean selectSign) {
            this.selectSign = selectSign;
        }
    }
}
