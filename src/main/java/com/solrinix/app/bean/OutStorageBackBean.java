/*
 * Carries one page of outbound stock records. pageNo and totalPage describe where the page sits,
 * sumNum and sumMoney carry totals as text, and result holds the rows. Each ResultEntity row keeps
 * UI and workflow state beside its data: checkFlag for selection, checkSign and isUseWorkflow as
 * String flags, and sendSign and sendStr, which start as "0" and "" instead of null.
 */
package com.solrinix.app.bean;

import java.util.List;

//出库分返回数据
public class OutStorageBackBean extends BaseBean {

    /**
     * Plain ints set from outside. Nothing here checks that pageNo does not exceed totalPage, so
     * paging callers must compare them themselves.
     */
    private int pageNo;
    private int totalPage;

    /**
     * Totals arrive as Strings and are not recomputed from the rows in result.
     */
    private String sumNum;
    private String sumMoney;

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    private List<ResultEntity> result;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Static nested, so rows can be created without an enclosing OutStorageBackBean.
     */
    public static class ResultEntity {
        private String num;
        private String id;
        private String dates;

        private String number;

         private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        //选中标记

        private boolean checkFlag;

        /**
         * Starts false on every new row, and nothing in this class resets it.
         */
        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        //客户

        private String client;

        //出库方式

        private String outStoreMode;

        //出库(false),审核(true)

        private  String checkSign;

        //是否启用工作流

        private String isUseWorkflow;

        //发送标识

        private String sendSign ="0";

        //发送字符串
        private String sendStr = "";

        public String getSendStr() {
            return sendStr;
        }

        public void setSendStr(String sendStr) {
            this.sendStr = sendStr;
        }

        /**
         * Returns "0", and getSendStr returns "", until a setter changes them. Unlike the other
         * String fields, these are never null unless a caller sets null.
         */
        public String getSendSign() {
            return sendSign;
        }

        public void setSendSign(String sendSign) {
            this.sendSign = sendSign;
        }

        public String getIsUseWorkflow() {
            return isUseWorkflow;
        }

        public void setIsUseWorkflow(String isUseWorkflow) {
            this.isUseWorkflow = isUseWorkflow;
        }

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getOutStoreMode() {
            return outStoreMode;
        }

        public void setOutStoreMode(String outStoreMode) {
            this.outStoreMode = outStoreMode;
        }

        /**
         * Held as a String, so the states named in the field's comment are compared as text, not
         * as booleans.
         */
        public String getCheckSign() {
            return checkSign;
        }

        public void setCheckSign(String checkSign) {
            this.checkSign = checkSign;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDates() {
            return dates;
        }

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getNumber() {
            return number;
        }
    }
}
