/*
 * Holds one row of the multi-type dispatch edit list: CONTENT1 is a goods header row and CONTENT2
 * is a batch row that carries the source storage, the available count and the count to send this
 * time. itemType and spanSize come from the constructor, and getItemType lets
 * BaseMultiItemQuickAdapter pick the layout registered for that type. Counts are kept as strings
 * and parsed by the adapter, which also rewrites num and sendingNum while the user edits.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulAllotoutstoreItemBean implements MultiItemEntity {

    /**
     * These values must match the ones passed to addItemType in MultipleAllotoutstoreAdapter, or
     * no layout is found for the row.
     */
    public static final int CONTENT1 = 1;
    public static final int CONTENT2 = 2;

    /**
     * Column span given at construction and only stored and returned here.
     */
    private int spanSize;

    /**
     * Decides whether a batch row shows its delete icon.
     */
    private boolean canDelete;
    private int itemType;
    private String moveOutComwarehouseId;
    /**
     * Rows of one goods must share this id, because the adapter recomputes available counts only
     * across rows whose detailId matches the edited row.
     */
    private String detailId;
    private String goodsId;//商品id
    private String goodsBatchId;//批次id
    /**
     * For batch rows the adapter overwrites this with the previous row's num minus that row's
     * sendingNum after each edit.
     */
    private String num;//可发货数

    private String comStorageId;//来源仓库id
    private String comStorageName;//来源仓库
    private String goodsName;//商品
    private String goodsBatchName;//批次
    /**
     * Written back from the row's edit field on every text change, and summed across all rows into
     * the total.
     */
    private String sendingNum;//本次发货数
    /**
     * Fixes the row type and span up front, since the adapter chooses the layout from the type.
     */
    public MulAllotoutstoreItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public String getMoveOutComwarehouseId() {
        return moveOutComwarehouseId;
    }

    public void setMoveOutComwarehouseId(String moveOutComwarehouseId) {
        this.moveOutComwarehouseId = moveOutComwarehouseId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getComStorageName() {
        return comStorageName;
    }

    public void setComStorageName(String comStorageName) {
        this.comStorageName = comStorageName;
    }

    public String getComStorageId() {
        return comStorageId;
    }

    public void setComStorageId(String comStorageId) {
        this.comStorageId = comStorageId;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsBatchName() {
        return goodsBatchName;
    }

    public void setGoodsBatchName(String goodsBatchName) {
        this.goodsBatchName = goodsBatchName;
    }

    public String getGoodsBatchId() {
        return goodsBatchId;
    }

    public void setGoodsBatchId(String goodsBatchId) {
        this.goodsBatchId = goodsBatchId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSendingNum() {
        return sendingNum;
    }

    public void setSendingNum(String sendingNum) {
        this.sendingNum = sendingNum;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Read by the multi-item adapter to choose between the two registered layouts.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
