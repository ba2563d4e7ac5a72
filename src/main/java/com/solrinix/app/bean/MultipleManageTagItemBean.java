/*
 * A multi-type list row whose type and span size are fixed by the constructor, with getItemType
 * returning the stored type to the adapter. The other fields have getters but no setters or
 * constructor arguments. Within this class they therefore stay null, and showBottom stays false,
 * unless they are written from outside by reflection.
 */
package com.solrinix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleManageTagItemBean implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private String dates;
    private String manageTagName;
    private String type;
    private String standard;
    private String num;
    private boolean showBottom;

    public MultipleManageTagItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public String getDates() {
        return dates;
    }

    public String getManageTagName() {
        return manageTagName;
    }

    public String getType() {
        return type;
    }

    public String getStandard() {
        return standard;
    }

    public String getNum() {
        return num;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
