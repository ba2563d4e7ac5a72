/*
 * Models a document as plain data: paired id and name fields for client, company, personnel, send
 * mode, settlement way and freight company, a date with start and stop dates, a remark and a list
 * of goods lines. Unlike the response beans it does not extend StringBaseBean, so it has no state
 * or message and does not implement Serializable. Goods lines hold goods and batch ids and names,
 * two quantities and two prices. With no setters, its content can only come from reflection or
 * deserialization.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SpecticalNewBean {

    /**
     * Each id here travels with a matching name field; nothing in the class checks that a pair
     * agrees.
     */
    private String clientId;
    private String comId;
    private String comPersonnelId;
    private String sendModeId;
    private String sendModeProperty;
    private String sellSettlementWayId;
    private String sendModeName;
    private String sellSettlementWayName;
    private String freightComId;
    private String freightComName;
    private String comName;
    private String clientName;
    private String comPersonnelName;
    /**
     * All three dates are raw strings; no format or ordering between startDates and stopDates is
     * enforced here.
     */
    private String dates;
    private String startDates;
    private String stopDates;
    private String remark;
    private List<SpecticalNewBean.DetailsBean> details;

    public String getClientId() {
        return clientId;
    }

    public String getComId() {
        return comId;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public String getSendModeProperty() {
        return sendModeProperty;
    }

    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }

    public String getFreightComId() {
        return freightComId;
    }

    public String getFreightComName() {
        return freightComName;
    }

    public String getComName() {
        return comName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public String getDates() {
        return dates;
    }

    public String getStartDates() {
        return startDates;
    }

    public String getStopDates() {
        return stopDates;
    }

    public String getRemark() {
        return remark;
    }

    public List<SpecticalNewBean.DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {

        private String goodsId;
        private String goodsBatchName;
        private String goodsName;
        /**
         * num and goodsNum are two separate strings; nothing here relates one to the other.
         */
        private String num;
        private String price;
        private String applyPrice;
        /**
         * goodsBatchId pairs with goodsBatchName the same way goodsId pairs with goodsName.
         */
        private String goodsBatchId;
        private String goodsNum;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getApplyPrice() {
            return applyPrice;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public String getGoodsNum() {
            return goodsNum;
        }
    }
}
