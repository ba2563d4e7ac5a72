/*
 * Mutable record of eight text fields that can pass between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The no-argument constructor builds an empty record
 * to fill with setters.
 */
package com.solrinix.app.trip.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CostBean implements Parcelable {

    private String money;
    private String nameId;
    private String assistantAccountItemId;
    private String id;
    private String remark;
    private String name;
    private String assistantItemSign;
    private String assistantAccountItemName;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Moving, adding or removing
     * a field on one side only would shift every later value into the wrong field. A field written
     * as null reads back as null.
     */
    protected CostBean(Parcel in) {
        money = in.readString();
        nameId = in.readString();
        assistantAccountItemId = in.readString();
        id = in.readString();
        remark = in.readString();
        name = in.readString();
        assistantItemSign = in.readString();
        assistantAccountItemName = in.readString();
    }

    /**
     * Needed by callers building a record by hand, since the Parcel constructor is protected.
     */
    public CostBean() {
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getAssistantAccountItemId() {
        return assistantAccountItemId;
    }

    public void setAssistantAccountItemId(String assistantAccountItemId) {
        this.assistantAccountItemId = assistantAccountItemId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAssistantItemSign() {
        return assistantItemSign;
    }

    public void setAssistantItemSign(String assistantItemSign) {
        this.assistantItemSign = assistantItemSign;
    }

    public String getAssistantAccountItemName() {
        return assistantAccountItemName;
    }

    public void setAssistantAccountItemName(String assistantAccountItemName) {
        this.assistantAccountItemName = assistantAccountItemName;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor above; change both together.
        dest.writeString(money);
        dest.writeString(nameId);
        dest.writeString(assistantAccountItemId);
        dest.writeString(id);
        dest.writeString(remark);
        dest.writeString(name);
        dest.writeString(assistantItemSign);
        dest.writeString(assistantAccountItemName);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild CostBean objects from
     * a Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Creator<CostBean> CREATOR = new Creator<CostBean>() {
        @Override
        public CostBean createFromParcel(Parcel in) {
            return new CostBean(in);
        }

        @Override
        public CostBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when arrays of CostBean are
            // parcelled.
            return new CostBean[size];
        }
    };
}
