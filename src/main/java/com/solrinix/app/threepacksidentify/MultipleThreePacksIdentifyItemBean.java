/*
 * Holds one row for a multi-type list from the BaseQuickAdapter library. The constructor fixes the
 * row's type and span, and getItemType returns that type so the adapter can choose a layout. The
 * other fields are plain values set through setters. They mirror a ResultEntity record of
 * ThreepacksIdentifyBackBean and its goods, except that tyre numbers are kept as a list.
 */
package com.solrinix.app.threepacksidentify;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MultipleThreePacksIdentifyItemBean implements MultiItemEntity {

    /**
     * Set only in the constructor and never changed, so the row's layout is fixed once the row is
     * created.
     */
    private int itemType;
    private int spanSize;
    private String comName;
    private String dates;
    private String number;
    private String clientName;
    private String status;
    private String goodsName;
    private String num;
    /**
     * Holds several tyre numbers, while each GoodsEntity in the response carries a single tyreNum.
     */
    private List<String> tyreNums;
    /**
     * Flag read and written only through its accessors, which can mark a row as the last of its
     * group.
     */
    private boolean lastItem;
    private String id;

    public MultipleThreePacksIdentifyItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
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

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public List<String> getTyreNums() {
        return tyreNums;
    }

    public void setTyreNums(List<String> tyreNums) {
        this.tyreNums = tyreNums;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the value given to the constructor; the class has no setter for it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
