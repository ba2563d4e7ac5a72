/*
 * Holds a limited-time promotion: four YES/NO display and coupon flags at the top level, and one
 * DataBaen with the promotion's logo, name, type code, two PromotionBean lists and a list of
 * goods. Everything is stored and returned unchanged, so callers read the flags as text and check
 * data and each list for null.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * 此类描述的是：限时限量数据bean
 */
public class LimitedPromotionBean extends BaseBean {
    private String showNumSign;//YES  显示订单次计数，库存自动减。NO  不显示订单次计数，库存自动减。
    private String cannotUseCouponsSign;//YES不能使用优惠券，NO可以使用
    /**
     * This flag and isViewNumSign have opposite senses: YES here shows a count, while YES on
     * isViewNumSign hides stock. A shared helper that treats YES as "show" would invert the second
     * flag.
     */
    private String showSellNumSign;//该值为YES的时候，显示剩余数量   YES  显示剩余数量
    private String isViewNumSign;//设置显示数量    YES为不显示该活动的所有商品的库存量，NO显示
    private DataBaen data;

    public String getCannotUseCouponsSign() {
        return cannotUseCouponsSign;
    }

    public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
        this.cannotUseCouponsSign = cannotUseCouponsSign;
    }

    public String getShowNumSign() {
        return showNumSign;
    }

    public void setShowNumSign(String showNumSign) {
        this.showNumSign = showNumSign;
    }

    public String getShowSellNumSign() {
        return showSellNumSign;
    }

    public void setShowSellNumSign(String showSellNumSign) {
        this.showSellNumSign = showSellNumSign;
    }

    public String getIsViewNumSign() {
        return isViewNumSign;
    }

    public void setIsViewNumSign(String isViewNumSign) {
        this.isViewNumSign = isViewNumSign;
    }

    public DataBaen getData() {
        return data;
    }

    public void setData(DataBaen data) {
        this.data = data;
    }

    /**
     * A static nested class; the data field's getter and setter use this type, so renaming it
     * means updating both.
     */
    public static class DataBaen {
        private String logo;//logo图片
        private String name;//    促销名字
        /**
         * Kept as a string code; a value outside 1 to 3 passes through unchanged.
         */
        private String property;//    促销类型（判断商品时，1 秒杀活动 2 限时大促 3限时免费）
        /**
         * limitTimeAndNumNow and limitTimeAndNumAfter are independent lists of PromotionBean.
         * Nothing here moves entries between them or checks that they are disjoint.
         */
        private List<PromotionBean> limitTimeAndNumNow;
        private List<PromotionBean> limitTimeAndNumAfter;
        private List<GoodsBean.GoodBean> details;

        public List<PromotionBean> getLimitTimeAndNumNow() {
            return limitTimeAndNumNow;
        }

        public void setLimitTimeAndNumNow(List<PromotionBean> limitTimeAndNumNow) {
            this.limitTimeAndNumNow = limitTimeAndNumNow;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<GoodsBean.GoodBean> getDetails() {
            return details;
        }

        public void setDetails(List<GoodsBean.GoodBean> details) {
            this.details = details;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public List<PromotionBean> getLimitTimeAndNumAfter() {
            return limitTimeAndNumAfter;
        }

        public void setLimitTimeAndNumAfter(List<PromotionBean> limitTimeAndNumAfter) {
            this.limitTimeAndNumAfter = limitTimeAndNumAfter;
        }
    }
}
