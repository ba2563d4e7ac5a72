/*
 * Carries one order's details across Android component boundaries as a Parcelable. writeToParcel
 * flattens the nine fields in a fixed order, and CREATOR hands the Parcel to the protected
 * constructor, which reads them back in that same order. Only these nine fields are written. Any
 * state held in BaseBean is therefore left as BaseBean's no-argument construction sets it after a
 * round trip.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

//  保存订货订单 订单列表各项参数的bean
public class OrdersSuccessBackBean extends BaseBean implements Parcelable {

    private String orderId;

    private String orderClient;

    private String orderDate;

    private String orderCom;

    private String orderDep;

    /**
     * The only int field. It is written with writeInt and read with readInt at the sixth slot,
     * between orderDep and orderNumber, so changing its type means changing both methods.
     */
    private int orderNum;

    private String orderNumber;

    private String orderRemark;

    private String orderMoney;

    /**
     * Reads must mirror writeToParcel exactly. A Parcel keeps no field names, so reordering,
     * adding or removing a read here without the matching write shifts every later value into the
     * wrong field.
     */
    protected OrdersSuccessBackBean(Parcel in) {
        orderId = in.readString();
        orderClient = in.readString();
        orderDate = in.readString();
        orderCom = in.readString();
        orderDep = in.readString();
        orderNum = in.readInt();
        orderNumber = in.readString();
        orderRemark = in.readString();
        orderMoney = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel. newArray only allocates an array
     * of the requested size filled with nulls.
     */
    public static final Creator<OrdersSuccessBackBean> CREATOR = new Creator<OrdersSuccessBackBean>() {
        @Override
        public OrdersSuccessBackBean createFromParcel(Parcel in) {
            return new OrdersSuccessBackBean(in);
        }

        @Override
        public OrdersSuccessBackBean[] newArray(int size) {
            return new OrdersSuccessBackBean[size];
        }
    };

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderClient);
        dest.writeString(orderDate);
        dest.writeString(orderCom);
        dest.writeString(orderDep);
        dest.writeInt(orderNum);
        dest.writeString(orderNumber);
        dest.writeString(orderRemark);
        dest.writeString(orderMoney);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderCom() {
        return orderCom;
    }

    public void setOrderCom(String orderCom) {
        this.orderCom = orderCom;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderClient() {
        return orderClient;
    }

    public void setOrderClient(String orderClient) {
        this.orderClient = orderClient;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderDep() {
        return orderDep;
    }

    public void setOrderDep(String orderDep) {
        this.orderDep = orderDep;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
