/*
 * Collects driver, vehicle, freight and item values as public String fields plus a list of item
 * rows. The fields are written and read directly, with no accessors and no BaseBean parent.
 */
package com.solrinix.app.client.bean;

import java.util.ArrayList;
import java.util.List;

public class MyScanOutBean {

    public String storageManagerIds;
    /**
     * Starts as an empty ArrayList, so it is non-null unless a caller assigns null.
     */
    public List<DataBean> data = new ArrayList<DataBean>();

    public String comCarId;
    public String driverName;
    public String driverphone;
    public String mainDriverId;
    public String assisDriverId;
    public String assistantDriverName;
    public String tempDriver;
    public String tempDriverPhone;
    public String freightComNumber;// 承运商单号
    public String freightComTel;// 承运商电话
    public String freightComId;// 承运商公司ID
    public String freightNetworkId;// 承运商网点ID
    public String freightMoney;
    public String freightComDestTel;//物流网点电话
    public String mainDriverPhone;

    public String imgIds;
    public String registrationMark;//备注

    public static class DataBean {
        public String id;
        public String sendGoodsNum;
    }
}
