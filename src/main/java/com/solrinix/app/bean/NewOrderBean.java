/*
 * Holds the data of a new sales order as a plain mutable bean. The order level covers client,
 * company, department, delivery mode, invoice, settlement, payment, balance and freight values,
 * plus a list of order lines. Each line (DetailsBean) carries goods, warehouse, quantity and price
 * values and an optional SalesInfoBean, which lists DataBean price-policy entries. Every accessor
 * reads or writes exactly one field, with no validation, conversion or copying, so whatever a
 * caller stores is returned unchanged. No call order is required: unset object fields stay null,
 * and the single int field stays 0.
 */
package com.solrinix.app.bean;

import java.util.List;

public class NewOrderBean {

    /**
     * All amounts, counts and ids in this class are kept as String, so nothing here parses them or
     * checks their number format. Any arithmetic on them is left to the code that reads the bean.
     */
    private String clientDebtMoneys;
    private String state;
    private String sendModeId;
    private String depName;
    private String invoiceTypeName;
    private String depId;
    private String clientId;
    private String sellSettlementWayId;
    /**
     * A single String even though the name is plural. Any separator, and any pairing with the
     * entries in clientDebtMoneys, is decided by whoever fills the field; nothing here splits it
     * or checks that the two strings have matching counts.
     */
    private String clientDebtIds;
    private String sumTotal;
    private String comName;
    private String clientName;
    private String comId;
    /**
     * sumTotal, sumMoney and sumNum are set independently and are never derived from the details
     * list. For example, two lines with money "10" and "5" leave sumMoney null until a caller sets
     * it, and setting it to "20" is not rejected.
     */
    private String sumMoney;
    private String sumNum;
    private String sendModeName;
    /**
     * The sell group (payment mode, balance money, remark, ids-money) and the old group below are
     * separate fields. Setting one group never touches the other, so a caller that needs them to
     * agree must set both.
     */
    private String sellPaymentModeId;
    private String sellPaymentModeName;
    private String sellBalanceMoney;
    private String sellBalanceRemark;
    private String sellBalanceIdsMoney;
    private String oldPaymentModeId;
    private String oldPaymentModeName;
    private String oldBalanceMoney;
    private String oldBalanceRemark;
    private String oldBalanceIdsMoney;

    private String sellSettlementWayName;

    /**
     * setDetails stores the caller's list reference and getDetails returns that same reference.
     * Adding to or removing from either list therefore changes this order's lines. The list is
     * null until set, so readers must check before iterating.
     */
    private List<DetailsBean> details;
    private String freightComId;
    private String freightComName;
    private String invoiceTypeId;
    /**
     * The only primitive field in the bean. It reads as 0 when never set, unlike the reference
     * fields, which read as null. Any int value is accepted.
     */
    private int isUsePolicy;
    private String remark;
    /**
     * The element type is the fully qualified ImageBean from the motorcade bean package, not a
     * type from this package. Keep the qualified name if an ImageBean is ever added to
     * com.solrinix.app.bean, or the two would clash.
     */
    private List<com.solrinix.app.motorcade.bean.ImageBean> imgArray;

    private String message;

    private String sendModeProperty;

    public String getSendModeProperty() {
        return sendModeProperty;
    }

