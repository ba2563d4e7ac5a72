package com.solrinix.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields with no accessors; data starts as an empty list so callers can add entries without
 * a null check.
 */
public class WareHouseMyBean {
    public  String id;
    public  String freightComId;//运输公司Id
    public  String freightNetworkId;//网点Id
    public  String mainDriverId;//主司机Id
    public  String assisDriverId;//副司机Id
    public  String comCarId;//车辆Id
    public  String freightMoney;//运费
    public  String freightComNumber;//运输公司名称编号
    public  String freightComTel;//运输公司电话
    public  String freightComDestTel;//运输公司目的地调度员电话
    public  String registrationMark;//登记标记
    public  String storageManagerIds;//库管员ids
    public  String imgIds;//图片ids
    public  String driverName;//主司机
    public  String assistantDriverName;//副司机
    public  String mainDriverPhone;//主司机电话
    public  String tempDriver;//临时司机
    public  String tempDriverPhone;//临时司机电话
    /**
     * Each entry pairs a detail id with the quantity sent for it.
     */
    public List<Data> data = new ArrayList<>();

    public static class Data{
        public String detailId;//明细Id
        public String sendGoodsNum;//发货数
    }
}
