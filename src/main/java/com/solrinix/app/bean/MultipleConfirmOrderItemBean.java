/*
 * One row for a multi-type list from the BaseRecyclerViewAdapterHelper library. getItemType
 * returns the type passed to the constructor, and that library's multi-type adapter uses it to
 * choose the row's layout. Every other value has a getter and setter, so a row is constructed
 * first and then filled field by field.
 */
package com.solrinix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleConfirmOrderItemBean implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private String sendGoodsDate;
    private String clientInStoreSign;
    private String goodsName;
    private String num;
    /**
     * Starts false and must be set explicitly on the final row of a group for any code that reads
     * it.
     */
    private boolean lastItem;
    private String sendGoodsId;
    /**
     * Held as one String even though the name is plural. This class neither splits nor joins it.
     */
    private String sendGoodsDetailIds;

    /**
     * itemType and spanSize are set only here and have no setters, so a row's type is fixed at
     * construction. Showing a different layout needs a new instance.
     */
    public MultipleConfirmOrderItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public String getSendGoodsDate() {
        return sendGoodsDate;
    }

    public void setSendGoodsDate(String sendGoodsDate) {
        this.sendGoodsDate = sendGoodsDate;
    }

    public String getClientInStoreSign() {
        return clientInStoreSign;
    }

    public void setClientInStoreSign(String clientInStoreSign) {
        this.clientInStoreSign = clientInStoreSign;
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

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public String getSendGoodsId() {
        return sendGoodsId;
    }

    public void setSendGoodsId(String sendGoodsId) {
        this.sendGoodsId = sendGoodsId;
    }

    public String getSendGoodsDetailIds() {
        return sendGoodsDetailIds;
    }

    public void setSendGoodsDetailIds(String sendGoodsDetailIds) {
        this.sendGoodsDetailIds = sendGoodsDetailIds;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
