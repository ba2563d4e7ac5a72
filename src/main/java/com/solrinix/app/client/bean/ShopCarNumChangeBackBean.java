package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class ShopCarNumChangeBackBean extends BaseBean {

    private String clientSalesPolicyGoodsNewId;
    private String clientSalesPolicyGoodsDetailId;
    private String price;
    /**
     * The gift fields are independent Strings: any that is never assigned reads null, and giftNum
     * needs parsing before it can be used as a number.
     */
    private String giftId;
    private String giftName;
    private String giftNum;
    private String giftNewImgSrc;
    private String giftUnit;

    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }

    public String getClientSalesPolicyGoodsDetailId() {
        return clientSalesPolicyGoodsDetailId;
    }

    public String getPrice() {
        return price;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGiftNewImgSrc() {
        return giftNewImgSrc;
    }

    public String getGiftUnit() {
        return giftUnit;
    }
}
