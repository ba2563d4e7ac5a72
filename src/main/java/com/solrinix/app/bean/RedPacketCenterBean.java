/*
 * Holds a coupon centre response: top-level message and state strings, new-user flags and an
 * amount, and a list of ResultBean coupon entries. Unlike the other beans here it does not extend
 * BaseBean, so message and state are declared directly on it. All values are only stored and
 * returned; nothing parses money, dates or state.
 */
package com.solrinix.app.bean;

import java.util.List;

public class RedPacketCenterBean {

    private String newUserCouponsMoney;

    public String getNewUserCouponsMoney() {
        return newUserCouponsMoney;
    }

    public void setNewUserCouponsMoney(String newUserCouponsMoney) {
        this.newUserCouponsMoney = newUserCouponsMoney;
    }

    public String getNewUserSign() {
        return newUserSign;
    }

    public void setNewUserSign(String newUserSign) {
        this.newUserSign = newUserSign;
    }

    /**
     * Fields are declared after the accessors that use them, which Java allows, so moving them
     * does not change behaviour.
     */
    private String newUserSign;
    private String message;
    /**
     * A String here, whereas PoliceResultEntity keeps state as an int, so the two cannot be
     * compared directly without parsing.
     */
    private String state;

    /**
     * Null until setResult or other code assigns it; an empty list and null must both be handled
     * by callers iterating over it.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One coupon entry, mostly Strings, with two numeric fields whose defaults matter when a value
     * was never set.
     */
    public static class ResultBean {
        private String canUseMinMoney;
        private String couponsName;
        private String receiveStartDates;
        private String receiveStopDates;
        private String couponsTypeName;
        private String couponsTypeProperty;
        /**
         * A primitive long, so an unset id reads 0 rather than null;
         * RedPacketCenterBean2.CouponsBean keeps its couponsId as a String, so ids from the two
         * beans need conversion before they can be compared.
         */
        private long couponsId;
        private String money;
        private String couponsRemarkTitle;
        private String couponsSendTypeId;
        /**
         * A primitive int defaulting to 0, while the matching couponsState in RedPacketCenterBean2
         * is a String that defaults to null.
         */
        private int couponsState;
        private String sendNum;

        public String getSendNum() {
            return sendNum;
        }

        public void setSendNum(String sendNum) {
            this.sendNum = sendNum;
        }

        public String getCouponsSendTypeId() {
            return couponsSendTypeId;
        }

        public void setCouponsSendTypeId(String couponsSendTypeId) {
            this.couponsSendTypeId = couponsSendTypeId;
        }

        public String getCanUseMinMoney() {
            return canUseMinMoney;
        }

        public void setCanUseMinMoney(String canUseMinMoney) {
            this.canUseMinMoney = canUseMinMoney;
        }

        public int getCouponsState() {
            return couponsState;
        }

        public void setCouponsState(int couponsState) {
            this.couponsState = couponsState;
        }

        public String getCouponsTypeProperty() {
            return couponsTypeProperty;
        }

        public void setCouponsTypeProperty(String couponsTypeProperty) {
            this.couponsTypeProperty = couponsTypeProperty;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public long getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(long couponsId) {
            this.couponsId = couponsId;
        }

        public String getReceiveStopDates() {
            return receiveStopDates;
        }

        public void setReceiveStopDates(String receiveStopDates) {
            this.receiveStopDates = receiveStopDates;
        }

        public String getReceiveStartDates() {
            return receiveStartDates;
        }

        public void setReceiveStartDates(String receiveStartDates) {
            this.receiveStartDates = receiveStartDates;
        }

        public String getCouponsRemarkTitle() {
            return couponsRemarkTitle;
        }

        public void setCouponsRemarkTitle(String couponsRemarkTitle) {
            this.couponsRemarkTitle = couponsRemarkTitle;
        }

        public String getCouponsTypeName() {
            return couponsTypeName;
        }

        public void setCouponsTypeName(String couponsTypeName) {
            this.couponsTypeName = couponsTypeName;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }
    }
}
