/*
 * Holds price data for adding a goods item: a base price, the last out-of-store price and dates, a
 * favourable price, a tag id and name, a manyPolicy value, a list of batch sort strings and a list
 * of DataBean entries. Each DataBean carries a sales policy name and id, prices, a price type and
 * a batch sort, and may hold DetailData rows with lower and upper limits, a price and gift goods.
 * Data leaves only through getters, and no method computes anything, so values come back exactly
 * as stored and may be null.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AddGoodsWindowBean {

    /**
     * Declared here because this class does not extend BaseBean.
     */
    private String state;
    private String basePrice;
    /**
     * Stored as a String, not a boolean, so how its values are read is left to callers.
     */
    private String manyPolicy;
    private String tagId;
    private String tagName;
    private String lastOutStorePrice;
    private String lastOutStoreDates;
    private String favourablePrice;
    /**
     * A separate list of Strings. DataBean.goodsBatchSort holds one value per entry, and nothing
     * here keeps the two in step.
     */
    private List<String> goodsBatchSorts;
    /**
     * Null until setData is called. The getter returns the same list reference, so edits made
     * through it change this bean.
     */
    private List<DataBean> data;

    public String getFavourablePrice() {
        return favourablePrice;
    }

    public void setFavourablePrice(String favourablePrice) {
        this.favourablePrice = favourablePrice;
    }

    public String getLastOutStoreDates() {
        return lastOutStoreDates;
    }

    public void setLastOutStoreDates(String lastOutStoreDates) {
        this.lastOutStoreDates = lastOutStoreDates;
    }

    public String getLastOutStorePrice() {
        return lastOutStorePrice;
    }

    public void setLastOutStorePrice(String lastOutStorePrice) {
        this.lastOutStorePrice = lastOutStorePrice;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public List<String> getGoodsBatchSorts() {
        return goodsBatchSorts;
    }

    public void setGoodsBatchSorts(List<String> goodsBatchSorts) {
        this.goodsBatchSorts = goodsBatchSorts;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data. Its gdj, yfj, zkj, realPrice and priceType fields appear again on
     * DetailData, so a caller choosing a price must decide which level applies.
     */
    public static class DataBean {

        private String goodsBatchSort;
        private String gdj;
        private String yfj;
        private String zkj;
        private String clientSalesPolicyName;
        private String clientSalesPolicyGoodsNewId;
        private String realPrice;
        private String priceType;

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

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

        public String getClientSalesPolicyName() {
            return clientSalesPolicyName;
        }

        public void setClientSalesPolicyName(String clientSalesPolicyName) {
            this.clientSalesPolicyName = clientSalesPolicyName;
        }

        public List<DetailData> getDetailData() {
            return detailData;
        }

        public void setDetailData(List<DetailData> detailData) {
            this.detailData = detailData;
        }

        /**
         * Declared after its accessors, which Java allows. It stays null when an entry has no
         * detail rows set.
         */
        private List<DetailData> detailData;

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


        /**
         * The fields are public and also have getters and setters, so code may use either route,
         * and both reach the same storage.
         */
        public static class DetailData {

            public String clientSalesPolicyNewDetailId;
            /**
             * Has the same name as DataBean.clientSalesPolicyGoodsNewId, but the bean does not
             * check that a detail row's value matches its parent entry's value.
             */
            public String clientSalesPolicyGoodsNewId;
            public String giftGoodsId;
            /**
             * The gift quantity as a String. giftGoodsName and giftGoodsUnit describe the goods
             * identified by giftGoodsId, and nothing links them beyond being set together.
             */
            public String giftNum;
            public String giftGoodsName;
            public String giftGoodsUnit;
            /**
             * lowerLimit and upperLimit are Strings with no check that lower does not exceed
             * upper. Parse both, allowing for null, before comparing.
             */
            public String lowerLimit;
            public String upperLimit;
            public String realPrice;
            public String priceType;
            public String gdj;
            public String yfj;
            public String zkj;

            public String getPriceType() {
                return priceType;
            }

            public void setPriceType(String priceType) {
                this.priceType = priceType;
            }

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

            public String getClientSalesPolicyNewDetailId() {
                return clientSalesPolicyNewDetailId;
            }

            public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
                this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
            }

            public String getClientSalesPolicyGoodsNewId() {
                return clientSalesPolicyGoodsNewId;
            }

            public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
                this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
            }

            public String getGiftGoodsUnit() {
                return giftGoodsUnit;
            }

            public void setGiftGoodsUnit(String giftGoodsUnit) {
                this.giftGoodsUnit = giftGoodsUnit;
            }

            public String getLowerLimit() {
                return lowerLimit;
            }

            public void setLowerLimit(String lowerLimit) {
                this.lowerLimit = lowerLimit;
            }

            public String getUpperLimit() {
                return upperLimit;
            }

            public void setUpperLimit(String upperLimit) {
                this.upperLimit = upperLimit;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(String realPrice) {
                this.realPrice = realPrice;
            }

            public String getGiftGoodsId() {
                return giftGoodsId;
            }

            public void setGiftGoodsId(String giftGoodsId) {
                this.giftGoodsId = giftGoodsId;
            }

            public String getGiftNum() {
                return giftNum;
            }

            public void setGiftNum(String giftNum) {
                this.giftNum = giftNum;
            }

            public String getGiftGoodsName() {
                return giftGoodsName;
            }

            public void setGiftGoodsName(String giftGoodsName) {
                this.giftGoodsName = giftGoodsName;
            }
        }


    }
}
