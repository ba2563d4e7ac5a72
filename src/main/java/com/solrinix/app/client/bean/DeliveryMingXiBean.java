/*
 * Holds twenty-seven flat values plus a list of DetailInfoBean entries, each with an id, a goods
 * name and a send quantity. Every flat field is a String except loseRule, a primitive boolean, so
 * unset text reads as null while loseRule reads as false. The accessors only store and return
 * values. Nothing computes totals, checks the freight figures against each other or keeps related
 * fields in step.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/**
 * Unlike several neighbouring beans, it neither extends BaseBean nor implements Serializable, and
 * DetailInfoBean is not Serializable either. Passing an instance through Java serialization
 * therefore throws NotSerializableException.
 */
public class DeliveryMingXiBean {

    private String driverName;
    private String assistantDriverName;
    /**
     * selfFreightMoney and realFreightMoney are both text, so any arithmetic on them, such as the
     * difference between the two, needs parsing by the caller and handling of null or non-numeric
     * values.
     */
    private String selfFreightMoney;
    private String remark;
    /**
     * freightComDestTel and freightComTel are separate fields with separate accessors, and setting
     * one never fills the other.
     */
    private String freightComDestTel;
    private String message;

    /**
     * num, number and freightComNumber are three distinct fields, so code that reads one must not
     * assume it mirrors another.
     */
    private String num;
    private String dates;
    private String comName;
    private String realFreightMoney;
    private String clientName;
    private String comCarName;
    private String comId;
    private String id;
    private String freightComNumber;
    private String state;
    /**
     * As a primitive boolean it can never be null and defaults to false; its getter follows the
     * isX form, isLoseRule, rather than getLoseRule.
     */
    private boolean loseRule;
    private String number;
    /**
     * A String flag whose meaning rests entirely on callers comparing its text; nothing here
     * interprets it.
     */
    private String freightMoneySign;
    private String freightComName;
    private String freightNetwork;
    private String freightComTel;
    private String registrationMark;    //挂牌标识
    private String driverPhone;         //司机电话
    /**
     * The temporary-driver fields stand beside driverName and driverPhone, and no method chooses
     * between them, so a reader must decide which pair to show when both are set.
     */
    private String tempDriver;          //临时车司机
    private String tempDriverPhone;     //临时车司机电话
    private String storageManagerNames; //仓库管理员

    /**
     * Stored as the given reference, so a caller that changes the list also changes this record;
     * it is null when never set.
     */
    private List<DetailInfoBean> detailInfo;

    public String getStorageManagerNames() {
        return storageManagerNames;
    }

    public void setStorageManagerNames(String storageManagerNames) {
        this.storageManagerNames = storageManagerNames;
    }

    public String getFreightNetwork() {
        return freightNetwork;
    }

    public void setFreightNetwork(String freightNetwork) {
        this.freightNetwork = freightNetwork;
    }

    public String getFreightComTel() {
        return freightComTel;
    }

    public void setFreightComTel(String freightComTel) {
        this.freightComTel = freightComTel;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSelfFreightMoney() {
        return selfFreightMoney;
    }

    public void setSelfFreightMoney(String selfFreightMoney) {
        this.selfFreightMoney = selfFreightMoney;
    }

    public String getFreightComDestTel() {
        return freightComDestTel;
    }

    public void setFreightComDestTel(String freightComDestTel) {
        this.freightComDestTel = freightComDestTel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFreightComName() {
        return freightComName;
    }

    public void setFreightComName(String freightComName) {
        this.freightComName = freightComName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFreightMoneySign() {
        return freightMoneySign;
    }

    public void setFreightMoneySign(String freightMoneySign) {
        this.freightMoneySign = freightMoneySign;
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

    public String getRealFreightMoney() {
        return realFreightMoney;
    }

    public void setRealFreightMoney(String realFreightMoney) {
        this.realFreightMoney = realFreightMoney;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getComCarName() {
        return comCarName;
    }

    public void setComCarName(String comCarName) {
        this.comCarName = comCarName;
    }

    public String getAssistantDriverName() {
        return assistantDriverName;
    }

    public void setAssistantDriverName(String assistantDriverName) {
        this.assistantDriverName = assistantDriverName;
    }

    public boolean isLoseRule() {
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

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getFreightComNumber() {
        return freightComNumber;
    }

    public void setFreightComNumber(String freightComNumber) {
        this.freightComNumber = freightComNumber;
    }

    public List<DetailInfoBean> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<DetailInfoBean> detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * Static, so rows can be built without an enclosing DeliveryMingXiBean; sendGoodsNum is text
     * and must be parsed before quantities are summed.
     */
    public static class DetailInfoBean {
        private String id;          //detailid
        private String goodsName;   //商品名
        private String sendGoodsNum;//发货数量

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSendGoodsNum() {
            return sendGoodsNum;
        }

        public void setSendGoodsNum(String sendGoodsNum) {
            this.sendGoodsNum = sendGoodsNum;
        }
    }
}
