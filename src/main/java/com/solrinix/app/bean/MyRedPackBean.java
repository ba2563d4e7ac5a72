/*
 * Holds a list of coupon entries alongside message and state Strings. Each ResultBean describes
 * one coupon's amounts, validity dates, type, remarks, goods, use mark and stacking mark. Besides
 * these descriptive fields, each ResultBean has a boolean isCheck that starts false and is changed
 * only through its own accessors. All getters and setters simply read or write one field.
 */
package com.solrinix.app.bean;

import java.util.List;

public class MyRedPackBean {

    private String message;
    private String state;
    /**
     * Null until setResult runs; getResult returns this list itself, so changes made through it
     * alter the bean.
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
     * Static nested, so entries can be created without a MyRedPackBean instance.
     */
    public static class ResultBean {

        /**
         * Money amounts and the start and stop dates are Strings, so checking a total against
         * canUseMinMoney or a date against the range is left to the caller and needs parsing
         * there.
         */
        private String canUseMinMoney;
        private String canUseStartDates;
        private String couponsTypeProperty;
        private String money;
        /**
         * A long that defaults to 0, held separately from the String id below; the two are
         * independent fields and nothing here keeps them in step.
         */
        private long couponsId;
        private String canUseStopDates;
        private String couponsRemarkTitle;
        private String couponsTypeName;
        private String couponsName;
        private String goodsIdCoupons;//优惠券零售商品ID
        private String couponsRemark;//优惠券说明
        private String useSign;//优惠券使用标识
        private String id;//优惠券ID
        private String superpositionSign;//叠加标识
        /**
         * Stored as a String like the money fields, so any count arithmetic needs parsing by the
         * caller.
         */
        private String sendNum;
        /**
         * The field is named isCheck but is exposed as isCheck() and setCheck(boolean); it starts
         * false for every new entry.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Assigns without this. because the parameter is named check, not isCheck, so it does not
         * shadow the field.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getSuperpositionSign() {
            return superpositionSign;
        }

        public void setSuperpositionSign(String superpositionSign) {
            this.superpositionSign = superpositionSign;
        }

        public String getSendNum() {
            return sendNum;
        }

        public void setSendNum(String sendNum) {
            this.sendNum = sendNum;
        }

        public String getGoodsIdCoupons() {
            return goodsIdCoupons;
        }

        public void setGoodsIdCoupons(String goodsIdCoupons) {
            this.goodsIdCoupons = goodsIdCoupons;
        }

        public String getCouponsRemark() {
            return couponsRemark;
        }

        public void setCouponsRemark(String couponsRemark) {
            this.couponsRemark = couponsRemark;
        }

        public String getUseSign() {
            return useSign;
        }

        public void setUseSign(String useSign) {
            this.useSign = useSign;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCanUseMinMoney() {
            return canUseMinMoney;
        }

        public void setCanUseMinMoney(String canUseMinMoney) {
            this.canUseMinMoney = canUseMinMoney;
        }

        public String getCanUseStartDates() {
            return canUseStartDates;
        }

        public void setCanUseStartDates(String canUseStartDates) {
            this.canUseStartDates = canUseStartDates;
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

        public String getCanUseStopDates() {
            return canUseStopDates;
        }

        public void setCanUseStopDates(String canUseStopDates) {
            this.canUseStopDates = canUseStopDates;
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
