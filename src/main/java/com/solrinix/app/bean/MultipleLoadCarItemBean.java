/*
 * Represents one row of a multi-type list as a single flat object. It implements MultiItemEntity
 * from BaseRecyclerViewAdapterHelper, so a multi-type adapter can pick a layout from getItemType,
 * and it also stores a span size that callers read through getSpanSize. Its String fields share
 * their names with LoadCarBean.DataBean and DetailsBean, so header-level and detail-level values
 * fit in one class. The TITLE and CONTENT constants give the two type values.
 */
package com.solrinix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultipleLoadCarItemBean implements MultiItemEntity, Serializable {
    /**
     * These are the type values getItemType reports, but the constructor and setItemType accept
     * any int, so a value other than 1 or 2 is stored as is.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2; // 内容

    private int itemType;
    /**
     * Kept separate from itemType and never derived from it here, so a TITLE row with span 1 is
     * allowed.
     */
    private int spanSize;

    /**
     * The fields dates through mainDriverPhone share their names with LoadCarBean.DataBean fields,
     * and loadCarSign through detailId with DetailsBean fields; either group may stay null for a
     * given row.
     */
    private String dates;
    private String comCarRegistrationMark;
    private String mainId;
    private String number;

    private String mainDriverName;
    private String mainDriverPhone;
    private String loadCarSign;
    private String sourceNumbers;
    private String sourceType;
    private String unsendNum;
    private String sumSendNum;
    private String loadNum;
    private String clientName;
    private String sumOutNum;
    private String sourceDates;
    private String detailId;
    /**
     * Two flags touched only by this class's accessors; both start false and, not being transient,
     * are part of the serialized state along with every other field.
     */
    private boolean lastItem;
    private boolean check;

    /**
     * Sets only the type and the span: every String field starts null and both flags start false
     * until their setters run.
     */
    public MultipleLoadCarItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public String getLoadCarSign() {
        return loadCarSign;
    }

    public void setLoadCarSign(String loadCarSign) {
        this.loadCarSign = loadCarSign;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * A setter the interface does not require; changing the type after the row is handed to an
     * adapter changes the value getItemType reports from then on.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComCarRegistrationMark() {
        return comCarRegistrationMark;
    }

    public void setComCarRegistrationMark(String comCarRegistrationMark) {
        this.comCarRegistrationMark = comCarRegistrationMark;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMainDriverName() {
        return mainDriverName;
    }

    public void setMainDriverName(String mainDriverName) {
        this.mainDriverName = mainDriverName;
    }

    public String getMainDriverPhone() {
        return mainDriverPhone;
    }

    public void setMainDriverPhone(String mainDriverPhone) {
        this.mainDriverPhone = mainDriverPhone;
    }

    public String getSourceNumbers() {
        return sourceNumbers;
    }

    public void setSourceNumbers(String sourceNumbers) {
        this.sourceNumbers = sourceNumbers;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getUnsendNum() {
        return unsendNum;
    }

    public void setUnsendNum(String unsendNum) {
        this.unsendNum = unsendNum;
    }

    public String getSumSendNum() {
        return sumSendNum;
    }

    public void setSumSendNum(String sumSendNum) {
        this.sumSendNum = sumSendNum;
    }

    public String getLoadNum() {
        return loadNum;
    }

    public void setLoadNum(String loadNum) {
        this.loadNum = loadNum;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getSumOutNum() {
        return sumOutNum;
    }

    public void setSumOutNum(String sumOutNum) {
        this.sumOutNum = sumOutNum;
    }

    public String getSourceDates() {
        return sourceDates;
    }

    public void setSourceDates(String sourceDates) {
        this.sourceDates = sourceDates;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    /**
     * The interface method a multi-type adapter calls to choose this row's layout; it returns
     * whatever the constructor or setItemType last stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
