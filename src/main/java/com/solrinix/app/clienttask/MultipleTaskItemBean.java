/*
 * Holds one row of the multi-task list: the item type picks the title or content layout, title
 * rows use the person and tag names, and content rows use the client name, the target and finished
 * values and checkedpaixu.
 */
package com.solrinix.app.clienttask;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多任务列表的----条目实体类
 */

public class MultipleTaskItemBean implements MultiItemEntity {
    /**
     * Item type codes; the adapter maps TITLE and CONTENT to their layouts, so any other value has
     * no layout registered there.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;

    private int spanSize;
    private int itemType;
    /**
     * A value of 1 makes the content row label its figure as sales volume; other values label it
     * as amount.
     */
    private int checkedpaixu;

    public int getCheckedpaixu() {
        return checkedpaixu;
    }

    public void setCheckedpaixu(int checkedpaixu) {
        this.checkedpaixu = checkedpaixu;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Only the type and span are set here; every text field stays null until its setter runs.
     */
    public MultipleTaskItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    private String persName;
    private String type1Name;

    private String clientName;
    /**
     * Kept as text; the adapter parses it and treats unparseable values as 0.
     */
    private String num;
    private String num4Finish;


    public String getPersName() {
        return persName;
    }

    public void setPersName(String persName) {
        this.persName = persName;
    }

    public String getType1Name() {
        return type1Name;
    }

    public void setType1Name(String type1Name) {
        this.type1Name = type1Name;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }


    public String getNum4Finish() {
        return num4Finish;
    }

    public void setNum4Finish(String num4Finish) {
        this.num4Finish = num4Finish;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
