/*
 * Flat row for a multi-type list built from the nested search response. Entry-level fields such as
 * dates, source and sums sit beside goods-line fields, and each row uses the set that matches its
 * type. getItemType returns the type fixed at construction, and the multi-item adapter reads it to
 * pick a layout.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulInstoreSearchListBean implements MultiItemEntity {

    /**
     * Fixed in the constructor; no setter exists.
     */
    private int itemType;
    private int spanSize;
    private String dates;
    private String numbers;
    private String source;
    private String sumNum;
    private String sumTotal;
    private String goodsName;
    private String num;
    private String price;
    private String total;
    private boolean showLine;
    /**
     * Entry id held as text; null until setMainId is called.
     */
    private String mainId;

    /**
     * All text fields start null and showLine starts false.
     */
    public MulInstoreSearchListBean(int itemType, int spanSize) {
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

    /**
     * MultiItemEntity contract: the adapter calls this for each row to choose its layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
