/*
 * Holds one weekly work-log entry for an employee as private fields with getters and setters and
 * no logic. The two status fields are ints and the rest are Strings.
 */
package com.solrinix.app.bean;

public class JobDiaryDetailsBean extends BaseBean {
    private String personnelName;//员工名称
    private String personnelId;//员工id
    private String nowRecord;//本周工作记录
    private String nextPlan;//下周工作计划
    /**
     * The date is held as text, with no format enforced here.
     */
    private String dates;//日期
    private String weekDemo;//备注
    /**
     * As an int this reads 0 until set, and this class gives no meaning to any value.
     */
    private int formsSign;//类型
    private String modelId;//模板id
    /**
     * Because int fields start at 0, a newly built bean reads as not yet saved until
     * setEditSign(1) is called, and no check stops other values.
     */
    private int editSign;//0未保存，1已保存
    private String name;//本周工作总结

    public int getFormsSign() {
        return formsSign;
    }

    public void setFormsSign(int formsSign) {
        this.formsSign = formsSign;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getWeekDemo() {
        return weekDemo;
    }

    public void setWeekDemo(String weekDemo) {
        this.weekDemo = weekDemo;
    }

    public String getNextPlan() {
        return nextPlan;
    }

    public void setNextPlan(String nextPlan) {
        this.nextPlan = nextPlan;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public int getEditSign() {
        return editSign;
    }

    public void setEditSign(int editSign) {
        this.editSign = editSign;
    }

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public String getNowRecord() {
        return nowRecord;
    }

    public void setNowRecord(String nowRecord) {
        this.nowRecord = nowRecord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
