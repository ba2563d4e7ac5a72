/*
 * Data holder for one warehouse delivery record and its goods lines, shaped like the JSON sample
 * in the field comment below. It has scalar String fields for company, department, client, freight
 * company, drivers and vehicle, a few int and boolean fields, and a list of nested DetailInfoBean
 * rows. There is no logic: every getter returns what its setter last stored, so any total, meaning
 * of state or consistency between fields is left to whoever fills and reads it. Unlike
 * UserIntegralBean it is not Serializable.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/**
 * The sample in the comment below uses the same key names as these fields, so renaming a field
 * breaks that correspondence.
 */
public class WareHouseDeliveryMxBean {
    /**
     * message : 查询成功
     * id : 4050400000002980
     * comName : 总店
     * state : 4
     * number : 35
     * endSign : 0
     * comDepartmentName : 配货员2组
     * sumNum : 20
     * detailInfo : [{"id":"52566","num":"12","goodsName":"祁东茶油 20","remainNum":12},{"id":"52567","num":"8","goodsName":"小笼包 1","remainNum":8}]
     */
    private String sumFinishNum;

    /**
     * Spelled assisDriverId while the name field is assistantDriverName; keep both spellings as
     * written, since each getter and setter mirrors its own field name.
     */
    private String assisDriverId;

    private String assistantDriverName;

    private String freightComNumber;

    private String comCar;

    private String mainDriverPhone;

    private String mainDriverId;

    /**
     * A primitive boolean defaults to false, so a record whose loseRule was never set reads the
     * same as one set to false; its getter is getLoseRule rather than isLoseRule.
     */
    private boolean loseRule;

    private String freightNetworkName;

    private String freightNetworkId;

    private String comId;

    private String driverName;

    private String freightComTel;

    private String freightComId;

    private String freightComName;

    private String freightComDestTel;

    private String remark;

    private String message;

    /**
     * Ids are kept as Strings; the sample id has 16 digits, more than an int can hold, and as a
     * String it needs no numeric range at all.
     */
    private String id;

    private String dates;

    private String comName;

    private String clientName;

    /**
     * state, number and endSign stay Strings even though the sample shows digits (state 4, number
     * 35, endSign 0), so comparisons must use string equality rather than ==.
     */
    private String state;

    private String number;

    private String endSign;

    private String comDepartmentName;

    /**
     * sumNum is an int that reads 0 when never set, so 0 cannot tell a missing total from an empty
     * one; in the sample it is 20, equal to the detail nums 12 + 8, but nothing here computes or
     * checks that sum.
     */
    private int sumNum;

    /**
     * Null until setDetailInfo is called; the getter returns the same list object the setter
     * received, so changes made through either reference are shared.
     */
    private List<DetailInfoBean> detailInfo;

    /**
     * Fields from clientTel down to realFreightMoney, and clientaddress below, have no entry in
     * the sample above; realFreightMoney is a String like freightMoney in DetailInfoBean.
     */
    private String clientTel;
    private String sendMode;
    private String registrationMark;
    private String tempDriver;
    private String tempDriverPhone;
    private String realFreightMoney;

    /**
     * Spelled with a lowercase a, so its accessors are getClientaddress and setClientaddress.
     */
    private String clientaddress;

    public String getStorageManagerIds() {
        return storageManagerIds;
    }

    public void setStorageManagerIds(String storageManagerIds) {
        this.storageManagerIds = storageManagerIds;
    }

    public String getStorageManagerNames() {
        return storageManagerNames;
    }

    public void setStorageManagerNames(String storageManagerNames) {
        this.storageManagerNames = storageManagerNames;
    }

    /**
     * Declared below their accessors, which has no effect on behaviour; despite the plural names
     * each holds a single String, and nothing here splits it.
     */
    private String storageManagerIds;//库管员id
    private String storageManagerNames;//库管员名称

    public String getClientTel() {
        return clientTel;
    }

    public void setClientTel(String clientTel) {
        this.clientTel = clientTel;
    }

    public String getSendMode() {
        return sendMode;
    }

    public void setSendMode(String sendMode) {
        this.sendMode = sendMode;
    }

    public String getRegistrationMark() {
        return registrationMark;
    }

    public void setRegistrationMark(String registrationMark) {
        this.registrationMark = registrationMark;
    }

    public String getTempDriver() {
        return tempDriver;
    }

    public void setTempDriver(String tempDriver) {
        this.tempDriver = tempDriver;
    }

    public String getTempDriverPhone() {
        return tempDriverPhone;
    }

