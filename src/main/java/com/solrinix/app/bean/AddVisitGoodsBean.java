/*
 * Carries one goods line of a visit: names and ids for type, tag, use, class and factory, plus
 * quantity, money and stock figures. Unlike most beans it has setters, so screens can build and
 * edit it. It is Serializable, so it can go into an Intent extra.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing fields makes older serialized copies unreadable.
 */
public class AddVisitGoodsBean extends BaseBean implements Serializable {

    /**
     * Each name pairs with an id field below. Setting one does not update the other, so keep both
     * in step.
     */
    private String typeName;
    private String tagName;
    private String useName;
    /**
     * Quantities and amounts are strings; nothing here checks that they are numeric.
     */
    private String num;
    private String money;
    private String factoryId;
    private String storeNum;
    private String storeMoney;
    private String className;
    private String factoryName;
    private String typeId;
    private String tagId;
    private String useId;
    private String classId;
    private String detailId;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getStoreMoney() {
        return storeMoney;
    }

    public void setStoreMoney(String storeMoney) {
        this.storeMoney = storeMoney;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Only detailId lacks a setter, so it stays null unless filled from outside the class.
     */
    public String getDetailId() {
        return detailId;
    }
}
