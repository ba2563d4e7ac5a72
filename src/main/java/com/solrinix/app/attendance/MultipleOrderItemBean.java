/*
 * Models one row of a sectioned list that MultipleShopOrderAdapter draws in one of six layouts.
 * The item type, set at construction, is returned through getItemType, and that value alone picks
 * the row's layout. Each row type reads only some of the loose text fields. Title rows use
 * deptName and, in two of the sections, count. Content rows use name with their own section's
 * details: punch times and states; rest time and remark; or the money and count fields.
 */
package com.solrinix.app.attendance;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleOrderItemBean implements MultiItemEntity{
    /**
     * The six constants pair up as a title and a content type for each of three sections. The
     * values must all differ, because the adapter registers each one against its own layout.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    public static final int TITLE2 = 12;
    public static final int CONTENT2 = 22;
    public static final int TITLE3 = 13;
    public static final int CONTENT3 = 23;
    private int itemType;
    /**
     * spanSize is given with the type at construction and can be changed later. Nothing here
     * limits its range.
     */
    private int spanSize;
    private String deptName;
    private String normal;
    private String rest;
    private String comPersonnelId;
    private String missing;
    private String missingMoney;
    private String late;
    private String earlyMoney;
    private String early;
    private String overtime;
    /**
     * count is the head count that the first two title types show, followed by the suffix 人.
     */
    private int count;
    /**
     * index drives the striping of the first two content types. An even index gets one shade and
     * an odd index the other, so indexes 0 and 2 match while 1 differs.
     */
    private int index;
    private String name;
    private String inTime;
    private String outTime;
    private String restTime;
    private String lastMoney;
    private String sumMoney;
    private String remark;
    private String states;


    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getMissing() {
        return missing;
    }

    public void setMissing(String missing) {
        this.missing = missing;
    }

    public String getMissingMoney() {
        return missingMoney;
    }

    public void setMissingMoney(String missingMoney) {
        this.missingMoney = missingMoney;
    }

    public String getLate() {
        return late;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getEarly() {
        return early;
    }

    public void setEarly(String early) {
        this.early = early;
    }

    public String getEarlyMoney() {
        return earlyMoney;
    }

    public void setEarlyMoney(String earlyMoney) {
        this.earlyMoney = earlyMoney;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Only the type and the span are set here. Every String field stays null, and count and index
     * stay 0 until their setters run. A content row built without setIndex therefore gets the
     * even-row shade.
     */
    public MultipleOrderItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    /**
     * The new value should match one of the constants above, because that value alone decides the
     * layout and which fields the adapter fills.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    /**
     * Required by MultiItemEntity. The adapter's base class calls this to choose the view type for
     * each position.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
