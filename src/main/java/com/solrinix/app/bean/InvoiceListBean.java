/*
 * Models one page of a list result: the current page number, the total page count and that page's
 * rows as ResultEntity objects. Each row holds delivery and outbound-order fields as text, plus a
 * boolean selection flag that defaults to false. Nothing here moves between pages or filters rows;
 * the paging values are only stored.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceListBean extends BaseBean {
    /**
     * pageNo and totalPage are ints, so both read 0 until set, and a bean that was never filled
     * reports page 0 of 0.
     */
    private int pageNo;
    private int totalPage;
    /**
     * This stays null until setResult is called, which is not the same as an empty page, so
     * callers looping over getResult() must check for null first. The setter stores the caller's
     * list itself.
     */
    private List<ResultEntity> result;
    public int getPageNo() {
        return pageNo;
    }

    /**
     * Stores the value as given; no check keeps it between 1 and totalPage.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }
    // id	订单id
// clientName	客户名称
// clientMobile	客户电话
// driverName	驾驶员姓名
// driverPhone	驾驶员电话
// assistantDriverName	副驾驶姓名
// assisDriverPhone	副驾驶电话
// remark	    备注
// clientAddress	地址
// comName	发货仓库
// comPersonnelName	送货员/发货员
// sendGoodsNumber	送货单号
// registrationMark	登记标记
// sendAffirmSign	签收状态
// sendAffirmDate	签收日期
// sendGoodsDates	送货日期
    public class ResultEntity implements Serializable {
        /**
         * ResultEntity is a non-static inner class, so each instance is tied to an enclosing
         * InvoiceListBean. Code outside this class must create one as listBean.new ResultEntity(),
         * and because no constructor is declared, all fields start null or false.
         */
        private String id;
        private String clientName;
        private String clientMobile;
        private String driverName;
        private String driverPhone;
        private String assistantDriverName;
        private String assisDriverPhone;
        private String remark;
        private String clientAddress;
        private String comName;
        private String comPersonnelName;
        private String sendGoodsNumber;
        private String registrationMark;
        /**
         * Like registrationMark, this status is held as text with no values defined here, so any
         * status check must compare strings.
         */
        private String sendAffirmSign;
        private String sendAffirmDate;
        /**
         * The key list above the class ends with this field; the fields after it are described
         * only by their own comments.
         */
        private String sendGoodsDates;//送货日期
        private String clientOrderAssignCarNumber;//货票号

        private String outStoreDates;// 出库日期
        private String outStoreNumber;//出库单号
        private String outStoreOrderNumber;//出库单编号
        /**
         * This count is kept as a String, for example "3". Comparing it with a number needs
         * Integer.parseInt, which throws on null or non-numeric text.
         */
        private String fileCount;//已扫

        public String getFileCount() {
            return fileCount;
        }

        public void setFileCount(String fileCount) {
            this.fileCount = fileCount;
        }

        public String getOutStoreOrderNumber() {
            return outStoreOrderNumber;
        }

        public void setOutStoreOrderNumber(String outStoreOrderNumber) {
            this.outStoreOrderNumber = outStoreOrderNumber;
        }

        public String getOutStoreDates() {
            return outStoreDates;
        }

        public void setOutStoreDates(String outStoreDates) {
            this.outStoreDates = outStoreDates;
        }

        public String getClientOrderAssignCarNumber() {
            return clientOrderAssignCarNumber;
        }

        public void setClientOrderAssignCarNumber(String clientOrderAssignCarNumber) {
            this.clientOrderAssignCarNumber = clientOrderAssignCarNumber;
        }

        public String getClientMobile() {
            return clientMobile;
        }

        public void setClientMobile(String clientMobile) {
            this.clientMobile = clientMobile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getSendAffirmSign() {
            return sendAffirmSign;
        }

        public void setSendAffirmSign(String sendAffirmSign) {
            this.sendAffirmSign = sendAffirmSign;
        }

        public String getClientAddress() {
            return clientAddress;
        }

        public void setClientAddress(String clientAddress) {
            this.clientAddress = clientAddress;
        }

        public String getSendGoodsDates() {
            return sendGoodsDates;
        }

        public void setSendGoodsDates(String sendGoodsDates) {
            this.sendGoodsDates = sendGoodsDates;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAssisDriverPhone() {
            return assisDriverPhone;
        }

        public void setAssisDriverPhone(String assisDriverPhone) {
            this.assisDriverPhone = assisDriverPhone;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getAssistantDriverName() {
            return assistantDriverName;
        }

        public void setAssistantDriverName(String assistantDriverName) {
            this.assistantDriverName = assistantDriverName;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public void setRegistrationMark(String registrationMark) {
            this.registrationMark = registrationMark;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getSendAffirmDate() {
            return sendAffirmDate;
        }

        public void setSendAffirmDate(String sendAffirmDate) {
            this.sendAffirmDate = sendAffirmDate;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public void setComPersonnelName(String comPersonnelName) {
            this.comPersonnelName = comPersonnelName;
        }

        public String getSendGoodsNumber() {
            return sendGoodsNumber;
        }

        public void setSendGoodsNumber(String sendGoodsNumber) {
            this.sendGoodsNumber = sendGoodsNumber;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getOutStoreNumber() {
            return outStoreNumber;
        }

        public void setOutStoreNumber(String outStoreNumber) {
            this.outStoreNumber = outStoreNumber;
        }
        /**
         * Declaring this after the accessors changes nothing in Java. Unlike the other fields it
         * is a primitive boolean, so every new row starts unselected (false) until
         * setCheckFlag(true) is called.
         */
        private boolean checkFlag;//是否选择

        public boolean isCheckFlag() {
            return checkFlag;
        }

        /**
         * This changes only this row. Nothing here clears the flag on other rows, so the caller
         * must enforce single selection if it is needed.
         */
        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }
    }
}
