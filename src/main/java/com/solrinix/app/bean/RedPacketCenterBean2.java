/*
 * Holds a grouped coupon response: two coupon lists sharing one element type, group id and name, a
 * state, and new-user flags and amount. Every field, including ids, amounts and states, is a
 * String, and every accessor only stores or returns a reference, so any numeric or boolean reading
 * must be parsed by the caller. Like RedPacketCenterBean it does not extend BaseBean, but it has
 * no message field.
 */
package com.solrinix.app.bean;

import java.util.List;

public class RedPacketCenterBean2 {

    /**
     * centerCoupons and coupons share the CouponsBean type but are separate lists; nothing here
     * links them, removes duplicates or merges them, and each stays null until set.
     */
    private List<CouponsBean> centerCoupons;
    private List<CouponsBean> coupons;
    /**
     * groupId and groupName appear both here and on each CouponsBean; their setters are
     * independent, so nothing keeps the group values on the coupons in step with these.
     */
    private String groupId;
    private String groupName;
    /**
     * Kept as a String with no default, so getState returns null when nothing has assigned it.
     */
    private String state;
    private String newUserSign;
    private String newUserCouponsMoney;
    public List<CouponsBean> getCenterCoupons() {
        return centerCoupons;
    }

    public void setCenterCoupons(List<CouponsBean> centerCoupons) {
        this.centerCoupons = centerCoupons;
    }

    public String getNewUserCouponsMoney() {
        return newUserCouponsMoney;
    }

    public void setNewUserCouponsMoney(String newUserCouponsMoney) {
        this.newUserCouponsMoney = newUserCouponsMoney;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNewUserSign() {
        return newUserSign;
    }

    public void setNewUserSign(String newUserSign) {
        this.newUserSign = newUserSign;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }






    /**
     * A coupon with validity and receive date ranges, limit flags, a minimum use amount and group
     * data, all as Strings. No method checks that a start date precedes its stop date or that
     * money is numeric.
     */
    public static class CouponsBean {

        private String canUseStartDates;
        private String canUseMin;
        private String couponsRemark;
        private String couponsTypeProperty;
        private String canUseStopDates;
        private String receiveStopDates;
        private String receiveStartDates;
        /**
         * The fields ending in Sign are stored as Strings, not booleans, so tests on them must
         * compare string values and allow for null.
         */
        private String isAllClientReceiveSign;
        private String onlinePayLimitSign;
        private String goodsLimitSign;
        private String groupId;
        /**
         * A String here, where RedPacketCenterBean.ResultBean uses an int for the same name, so
         * code that handles both beans must convert one side.
         */
        private String couponsState;
        private String innerDate;
        /**
         * A String, unlike the long couponsId of RedPacketCenterBean.ResultBean; an unset value
         * reads null, not 0.
         */
        private String couponsId;
        private String money;
        /**
         * Kept separate from goodsLimitSign; nothing here ties the sum to whether that flag is
         * set.
         */
        private String goodsLimitSum;
        private String couponsRemarkTitle;
        private String couponsTypeName;
        private String couponsName;
        private String groupName;
        private String sendNum;//领取情况

        public String getSendNum() {
            return sendNum;
        }

        public void setSendNum(String sendNum) {
            this.sendNum = sendNum;
        }

        private String superpositionSign;//是否叠加

        public String getSuperpositionSign() {
            return superpositionSign;
        }

        public void setSuperpositionSign(String superpositionSign) {
            this.superpositionSign = superpositionSign;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getCanUseStartDates() {
            return canUseStartDates;
        }

        public void setCanUseStartDates(String canUseStartDates) {
            this.canUseStartDates = canUseStartDates;
        }

        public String getCanUseMin() {
            return canUseMin;
        }

        public void setCanUseMin(String canUseMin) {
            this.canUseMin = canUseMin;
        }

        public String getCouponsRemark() {
            return couponsRemark;
        }

        public void setCouponsRemark(String couponsRemark) {
            this.couponsRemark = couponsRemark;
        }

        public String getCouponsTypeProperty() {
            return couponsTypeProperty;
        }

        public void setCouponsTypeProperty(String couponsTypeProperty) {
            this.couponsTypeProperty = couponsTypeProperty;
        }

        public String getCanUseStopDates() {
            return canUseStopDates;
        }

        public void setCanUseStopDates(String canUseStopDates) {
            this.canUseStopDates = canUseStopDates;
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

        public String getIsAllClientReceiveSign() {
            return isAllClientReceiveSign;
        }

        public void setIsAllClientReceiveSign(String isAllClientReceiveSign) {
            this.isAllClientReceiveSign = isAllClientReceiveSign;
        }

        public String getOnlinePayLimitSign() {
            return onlinePayLimitSign;
        }

        public void setOnlinePayLimitSign(String onlinePayLimitSign) {
            this.onlinePayLimitSign = onlinePayLimitSign;
        }

        public String getGoodsLimitSign() {
            return goodsLimitSign;
        }

        public void setGoodsLimitSign(String goodsLimitSign) {
            this.goodsLimitSign = goodsLimitSign;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getCouponsState() {
            return couponsState;
        }

        public void setCouponsState(String couponsState) {
            this.couponsState = couponsState;
        }

        public String getInnerDate() {
            return innerDate;
        }

        public void setInnerDate(String innerDate) {
            this.innerDate = innerDate;
        }

        public String getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getGoodsLimitSum() {
            return goodsLimitSum;
        }

        public void setGoodsLimitSum(String goodsLimitSum) {
            this.goodsLimitSum = goodsLimitSum;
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