    public void setTempDriverPhone(String tempDriverPhone) {
        this.tempDriverPhone = tempDriverPhone;
    }

    public String getRealFreightMoney() {
        return realFreightMoney;
    }

    public void setRealFreightMoney(String realFreightMoney) {
        this.realFreightMoney = realFreightMoney;
    }

    public String getSumFinishNum() {
        return sumFinishNum;
    }

    public void setSumFinishNum(String sumFinishNum) {
        this.sumFinishNum = sumFinishNum;
    }

    public String getClientaddress() {
        return clientaddress;
    }

    public void setClientaddress(String clientaddress) {
        this.clientaddress = clientaddress;
    }

    public String getFreightNetworkName() {
        return freightNetworkName;
    }

    public void setFreightNetworkName(String freightNetworkName) {
        this.freightNetworkName = freightNetworkName;
    }

    public String getFreightNetworkId() {
        return freightNetworkId;
    }

    public void setFreightNetworkId(String freightNetworkId) {
        this.freightNetworkId = freightNetworkId;
    }

    public String getAssistantDriverName() {
        return assistantDriverName;
    }

    public void setAssistantDriverName(String assistantDriverName) {
        this.assistantDriverName = assistantDriverName;
    }

    public String getMainDriverId() {
        return mainDriverId;
    }

    public void setMainDriverId(String mainDriverId) {
        this.mainDriverId = mainDriverId;
    }

    public String getAssisDriverId() {
        return assisDriverId;
    }

    public void setAssisDriverId(String assisDriverId) {
        this.assisDriverId = assisDriverId;
    }

    public String getFreightComNumber() {
        return freightComNumber;
    }

    public void setFreightComNumber(String freightComNumber) {
        this.freightComNumber = freightComNumber;
    }

    public String getComCar() {
        return comCar;
    }

    public void setComCar(String comCar) {
        this.comCar = comCar;
    }

    public String getMainDriverPhone() {
        return mainDriverPhone;
    }

    public void setMainDriverPhone(String mainDriverPhone) {
        this.mainDriverPhone = mainDriverPhone;
    }

    public boolean getLoseRule() {
        return loseRule;
    }

    public void setLoseRule(boolean loseRule) {
        this.loseRule = loseRule;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getFreightComTel() {
        return freightComTel;
    }

    public void setFreightComTel(String freightComTel) {
        this.freightComTel = freightComTel;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getFreightComId() {
        return freightComId;
    }

    public void setFreightComId(String freightComId) {
        this.freightComId = freightComId;
    }

    public String getFreightComName() {
        return freightComName;
    }

    public void setFreightComName(String freightComName) {
        this.freightComName = freightComName;
    }

    public String getFreightComDestTel() {
        return freightComDestTel;
    }

    public void setFreightComDestTel(String freightComDestTel) {
        this.freightComDestTel = freightComDestTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * sumRemainNum is an int like sumNum while sumFinishNum is a String, so the three totals need
     * different handling by readers; when unset it reads 0.
     */
    public int getSumRemainNum() {
        return sumRemainNum;
    }

    public void setSumRemainNum(int sumRemainNum) {
        this.sumRemainNum = sumRemainNum;
    }

    private int sumRemainNum;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEndSign() {
        return endSign;
    }

    public void setEndSign(String endSign) {
        this.endSign = endSign;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public void setComDepartmentName(String comDepartmentName) {
        this.comDepartmentName = comDepartmentName;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public List<DetailInfoBean> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<DetailInfoBean> detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * One goods line of detailInfo; being static, it can be created without an outer
     * WareHouseDeliveryMxBean instance.
     */
    public static class DetailInfoBean {
        /**
         * id : 52566
         * num : 12
         * goodsName : 祁东茶油 20
         * remainNum : 12
         */
        private String freightMoney;

        public String getFreightMoney() {
            return freightMoney;
        }

        public void setFreightMoney(String freightMoney) {
            this.freightMoney = freightMoney;
        }
        /**
         * remainNum is a String here although the sample shows it as the bare number 12 next to
         * num as the string "12"; readers must parse it before any arithmetic.
         */
        private String remainNum;

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * sendGoodsNum, like freightMoney, has no key in the sample; both are null until set.
         */
        public String getSendGoodsNum() {
            return sendGoodsNum;
        }

        public void setSendGoodsNum(String sendGoodsNum) {
            this.sendGoodsNum = sendGoodsNum;
        }

        /**
         * id and num are Strings; in the sample num 12 and remainNum 12 start equal, but no code
         * here keeps or compares them.
         */
        private String id;
        private String num;
        private String goodsName;
        private String sendGoodsNum;
    }
}
