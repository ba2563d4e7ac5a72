/*
 * Describes one detailed record: a message and state, identifying fields such as id, number,
 * dates, company and department, a remark and a summed quantity, workflow data, and a list of item
 * lines. Each item line (DataBean) holds per-goods quantities and the out and in warehouses as
 * Strings. The class does not extend BaseBean, so message and state are declared here directly.
 * All members are plain accessors; nothing is validated or derived.
 */
package com.solrinix.app.bean;

import java.util.List;

public class DiaoBoLvDetailBean {

    private String message;
    /**
     * isUseWorkFlow is exposed through two accessor pairs, getUseWorkFlow/setUseWorkFlow and
     * getIsUseWorkFlow/setIsUseWorkFlow, and all four read or write this one field. A change made
     * through either pair is visible through both.
     */
    private boolean isUseWorkFlow;
    private String state;
    private String id;
    private String number;
    private String dates;
    private String checkSign;
    private String com;
    private String comDepartment;
    private String remark;
    private String sumNum;
    private String processInstanceId;
    /**
     * workflowOutcomeSize is an independent int. Nothing here sets it from workflowOutcome, so the
     * two hold only what callers put in them.
     */
    private int workflowOutcomeSize;
    /**
     * data stays null until it is set, and getData returns the stored list, not a copy.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getUseWorkFlow() {
        return isUseWorkFlow;
    }

    public void setUseWorkFlow(boolean useWorkFlow) {
        isUseWorkFlow = useWorkFlow;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getComDepartment() {
        return comDepartment;
    }

    public void setComDepartment(String comDepartment) {
        this.comDepartment = comDepartment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public int getWorkflowOutcomeSize() {
        return workflowOutcomeSize;
    }

    public void setWorkflowOutcomeSize(int workflowOutcomeSize) {
        this.workflowOutcomeSize = workflowOutcomeSize;
    }

    public boolean getIsUseWorkFlow() {
        return isUseWorkFlow;
    }

    public void setIsUseWorkFlow(boolean isUseWorkFlow) {
        this.isUseWorkFlow = isUseWorkFlow;
    }


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * workflowOutcome holds plain Strings, not WorkflowOutcomeBean instances, so code reading it
     * gets text directly.
     */
    private List<String> workflowOutcome;

    public List<String> getWorkflowOutcome() {
        return workflowOutcome;
    }

    public void setWorkflowOutcome(List<String> workflowOutcome) {
        this.workflowOutcome = workflowOutcome;
    }

    /**
     * DataBean is a static nested class, so item lines can be created without an enclosing
     * DiaoBoLvDetailBean. Every quantity, including num and the stock figures, is a String and
     * must be parsed before any arithmetic.
     */
    public static class DataBean {

        private String outStoresNum;
        private String currentStoresNum;
        private String onLoadMovesNum;
        private String moveoutComWarehouse;
        private String moveinComWarehouse;
        private String goodsBatchName;
        private String goodsName;
        private String num;
        private String priceType;

        public String getOutStoresNum() {
            return outStoresNum;
        }

        public void setOutStoresNum(String outStoresNum) {
            this.outStoresNum = outStoresNum;
        }

        public String getCurrentStoresNum() {
            return currentStoresNum;
        }

        public void setCurrentStoresNum(String currentStoresNum) {
            this.currentStoresNum = currentStoresNum;
        }

        public String getOnLoadMovesNum() {
            return onLoadMovesNum;
        }

        public void setOnLoadMovesNum(String onLoadMovesNum) {
            this.onLoadMovesNum = onLoadMovesNum;
        }

        public String getMoveoutComWarehouse() {
            return moveoutComWarehouse;
        }

        public void setMoveoutComWarehouse(String moveoutComWarehouse) {
            this.moveoutComWarehouse = moveoutComWarehouse;
        }

        public String getMoveinComWarehouse() {
            return moveinComWarehouse;
        }

        public void setMoveinComWarehouse(String moveinComWarehouse) {
            this.moveinComWarehouse = moveinComWarehouse;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }
    }

    /**
     * WorkflowOutcomeBean wraps a single button String; no field of the enclosing class has this
     * type.
     */
    public static class WorkflowOutcomeBean {

        private String button;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
    }
}
