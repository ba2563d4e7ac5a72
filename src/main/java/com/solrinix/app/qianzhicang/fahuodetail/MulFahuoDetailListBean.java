/*
 * Flat row model for a multi-type list: one class carries both the header fields of a record and
 * the fields of one goods line, and each instance fills only the set its row type needs. The row
 * type is fixed in the constructor and returned through getItemType, which the BaseQuickAdapter
 * multi-item support reads to choose a layout. Every other field is plain mutable state set after
 * construction, with type and id kept as text.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulFahuoDetailListBean implements MultiItemEntity {

    /**
     * Row type, set once; with no setter, a row cannot change layout after it is built.
     */
    private int itemType;
    private int spanSize;
    private String type;
    private String id;
    /**
     * Defaults to false until setShowLine is called.
     */
    private boolean showLine;
    private String dates;
    private String numbers;
    private String sumNum;
    private String sumMoney;
    /**
     * Status kept as text exactly as received; this class does not interpret it.
     */
    private String affirmSign;
    private String outStoreDates;
    private String outStoreNumbers;
    private String clientName;
    private String comCarName;
    private String driverName;
    private String driverPhone;
    /**
     * Goods-line fields; they stay null unless set, so header rows can leave them empty.
     */
    private String goodsName;
    private String num;
    private String price;
    private String money;

    /**
     * Only the type and span are given here; every text field starts null.
     */
    public MulFahuoDetailListBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getAffirmSign() {
        return affirmSign;
    }

    public void setAffirmSign(String affirmSign) {
        this.affirmSign = affirmSign;
    }

    public String getOutStoreDates() {
        return outStoreDates;
    }

    public void setOutStoreDates(String outStoreDates) {
        this.outStoreDates = outStoreDates;
    }

    public String getOutStoreNumbers() {
        return outStoreNumbers;
    }

    public void setOutStoreNumbers(String outStoreNumbers) {
        this.outStoreNumbers = outStoreNumbers;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getComCarName() {
        return comCarName;
    }

    public void setComCarName(String comCarName) {
        this.comCarName = comCarName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Required by MultiItemEntity; returns the type given to the constructor.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
