/*
 * Holds one row for a list that mixes several row layouts. The item type and span size are set
 * once in the constructor, and every other field is filled through setters afterwards.
 * getItemType, required by the MultiItemEntity interface, is what a multi-item adapter reads to
 * pick the row layout. Amounts, dates and status marks are all kept as plain strings, so any
 * arithmetic or comparison on them must parse them first.
 */
package com.solrinix.app.cost;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleCostItemBean implements MultiItemEntity {

    /**
     * Has no setter, so a row that needs a different layout must be built as a new bean.
     */
    private int itemType;
    /**
     * Also fixed at construction and only exposed through getSpanSize.
     */
    private int spanSize;
    private String comName;
    private String dates;
    private String number;
    /**
     * Like money, this stays as the received text; nothing in this class parses or formats it.
     */
    private String sumDetailMoney;
    private String finishSign;
    private String checkSign;
    private String departmentName;
    private String personnelName;
    private String chargeItemName;
    private String money;
    /**
     * Stays false until setShowLine is called.
     */
    private boolean showLine;
    private String id;

    public MultipleCostItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSumDetailMoney() {
        return sumDetailMoney;
    }

    public void setSumDetailMoney(String sumDetailMoney) {
        this.sumDetailMoney = sumDetailMoney;
    }

    public String getFinishSign() {
        return finishSign;
    }

    public void setFinishSign(String finishSign) {
        this.finishSign = finishSign;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

    public String getChargeItemName() {
        return chargeItemName;
    }

    public void setChargeItemName(String chargeItemName) {
        this.chargeItemName = chargeItemName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the value passed to the constructor, which the adapter uses to choose this row's
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
