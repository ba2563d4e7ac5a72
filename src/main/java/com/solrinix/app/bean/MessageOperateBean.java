/*
 * Holds one handover record and its possible withdrawal. One group of fields covers who handed
 * over, for which company and client, the content and the date. A second group covers the
 * withdrawal result, content, operator and date, and a flag says whether withdrawal is allowed.
 * Each method only reads or writes one field, and the class does not check that withdrawal fields
 * are filled only when the flag allows it.
 */
package com.solrinix.app.bean;

public class MessageOperateBean extends BaseBean {
    /**
     * The one field without a description; like most of the others it is a String, null until
     * setId is called, and nothing here generates or checks it.
     */
    private String id;
    /**
     * 交接人
     */
    private String leaveOperator;
    /**
     * 交接单位名称
     */
    private String comName;
    /**
     * 交接客户单位
     */
    private String clientName;
    /**
     * 是否可以撤回
     */
    private boolean isCanBack;
    /**
     * 撤回签收交接结果
     */
    private String backSignForLeave;
    /**
     * 撤回售后交接内容
     */
    private String backContent;
    /**
     * 撤回操作人
     */
    private String backOperator;
    /**
     * 撤回时间
     */
    private String backDate;
    /**
     * 交接内容
     */
    private String leaveContent;
    /**
     * 交接时间
     */
    private String leaveDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaveOperator() {
        return leaveOperator;
    }

    public void setLeaveOperator(String leaveOperator) {
        this.leaveOperator = leaveOperator;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBackSignForLeave() {
        return backSignForLeave;
    }

    public void setBackSignForLeave(String backSignForLeave) {
        this.backSignForLeave = backSignForLeave;
    }

    public String getBackContent() {
        return backContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }

    public String getBackOperator() {
        return backOperator;
    }

    public void setBackOperator(String backOperator) {
        this.backOperator = backOperator;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getLeaveContent() {
        return leaveContent;
    }

    public void setLeaveContent(String leaveContent) {
        this.leaveContent = leaveContent;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    /**
     * Reads the primitive flag, so it returns false until setIsCanBack(true) runs. The accessor
     * pair is named getIsCanBack and setIsCanBack, not isCanBack.
     */
    public boolean getIsCanBack() {
        return isCanBack;
    }

    public void setIsCanBack(boolean isCanBack) {
        this.isCanBack = isCanBack;
    }
}
