/*
 * Models one page of the list reply: a state code, a message, paging numbers and the rows. The
 * activity treats state 1 as success, takes totalPage to cap load-more and appends data to its
 * list. On any other state it shows message. Each DataBean holds a row's slot and warehouse names
 * and its capacity figures, all as strings.
 */
package com.solrinix.app.qianzhicang.storagesize;

import java.util.List;

public class StorageSizeListBean {

    /**
     * state : 1
     * message : 成功
     * data : [{"comStorageName":"某货位","volume":"207.55","normalSize":"158.06","useVolume":"3.34","useNormalSize":"1.23","leaveVolume":"204.21","leaveNormalSize":"156.83"}]
     * totalPage : 1
     * pageNo : 1
     */

    private int state;
    /**
     * Shown to the user when state is not 1.
     */
    private String message;
    /**
     * Replaces the activity's page cap on every successful reply. With totalPage 1, as in the
     * sample, load-more never requests a second page.
     */
    private int totalPage;
    private int pageNo;
    /**
     * Rows for the requested page; the activity appends them to its list with addAll.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing StorageSizeListBean. The
     * adapter reads comStorageName when set is "0" and comWarehouseName otherwise.
     */
    public class DataBean {
        /**
         * comStorageName : 某货位
         * volume : 207.55
         * normalSize : 158.06
         * useVolume : 3.34
         * useNormalSize : 1.23
         * leaveVolume : 204.21
         * leaveNormalSize : 156.83
         */

        private String comWarehouseName;
        private String comStorageName;
        /**
         * Totals. The use fields hold the used part and the leave fields the remainder. The
         * adapter maps each pair to its all, used and leave columns, with volume in the size row
         * and normalSize in the count row.
         */
        private String volume;
        private String normalSize;
        private String useVolume;
        private String useNormalSize;
        /**
         * Remaining capacity as sent. In the sample it equals total minus used for both pairs:
         * 207.55 − 3.34 = 204.21 and 158.06 − 1.23 = 156.83.
         */
        private String leaveVolume;
        private String leaveNormalSize;
        private String comStorageId;

        /**
         * Absent from the sample row above, but read by the adapter whenever set is not "0".
         */
        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getNormalSize() {
            return normalSize;
        }

        public void setNormalSize(String normalSize) {
            this.normalSize = normalSize;
        }

        public String getUseVolume() {
            return useVolume;
        }

        public void setUseVolume(String useVolume) {
            this.useVolume = useVolume;
        }

        public String getUseNormalSize() {
            return useNormalSize;
        }

        public void setUseNormalSize(String useNormalSize) {
            this.useNormalSize = useNormalSize;
        }

        public String getLeaveVolume() {
            return leaveVolume;
        }

        public void setLeaveVolume(String leaveVolume) {
            this.leaveVolume = leaveVolume;
        }

        public String getLeaveNormalSize() {
            return leaveNormalSize;
        }

        public void setLeaveNormalSize(String leaveNormalSize) {
            this.leaveNormalSize = leaveNormalSize;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }
    }
}
