package com.solrinix.app.refund.bean;

import com.solrinix.app.bean.BaseBean;

/**
 * Refund application detail. Most display names come with a matching id: company, department,
 * personnel, client, payment mode and tag.
 */
public class RefundApplySearchBean extends BaseBean {

    private String dates;
    private String comName;
    private String comDepartmentName;
    private String comPersonnelName;
    private String sourceType;
    private String clientName;
    private String comId;
    private String comDepartmentId;
    private String comPersonnelId;
    private String clientId;
    private String paymentModeId;
    private String tagId;
    private String paymentModeName;
    private String money;
    private String tagName;
    private String remark;
    private String number;
    /**
     * finishSign, isUseWorkflow and workflowOutcomeSize are ints, so they read 0 when never set.
     */
    private int finishSign;
    /**
     * A single string, not a list. Any pairing of ids and amounts inside it is left to callers.
     */
    private String balanceIdsMoney;
    private int isUseWorkflow;
    private String processInstanceId;
    /**
     * Stored apart from workflowOutcome and not derived from the array's length. The array itself
     * stays null unless filled.
     */
    private int workflowOutcomeSize;
    private String[] workflowOutcome;

    public String getDates() {
        return dates;
    }

    public String getComName() {
        return comName;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getClientName() {
        return clientName;
    }

    public String getComId() {
        return comId;
    }

    public String getComDepartmentId() {
        return comDepartmentId;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPaymentModeId() {
        return paymentModeId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public String getMoney() {
        return money;
    }

    public String getTagName() {
        return tagName;
    }

    public String getRemark() {
        return remark;
    }

    public String getNumber() {
        return number;
    }

    public int getFinishSign() {
        return finishSign;
    }

    public String getBalanceIdsMoney() {
        return balanceIdsMoney;
    }

    public int getIsUseWorkflow() {
        return isUseWorkflow;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public int getWorkflowOutcomeSize() {
        return workflowOutcomeSize;
    }

    public String[] getWorkflowOutcome() {
        return workflowOutcome;
    }
}
