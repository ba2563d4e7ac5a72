/*
 * Holds a set of string values for an arrears apply record, each kept in a private field behind a
 * plain getter and setter, on top of whatever BaseBean supplies. No method checks, converts or
 * links values, so any field can be set in any order and reads back exactly what was last stored,
 * or null if never set.
 */
package com.solrinix.app.arrears;

import com.solrinix.app.bean.BaseBean;

/**
 * Every field is a String and no constructor is declared, so a new instance starts with every
 * field null until a setter runs.
 */
public class ArrearsApplySearchBean extends BaseBean {

  private String checkSign;
  private String remark;
  /**
   * Stored apart from comPersonnelName; nothing here keeps the two in step, so each must be set on
   * its own.
   */
  private String comPersonnelId4Name;
  private String arrearageQuotaCycleName;
  private String number;
  private String comId4Name;
  private String comDepartmentName;
  /**
   * Any string is stored as given, since this class checks no date format.
   */
  private String incomeDate;
  private String comDepartmentId4Name;
  private String id;
  private String dates;
  private String comName;
  private String clientName;
  /**
   * Kept as text rather than a number, so no parsing, rounding or range check happens here;
   * callers that do arithmetic must convert it themselves.
   */
  private String money;
  private String comPersonnelName;
  private String applyType;
  /**
   * Stored apart from arrearageQuotaCycleName, with no link between the two.
   */
  private String arrearageQuotaCycleId4Name;
  private String clientId4Name;

  public String getCheckSign() {
    return checkSign;
  }

  public void setCheckSign(String checkSign) {
    this.checkSign = checkSign;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getComPersonnelId4Name() {
    return comPersonnelId4Name;
  }

  public void setComPersonnelId4Name(String comPersonnelId4Name) {
    this.comPersonnelId4Name = comPersonnelId4Name;
  }

  public String getArrearageQuotaCycleName() {
    return arrearageQuotaCycleName;
  }

  public void setArrearageQuotaCycleName(String arrearageQuotaCycleName) {
    this.arrearageQuotaCycleName = arrearageQuotaCycleName;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public String getComId4Name() {
    return comId4Name;
  }

  public void setComId4Name(String comId4Name) {
    this.comId4Name = comId4Name;
  }

  public String getComDepartmentName() {
    return comDepartmentName;
  }

  public void setComDepartmentName(String comDepartmentName) {
    this.comDepartmentName = comDepartmentName;
  }

  public String getIncomeDate() {
    return incomeDate;
  }

  public void setIncomeDate(String incomeDate) {
    this.incomeDate = incomeDate;
  }

  public String getComDepartmentId4Name() {
    return comDepartmentId4Name;
  }

  public void setComDepartmentId4Name(String comDepartmentId4Name) {
    this.comDepartmentId4Name = comDepartmentId4Name;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDates() {
    return dates;
  }

  public void setDates(String dates) {
    this.dates = dates;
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

  public String getMoney() {
    return money;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public String getComPersonnelName() {
    return comPersonnelName;
  }

  public void setComPersonnelName(String comPersonnelName) {
    this.comPersonnelName = comPersonnelName;
  }

  public String getApplyType() {
    return applyType;
  }

  public void setApplyType(String applyType) {
    this.applyType = applyType;
  }

  public String getArrearageQuotaCycleId4Name() {
    return arrearageQuotaCycleId4Name;
  }

  public void setArrearageQuotaCycleId4Name(String arrearageQuotaCycleId4Name) {
    this.arrearageQuotaCycleId4Name = arrearageQuotaCycleId4Name;
  }

  public String getClientId4Name() {
    return clientId4Name;
  }

  /**
   * Plain assignment: null or empty input is stored unchanged and replaces any earlier value.
   */
  public void setClientId4Name(String clientId4Name) {
    this.clientId4Name = clientId4Name;
  }
}
