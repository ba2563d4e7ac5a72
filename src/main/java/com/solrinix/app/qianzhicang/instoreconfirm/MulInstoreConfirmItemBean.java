/*
 * One row of the grouped in-store confirmation list bound by MultipleInstoreConfirmAdapter.
 * itemType is exposed through MultiItemEntity so the adapter picks a layout per row. CONTENT1 rows
 * act as goods headers, and CONTENT2 rows carry batch, storage, quantities and the canDelete flag.
 * Rows belonging to the same goods share an id, and the adapter relies on that to relate a
 * CONTENT2 row to the row above it.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulInstoreConfirmItemBean implements MultiItemEntity {

    /**
     * These are the values getItemType returns. The adapter registers one layout for each, and no
     * layout exists for any other value.
     */
    public static final int CONTENT1 = 1;
    public static final int CONTENT2 = 2;

    private int itemType;  //用来辨别 item界面 一共两个 1 和 2
    private int spanSize;  //占多少个空间
    private String goodsId;//商品id
    private String goodsBatchName;//商品批号名称
    private String goodsBatchId;//商品批号id
    private String comStorageName;//仓库名称
    private String comStorageId;//仓库id
    private String goodsName;//商品名称
    private String id;//  配送单或调拨单明细编号
    private String remainNum;//剩余数
    /**
     * The adapter stores here the trimmed EditText text after every edit and counts null or empty
     * as 0 in the total.
     */
    private String sendingNum;
    /**
     * Stored and returned as text only; no code in these files parses it.
     */
    private String num;
    private boolean canDelete;  //是否显示可删除按钮


    /**
     * Only the type and span are set here; every other field starts null or false until its setter
     * runs.
     */
    public MulInstoreConfirmItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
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

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    /**
     * BaseMultiItemQuickAdapter reads this to choose the view type, so a value changed through
     * setItemType matters only once the row is rebound.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
