/*
 * Flat row model for a multi-type list that mixes record headers, out-store details and goods
 * lines in one class; each row sets only the fields its type shows, and the rest stay null. The
 * type is fixed in the constructor and read back through getItemType, which the multi-item adapter
 * uses to choose a layout. Besides the display fields, it carries ids for the goods, batch and
 * storage. These have setters but no getters, so code outside the class can only write them.
 */
package com.solrinix.app.qianzhicang.orderfahuodetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulOrderFahuoDetailListBean implements MultiItemEntity {

    /**
     * Row type, with no setter; a row keeps its layout for its whole life.
     */
    private int itemType;
    private int spanSize;
    private String dates;
    private String numbers;
    private String source;
    private String sumNum;
    private String sumTotal;
    /**
     * Status kept as text exactly as received; this class does not interpret it.
     */
    private String affirmSign;
    /**
     * The outStore fields and the outStoreOrder fields are separate pairs; the second pair can
     * only be set, not read back through this class.
     */
    private String outStoreDates;
    private String outStoreNumbers;
    private String clientName;
    private String comCarName;
    private String driverName;
    private String driverPhone;
    private String goodsName;
    private String num;
    private String price;
    private String total;
    private boolean showLine;
    private String mainId;
    private String outStoreOrderDates;
    private String outStoreOrderNumbers;
    /**
     * Row id, kept separate from mainId; both are plain text set by callers.
     */
    private String id;
    private String goodsId;
    /**
     * Batch and storage each keep a name and an id, and only setters exist for them.
     */
    private String goodsBatchName;
    private String goodsBatchId;
    private String comStorageId;
    private String comStorageName;

    /**
     * Only the type and span are set here; every text field starts null and showLine starts false.
     */
    public MulOrderFahuoDetailListBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(String sumTotal) {
        this.sumTotal = sumTotal;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOutStoreOrderDates(String outStoreOrderDates) {
        this.outStoreOrderDates = outStoreOrderDates;
    }

    public void setOutStoreOrderNumbers(String outStoreOrderNumbers) {
        this.outStoreOrderNumbers = outStoreOrderNumbers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsBatchName(String goodsBatchName) {
        this.goodsBatchName = goodsBatchName;
    }

    public void setGoodsBatchId(String goodsBatchId) {
        this.goodsBatchId = goodsBatchId;
    }

    public void setComStorageId(String comStorageId) {
        this.comStorageId = comStorageId;
    }

    public void setComStorageName(String comStorageName) {
        this.comStorageName = comStorageName;
    }

    /**
     * MultiItemEntity contract; returns the type given to the constructor.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
