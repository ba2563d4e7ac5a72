/*
 * Serializable holder for one group of detail rows with a warehouse name and a goods name. The
 * summary screen reads a list of these from its launching intent and folds each group's details
 * into one displayed row.
 */
package com.solrinix.app.orderaccept;

import java.io.Serializable;
import java.util.List;

public class OrderAcceptDetailTitleBean implements Serializable {

    private String comWarehouseName;
    private String goodsName;
    /**
     * The rows in this group; the summary screen reads the first element and overwrites it, so
     * this list must not be empty when any row qualifies.
     */
    private List<OrderAcceptDetailBean.DetailsBean> details;


    public String getComWarehouseName() {
        return comWarehouseName;
    }

    public void setComWarehouseName(String comWarehouseName) {
        this.comWarehouseName = comWarehouseName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<OrderAcceptDetailBean.DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<OrderAcceptDetailBean.DetailsBean> details) {
        this.details = details;
    }

}
