/*
 * Holds invoice settings as Strings, with a getter and setter for each and no logic. Flags such as
 * dcSet, isSaveAllOrderSet and issuingUnitFieldSet carry numeric codes as text. defaultMustFill
 * and defaultMustFillFields hold the same setting in two forms, and this class does not derive one
 * from the other.
 */
package com.solrinix.app.bean;

import java.util.List;

public class InvoiceSettingBean extends BaseBean {
    //defaultComDepartment	默认发货仓库id
    //setDepartmentByCompersonnel	送货员 登录之后，后台处理传过来的 默认仓库id
    //limitOutSotreDateDay	出库单号跨天时长
    //limitOutStoreDate	是否校验出库单号日期
    //defaultMustFill	默认收票单位和默认联系电话
    private String defaultComDepartment;//默认发货仓库id
    private String setDepartmentByCompersonnel;// 送货员 登录之后，后台处理传过来的 默认仓库id
    /**
     * This day count is stored as a String, for example "2", so it must be parsed before any date
     * arithmetic. The getter and setter keep the field's "Sotre" spelling.
     */
    private String limitOutSotreDateDay;// 出库单号跨天时长
    /**
     * This yes/no switch is kept as text, and this class fixes no values for it.
     */
    private String limitOutStoreDate;// 是否校验出库单号日期
    private String defaultMustFill;//默认收票单位和默认联系电话
    /**
     * Setting defaultMustFill does not update this list, and setting the list does not update the
     * string. Whatever converts the string must call setDefaultMustFillFields, or this stays null.
     */
    private List<String> defaultMustFillFields;//默认收票单位和默认联系电话 字符串转实体类
    private String dcSet;// 发货仓库菜单显示,0显示，1隐藏
    private String dpSet;
    private String showNOut;
    private String isSaveAllOrderSet;// 多单发票时下拉按钮是否关联所有订单号，0只关联当前订单号，1关联所有订单号
    /**
     * Compare this as text: "1".equals(getIssuingUnitFieldSet()) is true for code 1, and a null
     * value just yields false.
     */
    private String issuingUnitFieldSet;// 开票方单位字段,0.取用户(本项目用默认值) ,1.取客户名 ,2.取送货仓库名 ,3.取打单员 ,	如果配置1,2,3,则发票新增获取到这个字段的值，并且该字段为不可编辑

    public String getIssuingUnitFieldSet() {
        return issuingUnitFieldSet;
    }

    public void setIssuingUnitFieldSet(String issuingUnitFieldSet) {
        this.issuingUnitFieldSet = issuingUnitFieldSet;
    }

    public String getIsSaveAllOrderSet() {
        return isSaveAllOrderSet;
    }

    public void setIsSaveAllOrderSet(String isSaveAllOrderSet) {
        this.isSaveAllOrderSet = isSaveAllOrderSet;
    }

    public List<String> getDefaultMustFillFields() {
        return defaultMustFillFields;
    }

    public void setDefaultMustFillFields(List<String> defaultMustFillFields) {
        this.defaultMustFillFields = defaultMustFillFields;
    }

    public String getDefaultMustFill() {
        return defaultMustFill;
    }

    public void setDefaultMustFill(String defaultMustFill) {
        this.defaultMustFill = defaultMustFill;
    }

    public String getLimitOutSotreDateDay() {
        return limitOutSotreDateDay;
    }

    public void setLimitOutSotreDateDay(String limitOutSotreDateDay) {
        this.limitOutSotreDateDay = limitOutSotreDateDay;
    }

    public String getLimitOutStoreDate() {
        return limitOutStoreDate;
    }

    public void setLimitOutStoreDate(String limitOutStoreDate) {
        this.limitOutStoreDate = limitOutStoreDate;
    }

    public String getSetDepartmentByCompersonnel() {
        return setDepartmentByCompersonnel;
    }

    public void setSetDepartmentByCompersonnel(String setDepartmentByCompersonnel) {
        this.setDepartmentByCompersonnel = setDepartmentByCompersonnel;
    }

    public String getDefaultComDepartment() {
        return defaultComDepartment;
    }

    public void setDefaultComDepartment(String defaultComDepartment) {
        this.defaultComDepartment = defaultComDepartment;
    }


    public String getDcSet() {
        return dcSet;
    }

    public void setDcSet(String dcSet) {
        this.dcSet = dcSet;
    }

    public String getDpSet() {
        return dpSet;
    }

    public void setDpSet(String dpSet) {
        this.dpSet = dpSet;
    }

    public String getShowNOut() {
        return showNOut;
    }

    public void setShowNOut(String showNOut) {
        this.showNOut = showNOut;
    }
}
