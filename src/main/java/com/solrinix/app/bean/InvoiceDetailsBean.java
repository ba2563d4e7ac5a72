/*
 * Holds a list of rows, each with a goods name and a sendGoodsNum kept as text. The list is
 * returned by reference and is null when never set.
 */
package com.solrinix.app.bean;

import java.util.List;

/** 发货单商品明细（searchSendGoodsDetailList）；列表名代码中未给出，取同一 action 列表所用的 result。 */
public class InvoiceDetailsBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String goodsName;
        private String sendGoodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getSendGoodsNum() {
            return sendGoodsNum;
        }
    }
}