    public void setSendModeProperty(String sendModeProperty) {
        this.sendModeProperty = sendModeProperty;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFreightComName() {
        return freightComName;
    }

    public void setFreightComName(String freightComName) {
        this.freightComName = freightComName;
    }

    public String getFreightComId() {
        return freightComId;
    }

    public void setFreightComId(String freightComId) {
        this.freightComId = freightComId;
    }

    /**
     * Returns the stored list itself, so changes to the returned list are seen by this bean. The
     * result is null if setImgArray was never called.
     */
    public List<com.solrinix.app.motorcade.bean.ImageBean> getImgArray() {
        return imgArray;
    }

    public void setImgArray(List<com.solrinix.app.motorcade.bean.ImageBean> imgArray) {
        this.imgArray = imgArray;
    }

    /**
     * Returns 0 if setIsUsePolicy was never called, so callers cannot tell "unset" apart from an
     * explicit 0.
     */
    public int getIsUsePolicy() {
        return isUsePolicy;
    }

    public void setIsUsePolicy(int isUsePolicy) {
        this.isUsePolicy = isUsePolicy;
    }

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(String invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }

    public void setSellSettlementWayName(String sellSettlementWayName) {
        this.sellSettlementWayName = sellSettlementWayName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClientDebtMoneys() {
        return clientDebtMoneys;
    }

    public void setClientDebtMoneys(String clientDebtMoneys) {
        this.clientDebtMoneys = clientDebtMoneys;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public void setSendModeId(String sendModeId) {
        this.sendModeId = sendModeId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }

    public void setSellSettlementWayId(String sellSettlementWayId) {
        this.sellSettlementWayId = sellSettlementWayId;
    }

    public String getClientDebtIds() {
        return clientDebtIds;
    }

    public void setClientDebtIds(String clientDebtIds) {
        this.clientDebtIds = clientDebtIds;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(String sumTotal) {
        this.sumTotal = sumTotal;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public void setSendModeName(String sendModeName) {
        this.sendModeName = sendModeName;
    }

    /**
     * Returns the live list held in details, not a copy, and returns null before setDetails.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public String getSellPaymentModeId() {
        return sellPaymentModeId;
    }

    public void setSellPaymentModeId(String sellPaymentModeId) {
        this.sellPaymentModeId = sellPaymentModeId;
    }

    public String getSellPaymentModeName() {
        return sellPaymentModeName;
    }

    public void setSellPaymentModeName(String sellPaymentModeName) {
        this.sellPaymentModeName = sellPaymentModeName;
    }

    public String getSellBalanceMoney() {
        return sellBalanceMoney;
    }

    public void setSellBalanceMoney(String sellBalanceMoney) {
        this.sellBalanceMoney = sellBalanceMoney;
    }

    public String getSellBalanceRemark() {
        return sellBalanceRemark;
    }

    public void setSellBalanceRemark(String sellBalanceRemark) {
        this.sellBalanceRemark = sellBalanceRemark;
    }

    public String getSellBalanceIdsMoney() {
        return sellBalanceIdsMoney;
    }

    public void setSellBalanceIdsMoney(String sellBalanceIdsMoney) {
        this.sellBalanceIdsMoney = sellBalanceIdsMoney;
    }

    public String getOldPaymentModeId() {
        return oldPaymentModeId;
    }

    public void setOldPaymentModeId(String oldPaymentModeId) {
        this.oldPaymentModeId = oldPaymentModeId;
    }

    public String getOldPaymentModeName() {
        return oldPaymentModeName;
    }

    public void setOldPaymentModeName(String oldPaymentModeName) {
        this.oldPaymentModeName = oldPaymentModeName;
    }

    public String getOldBalanceMoney() {
        return oldBalanceMoney;
    }

    public void setOldBalanceMoney(String oldBalanceMoney) {
        this.oldBalanceMoney = oldBalanceMoney;
    }

    public String getOldBalanceRemark() {
        return oldBalanceRemark;
    }

    public void setOldBalanceRemark(String oldBalanceRemark) {
        this.oldBalanceRemark = oldBalanceRemark;
    }

    public String getOldBalanceIdsMoney() {
        return oldBalanceIdsMoney;
    }

    public void setOldBalanceIdsMoney(String oldBalanceIdsMoney) {
        this.oldBalanceIdsMoney = oldBalanceIdsMoney;
    }

    /**
     * One order line. Because the class is static, it can be created without any NewOrderBean
     * instance, and it keeps no link back to an order. Its money and total are plain fields, not
     * computed from num, price, discount or favourablePrice, so a line with num "2" and price "3"
     * keeps whatever money was set, null by default.
     */
    public static class DetailsBean {
        private String comWarehouseName;
        /**
         * clientSalesPolicyGoodsNewId and clientSalesPolicyNewDetailId also exist on DataBean and
         * DetailDataBean. These are separate copies, and nothing here keeps them in step when one
         * side changes.
         */
        private String clientSalesPolicyGoodsNewId;
        private String favourablePrice;
        private String comWarehouseId;
        private String goodsNum;
        private String discount;
        private String num;
        private String price;
        private String money;
        private SalesInfoBean salesInfo;
        private String goodsName;
        private String detailId;
        /**
         * With the wildcard element type, readers get elements only as Object. Through this
         * reference, nothing but null can be added. The concrete element type is whatever list was
         * passed to setDiyPolicy.
         */
        private List<?> diyPolicy;
        private String clientSalesPolicyNewDetailId;

        public String getClientSalesPolicyNewDetailId() {
            return clientSalesPolicyNewDetailId;
        }

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
            this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
        }

        public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
            this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
        }

        /**
         * Declared between methods. Its position has no effect, because a Java field is visible to
         * every method of its class wherever it is declared.
         */
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        /**
         * Reads goodsId, which is declared further down the class. This is legal, since field
         * declaration order does not affect access from methods.
         */
        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getCouponsMoney() {
            return couponsMoney;
        }

        public void setCouponsMoney(String couponsMoney) {
            this.couponsMoney = couponsMoney;
        }

        /**
         * These two fields back the accessors above. They start null like every other String field
         * of the line.
         */
        private String goodsId;
        private String couponsMoney;

        public String getFavourablePrice() {
            return favourablePrice;
        }

        public void setFavourablePrice(String favourablePrice) {
            this.favourablePrice = favourablePrice;
        }


        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public SalesInfoBean getSalesInfo() {
            return salesInfo;
        }

        public void setSalesInfo(SalesInfoBean salesInfo) {
            this.salesInfo = salesInfo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public List<?> getDiyPolicy() {
            return diyPolicy;
        }

        public void setDiyPolicy(List<?> diyPolicy) {
            this.diyPolicy = diyPolicy;
        }

        /**
         * Pricing details attached to one order line. It is a static nested class, so it can be
         * built on its own and attached with setSalesInfo. A line whose salesInfo was never set
         * returns null from getSalesInfo, and readers must allow for that.
         */
        public static class SalesInfoBean {

            private String basePrice;
            private String tagId;
            private String tagName;
            /**
             * Kept as a String rather than a boolean or number. Nothing in this class interprets
             * its value.
             */
            private String manyPolicy;
            /**
             * Wildcard list, like diyPolicy: elements are read as Object, and only null can be
             * added through this reference. It is unrelated in code to the goodsBatchSort string
             * that each DataBean carries.
             */
            private List<?> goodsBatchSorts;
            /**
             * Holds the policy entries for this line, stored and returned by reference. The list
             * is null until setData is called.
             */
            private List<DataBean> data;

            public String getManyPolicy() {
                return manyPolicy;
            }

            public void setManyPolicy(String manyPolicy) {
                this.manyPolicy = manyPolicy;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(String basePrice) {
                this.basePrice = basePrice;
            }

            public List<?> getGoodsBatchSorts() {
                return goodsBatchSorts;
            }

            public void setGoodsBatchSorts(List<?> goodsBatchSorts) {
                this.goodsBatchSorts = goodsBatchSorts;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One price-policy entry inside SalesInfoBean.data. Each entry holds its own realPrice
             * and price strings, and none of them is checked against the line's price or the base
             * price.
             */
            public static class DataBean {

                private String clientSalesPolicyGoodsNewId;
                private String realPrice;
                private String goodsBatchSort;
                /**
                 * The element type is OrdersInfo.DetailData, not the DetailDataBean declared
                 * further down. Because OrdersInfo is not imported, the name resolves to a type in
                 * this same package. Editing DetailDataBean therefore does not change what this
                 * list holds.
                 */
                private List<OrdersInfo.DetailData> detailData;
                private String clientSalesPolicyName;

                public String getClientSalesPolicyGoodsNewId() {
                    return clientSalesPolicyGoodsNewId;
                }

                public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
                    this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
                }

                public String getRealPrice() {
                    return realPrice;
                }

                public void setRealPrice(String realPrice) {
                    this.realPrice = realPrice;
                }

                public String getGoodsBatchSort() {
                    return goodsBatchSort;
                }

                public void setGoodsBatchSort(String goodsBatchSort) {
                    this.goodsBatchSort = goodsBatchSort;
                }

                public List<OrdersInfo.DetailData> getDetailData() {
                    return detailData;
                }

                public void setDetailData(List<OrdersInfo.DetailData> detailData) {
                    this.detailData = detailData;
                }

                public String getClientSalesPolicyName() {
                    return clientSalesPolicyName;
                }

                public void setClientSalesPolicyName(String clientSalesPolicyName) {
                    this.clientSalesPolicyName = clientSalesPolicyName;
                }

                /**
                 * gdj, zkj and yfj are independent Strings. Nothing checks them against each other
                 * or against realPrice, and each stays null until its setter is called.
                 */
                private String gdj; //上次特价

                public String getGdj() {
                    return gdj;
                }

                public void setGdj(String gdj) {
                    this.gdj = gdj;
                }

                public String getYfj() {
                    return yfj;
                }

                public void setYfj(String yfj) {
                    this.yfj = yfj;
                }

                public String getZkj() {
                    return zkj;
                }

                public void setZkj(String zkj) {
                    this.zkj = zkj;
                }

                /**
                 * Declared after their accessors, which is legal in Java and has no effect on
                 * behavior.
                 */
                private String zkj;
                private String yfj;

                /**
                 * A static nested class, reachable as
                 * NewOrderBean.DetailsBean.SalesInfoBean.DataBean.DetailDataBean. It can be
                 * created without any instance of the enclosing classes. Its fields are plain
                 * Strings with the same direct get-and-set behavior as the rest of the file.
                 */
                public static class DetailDataBean {

                    /**
                     * upperLimit and lowerLimit are stored as given, and nothing checks that lower
                     * is at most upper. For example, lowerLimit "10" with upperLimit "5" is
                     * accepted unchanged.
                     */
                    private String upperLimit;
                    private String lowerLimit;
                    private String giftGoodsId;
                    private String giftGoodsName;
                    private String giftGoodsUnit;
                    /**
                     * The gift count is a String like the other quantities in this file. Nothing
                     * here confirms that it is a number, or that it is non-negative.
                     */
                    private String giftNum;
                    private String clientSalesPolicyNewDetailId;
                    /**
                     * A separate field from DataBean.realPrice. Setting one never updates the
                     * other.
                     */
                    private String realPrice;

                    public String getUpperLimit() {
                        return upperLimit;
                    }

                    public void setUpperLimit(String upperLimit) {
                        this.upperLimit = upperLimit;
                    }

                    public String getLowerLimit() {
                        return lowerLimit;
                    }

                    public void setLowerLimit(String lowerLimit) {
                        this.lowerLimit = lowerLimit;
                    }

                    public String getGiftGoodsId() { return giftGoodsId; }

                    public void setGiftGoodsId(String giftGoodsId) { this.giftGoodsId = giftGoodsId; }

                    public String getGiftGoodsName() {
                        return giftGoodsName;
                    }

                    public void setGiftGoodsName(String giftGoodsName) {
                        this.giftGoodsName = giftGoodsName;
                    }

                    public String getGiftGoodsUnit() {
                        return giftGoodsUnit;
                    }

                    public void setGiftGoodsUnit(String giftGoodsUnit) {
                        this.giftGoodsUnit = giftGoodsUnit;
                    }

                    public String getGiftNum() {
                        return giftNum;
                    }

                    public void setGiftNum(String giftNum) {
                        this.giftNum = giftNum;
                    }

                    public String getClientSalesPolicyNewDetailId() {
                        return clientSalesPolicyNewDetailId;
                    }

                    public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
                        this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
                    }

                    public String getRealPrice() {
                        return realPrice;
                    }

                    public void setRealPrice(String realPrice) {
                        this.realPrice = realPrice;
                    }
                }
            }
        }
    }
}
