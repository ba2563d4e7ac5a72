/*
 * Holds a paged list response: a state string and message, the current page number and total page
 * count, and a list of DataBean rows. Both levels are plain mutable holders whose getters return
 * exactly what the setters stored, with no checks, defaults or copies, so any field that was never
 * set stays null.
 */
package com.solrinix.app.cost;

import java.util.List;

public class CostProductBean {

    private String message;
    /**
     * This is a boxed Integer rather than int, so a missing page number stays null instead of 0,
     * and unboxing it into an int without a null check would throw NullPointerException.
     */
    private Integer pageNo;
    private String state;
    /**
     * This is also boxed and may be null, so any comparison such as pageNo against totalPage must
     * null-check both values first.
     */
    private Integer totalPage;
    /**
     * This list reference is shared with callers: getData returns the same instance, so adding to
     * it changes this bean, and it is null until setData runs.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the data list. Every field is a String, so any number, id or flag it carries
     * arrives as text and must be parsed or compared as a string by the caller.
     */
    public static class DataBean {

        /**
         * accountantSubjectId and accountantSubjectName are stored independently, so keeping the
         * pair consistent is up to whoever sets them.
         */
        private String accountantSubjectId;
        private String accountantSubjectName;
        /**
         * The seven assistant…Sign fields are separate strings; nothing here ties them together or
         * limits their values.
         */
        private String assistantClientSign;
        private String assistantGoodsPatternSign;
        private String assistantGoodsStandardSign;
        private String assistantGoodsTypeSign;
        private String assistantItemSign;
        private String assistantManufacturerSign;
        private String assistantStatSign;
        /**
         * cashItemId and cashItemName, like the subject pair above, are set independently and
         * never checked against each other.
         */
        private String cashItemId;
        private String cashItemName;
        private String cashSign;
        private String id;
        private String name;
        /**
         * Because these are Strings, an empty string and null are distinct states that a caller
         * must handle separately before treating them as amounts.
         */
        private String leaveVolume;
        private String leaveNormalSize;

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

        public String getCashSign() {
            return cashSign;
        }

        public void setCashSign(String cashSign) {
            this.cashSign = cashSign;
        }

        public String getCashItemId() {
            return cashItemId;
        }

        public void setCashItemId(String cashItemId) {
            this.cashItemId = cashItemId;
        }

        public String getCashItemName() {
            return cashItemName;
        }

        public void setCashItemName(String cashItemName) {
            this.cashItemName = cashItemName;
        }

        public String getAssistantItemSign() {
            return assistantItemSign;
        }

        public void setAssistantItemSign(String assistantItemSign) {
            this.assistantItemSign = assistantItemSign;
        }

        public String getAccountantSubjectId() {
            return accountantSubjectId;
        }

        public void setAccountantSubjectId(String accountantSubjectId) {
            this.accountantSubjectId = accountantSubjectId;
        }

        public String getAssistantStatSign() {
            return assistantStatSign;
        }

        public void setAssistantStatSign(String assistantStatSign) {
            this.assistantStatSign = assistantStatSign;
        }

        public String getAssistantGoodsStandardSign() {
            return assistantGoodsStandardSign;
        }

        public void setAssistantGoodsStandardSign(String assistantGoodsStandardSign) {
            this.assistantGoodsStandardSign = assistantGoodsStandardSign;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountantSubjectName() {
            return accountantSubjectName;
        }

        public void setAccountantSubjectName(String accountantSubjectName) {
            this.accountantSubjectName = accountantSubjectName;
        }

        public String getAssistantGoodsTypeSign() {
            return assistantGoodsTypeSign;
        }

        public void setAssistantGoodsTypeSign(String assistantGoodsTypeSign) {
            this.assistantGoodsTypeSign = assistantGoodsTypeSign;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssistantClientSign() {
            return assistantClientSign;
        }

        public void setAssistantClientSign(String assistantClientSign) {
            this.assistantClientSign = assistantClientSign;
        }

        public String getAssistantGoodsPatternSign() {
            return assistantGoodsPatternSign;
        }

        public void setAssistantGoodsPatternSign(String assistantGoodsPatternSign) {
            this.assistantGoodsPatternSign = assistantGoodsPatternSign;
        }

        /**
         * Like every accessor in this class, this returns the stored reference unchanged, or null
         * if it was never set.
         */
        public String getAssistantManufacturerSign() {
            return assistantManufacturerSign;
        }

        public void setAssistantManufacturerSign(String assistantManufacturerSign) {
            this.assistantManufacturerSign = assistantManufacturerSign;
        }
    }
}
