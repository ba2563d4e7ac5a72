/*
 * Holds fifteen String values behind plain getters and setters, on top of whatever BaseBean
 * supplies. No method reads another field, checks a value or converts one. The class therefore
 * keeps no invariant of its own, and any order of setter calls ends in the same state. Every field
 * stays null until its setter runs.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class AddorderCxBean extends BaseBean {
    private String giftNewImgSrc;
    private String giftUnit;
    /**
     * This flag and isUseIntegralPaySign are Strings, not booleans, so a caller must compare them
     * against the exact text it expects and treat null as a case of its own; nothing here maps
     * them to true or false.
     */
    private String cannotUseCouponsSign;
    /**
     * points and price are kept as text, so parsing them to numbers falls entirely to the caller,
     * including handling null, blank or malformed values.
     */
    private String points;
    private String price;
    private String giftName;
    private String giftNum;
    private String isUseIntegralPaySign;
    private String title;
    private String cla;
    /**
     * Each Id field sits beside a Name field, but the setters do not keep the pair in step, so
     * updating one leaves the other unchanged.
     */
    private String sendModeId;
    private String sendModeName;
    private String sellSettlementWayId;
    private String sellSettlementWayName;
    /**
     * isShowSettlement is also a String rather than a boolean, so an unset value reads as null
     * instead of false and callers must decide what null means.
     */
    private String isShowSettlement;

    public String getGiftNewImgSrc() {
        return giftNewImgSrc;
    }

    public void setGiftNewImgSrc(String giftNewImgSrc) {
        this.giftNewImgSrc = giftNewImgSrc;
    }

    public String getGiftUnit() {
        return giftUnit;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public String getCannotUseCouponsSign() {
        return cannotUseCouponsSign;
    }

    public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
        this.cannotUseCouponsSign = cannotUseCouponsSign;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getIsUseIntegralPaySign() {
        return isUseIntegralPaySign;
    }

    public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
        this.isUseIntegralPaySign = isUseIntegralPaySign;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCla() {
        return cla;
    }

    public void setCla(String cla) {
        this.cla = cla;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public void setSendModeId(String sendModeId) {
        this.sendModeId = sendModeId;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public void setSendModeName(String sendModeName) {
        this.sendModeName = sendModeName;
    }

    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }

    public void setSellSettlementWayId(String sellSettlementWayId) {
        this.sellSettlementWayId = sellSettlementWayId;
    }

    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }

    public void setSellSettlementWayName(String sellSettlementWayName) {
        this.sellSettlementWayName = sellSettlementWayName;
    }

    public String getIsShowSettlement() {
        return isShowSettlement;
    }

    public void setIsShowSettlement(String isShowSettlement) {
        this.isShowSettlement = isShowSettlement;
    }
}
