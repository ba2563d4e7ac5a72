/*
 * Holds one invoice entry's fields and implements Parcelable so it can be passed in a Parcel, such
 * as an Intent extra. writeToParcel flattens the fields, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same fixed order, so the two must stay in step. Apart
 * from parceling it is a plain getter/setter holder with no validation.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean extends BaseBean implements Parcelable {
    private String id;//订单录入 id
    /**
     * typeTag and titleSign are ints, so a bean built with the no-argument constructor reads 0 for
     * both until they are set.
     */
    private int typeTag;//类型标签
    private String type;// 发票类型
    private String title;// 收票单位
    private int titleSign;//需不需要增加清空
    private String tmpPhone;//临时收票单位电话
    private String phone;// 购票人电话
    private String email;// 邮箱
    private String content;// 发票说明
    private String titleStr;//收票单位名称使用
    private String invoiceContent;//发票说明

    public InvoiceBean() {
    }

    /**
     * Reads the eleven values in exactly the order writeToParcel wrote them: a string, an int, two
     * strings, an int, then six strings. Moving or adding a field on only one side shifts every
     * later read, and the fields after it get the wrong values.
     */
    protected InvoiceBean(Parcel in) {
        id = in.readString();
        typeTag = in.readInt();
        type = in.readString();
        title = in.readString();
        titleSign = in.readInt();
        tmpPhone = in.readString();
        phone = in.readString();
        email = in.readString();
        content = in.readString();
        titleStr = in.readString();
        invoiceContent = in.readString();
    }

    /**
     * Android rebuilds InvoiceBean objects from a Parcel through this field, so it must stay
     * public static final and keep the name CREATOR. newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel in) {
            return new InvoiceBean(in);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getTmpPhone() {
        return tmpPhone;
    }

    public void setTmpPhone(String tmpPhone) {
        this.tmpPhone = tmpPhone;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public int getTypeTag() {
        return typeTag;
    }

    public int getTitleSign() {
        return titleSign;
    }

    public void setTitleSign(int titleSign) {
        this.titleSign = titleSign;
    }

    public void setTypeTag(int typeTag) {
        this.typeTag = typeTag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, which holds because only strings and
        // ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used. The write order below is the contract that the Parcel constructor
        // reads back.
        dest.writeString(id);
        dest.writeInt(typeTag);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeInt(titleSign);
        dest.writeString(tmpPhone);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(content);
        dest.writeString(titleStr);
        dest.writeString(invoiceContent);
    }
}
