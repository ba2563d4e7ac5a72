/*
 * Describes one sales policy entry, with its price figures, quantity limits and gift details, all
 * stored as Strings. It extends no base class and implements Parcelable directly. An instance goes
 * into a Parcel through writeToParcel and is rebuilt by CREATOR through the Parcel constructor,
 * and both walk the fields in declaration order.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesPolicyBean implements Parcelable{

    private String id;//政策id
    private String name;  //政策名称
    private String priceType; //政策类型
    private String detailId; //政策明细id
    private String gdj;
    private String yfj;
    private String zkj; //折扣价
    /**
     * Both limits are Strings, and nothing here checks that they parse or that lower does not
     * exceed upper. A quantity test must parse both first, turning "5" and "10" into 5 and 10.
     */
    private String lowerLimit; //数量下限
    private String upperLimit; //数量上限
    private String giftGoodsId;
    private String giftGoodsName;
    private String giftNum;
    private String giftGoodsUnit; //赠品规格


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getGdj() {
        return gdj;
    }

    public void setGdj(String gdj) {
        this.gdj = gdj;
    }

    public String getYfj() {
        return yfj;
    }

    public void setYfj(String yfj) {
        this.yfj = yfj;
    }

    public String getZkj() {
        return zkj;
    }

    public void setZkj(String zkj) {
        this.zkj = zkj;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getGiftGoodsId() {
        return giftGoodsId;
    }

    public void setGiftGoodsId(String giftGoodsId) {
        this.giftGoodsId = giftGoodsId;
    }

    public String getGiftGoodsName() {
        return giftGoodsName;
    }

    public void setGiftGoodsName(String giftGoodsName) {
        this.giftGoodsName = giftGoodsName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftGoodsUnit() {
        return giftGoodsUnit;
    }

    public void setGiftGoodsUnit(String giftGoodsUnit) {
        this.giftGoodsUnit = giftGoodsUnit;
    }

    /**
     * Returns the same static CREATOR instance. Android's unmarshalling reads the field itself,
     * not this method.
     */
    public static Creator<SalesPolicyBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields from id through giftGoodsUnit in declaration order. A new field needs
        // the same slot here and in the Parcel constructor, or every later read shifts.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.priceType);
        dest.writeString(this.detailId);
        dest.writeString(this.gdj);
        dest.writeString(this.yfj);
        dest.writeString(this.zkj);
        dest.writeString(this.lowerLimit);
        dest.writeString(this.upperLimit);
        dest.writeString(this.giftGoodsId);
        dest.writeString(this.giftGoodsName);
        dest.writeString(this.giftNum);
        dest.writeString(this.giftGoodsUnit);

    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public SalesPolicyBean() {
    }

    protected SalesPolicyBean(Parcel in) {
        // Reads back in the same order writeToParcel used, one readString per writeString.
        this.id = in.readString();
        this.name = in.readString();
        this.priceType = in.readString();
        this.detailId = in.readString();
        this.gdj = in.readString();
        this.yfj = in.readString();
        this.zkj = in.readString();
        this.lowerLimit = in.readString();
        this.upperLimit = in.readString();
        this.giftGoodsId = in.readString();
        this.giftGoodsName = in.readString();
        this.giftNum = in.readString();
        this.giftGoodsUnit = in.readString();

    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray builds typed arrays of
     * the requested size.
     */
    public static final Creator<SalesPolicyBean> CREATOR = new Creator<SalesPolicyBean>() {
        @Override
        public SalesPolicyBean createFromParcel(Parcel source) {
            return new SalesPolicyBean(source);
        }

        @Override
        public SalesPolicyBean[] newArray(int size) {
            return new SalesPolicyBean[size];
        }
    };
}
