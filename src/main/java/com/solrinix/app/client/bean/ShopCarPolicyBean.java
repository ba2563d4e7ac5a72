/*
 * Holds a shopping-cart policy evaluation result: a state string and a message at the top, then a
 * list of entries, each with its own flags, messages and two lists of goods lines. Every class
 * here only stores values: getters return the stored field as is and setters replace it, so a list
 * handed in or read out is shared with the bean, not copied. Nothing is validated or converted.
 * Counts, prices and flags all stay as strings, and an unset field reads as null, or as false for
 * the one boolean.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车每个订单评估政策的总信息
 */
public class ShopCarPolicyBean {

    private String state;
    private String message;
    /**
     * Null until set, and may be empty. The getter returns this same list, so adding to or
     * removing from it changes the bean.
     */
    private List<CompageSalesCarBean> compageSalesCar;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CompageSalesCarBean> getCompageSalesCar() {
        return compageSalesCar;
    }

    public void setCompageSalesCar(List<CompageSalesCarBean> compageSalesCar) {
        this.compageSalesCar = compageSalesCar;
    }

    /**
     * Static nested, so it can be built without a ShopCarPolicyBean. Serializing it also writes
     * both goods lists, so the List instances placed in it must themselves be serializable.
     */
    public static class CompageSalesCarBean implements Serializable {

        /**
         * Spelled with a lowercase l and stored apart from noIntegralSign below. Setting one
         * leaves the other untouched, so read the field that the data actually fills.
         */
        private String nolntegralSign;//否是无效 积分支付标记，同方案享受
        private String compagePolicyId;
        /**
         * Kept as text, like numMessage beside it. Any arithmetic needs the caller to parse it and
         * to handle null or non-numeric values.
         */
        private String num;
        private String numMessage;
        private String onLinePaySign;
        private String policyMessage1;
        private String noUseCouponSign;
        private String noIntegralSign;
        private String goodsNamesMessage;
        /**
         * A string like every amount here. A value such as "15.00" has to be parsed before it can
         * be compared or added.
         */
        private String sumSaleFavourable;
        private String compageSign;//是否存在方案
        /**
         * detailGoods and goodsNames are two independent lists. Both element types carry goodsId
         * and detailId, but nothing here links an element of one to an element of the other, so
         * any pairing is up to the caller.
         */
        private List<DetailGoodsBean> detailGoods;
        private List<GoodsNamesBean> goodsNames;

        public String getCompageSign() {
            return compageSign;
        }

        public void setCompageSign(String compageSign) {
            this.compageSign = compageSign;
        }

        public String getNolntegralSign() {
            return nolntegralSign;
        }

        public void setNolntegralSign(String nolntegralSign) {
            this.nolntegralSign = nolntegralSign;
        }

        public String getCompagePolicyId() {
            return compagePolicyId;
        }

        public void setCompagePolicyId(String compagePolicyId) {
            this.compagePolicyId = compagePolicyId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNumMessage() {
            return numMessage;
        }

        public void setNumMessage(String numMessage) {
            this.numMessage = numMessage;
        }

        public String getOnLinePaySign() {
            return onLinePaySign;
        }

        public void setOnLinePaySign(String onLinePaySign) {
            this.onLinePaySign = onLinePaySign;
        }

        public String getPolicyMessage1() {
            return policyMessage1;
        }

        public void setPolicyMessage1(String policyMessage1) {
            this.policyMessage1 = policyMessage1;
        }

        public String getNoUseCouponSign() {
            return noUseCouponSign;
        }

        public void setNoUseCouponSign(String noUseCouponSign) {
            this.noUseCouponSign = noUseCouponSign;
        }

        public String getNoIntegralSign() {
            return noIntegralSign;
        }

        public void setNoIntegralSign(String noIntegralSign) {
            this.noIntegralSign = noIntegralSign;
        }

        public String getGoodsNamesMessage() {
            return goodsNamesMessage;
        }

        public void setGoodsNamesMessage(String goodsNamesMessage) {
            this.goodsNamesMessage = goodsNamesMessage;
        }

        public String getSumSaleFavourable() {
            return sumSaleFavourable;
        }

        public void setSumSaleFavourable(String sumSaleFavourable) {
            this.sumSaleFavourable = sumSaleFavourable;
        }

        public List<DetailGoodsBean> getDetailGoods() {
            return detailGoods;
        }

        public void setDetailGoods(List<DetailGoodsBean> detailGoods) {
            this.detailGoods = detailGoods;
        }

        public List<GoodsNamesBean> getGoodsNames() {
            return goodsNames;
        }

        public void setGoodsNames(List<GoodsNamesBean> goodsNames) {
            this.goodsNames = goodsNames;
        }

        /**
         * One priced goods line. num, price and the favourable values are all strings, so a line
         * with num "2" and price "10.5" yields no total of 21 here; the caller must parse and
         * multiply.
         */
        public static class DetailGoodsBean implements Serializable {

            private String favourableOne;
            private String goodsId;
            private String num;
            private String price;
            private String detailId;
            private String comId;
            private String favourablePrice;
            private String goodsBatchSort;
            public String getGoodsBatchSort() {
                return goodsBatchSort;
            }

            public void setGoodsBatchSort(String goodsBatchSort) {
                this.goodsBatchSort = goodsBatchSort;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getFavourableOne() {
                return favourableOne;
            }

            public void setFavourableOne(String favourableOne) {
                this.favourableOne = favourableOne;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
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

            public String getFavourablePrice() {
                return favourablePrice;
            }

            public void setFavourablePrice(String favourablePrice) {
                this.favourablePrice = favourablePrice;
            }

            public String getComId() {
                return comId;
            }

            public void setComId(String comId) {
                this.comId = comId;
            }


        }

        /**
         * A goods line for display and selection. Besides the data fields it holds check and
         * inputNum, which this class never compares with or copies from num.
         */
        public static class GoodsNamesBean implements Serializable {
            private String detailId;

            private String compagePolicyId;
            private String goodsId;
            private String goodsName;
            private String newImgSrc;//纠正的图片路径
            private String imgSrc;
            private String num;//个数
            /**
             * Independent of num: setting inputNum to "5" while num is "3" is accepted. Any cap at
             * num has to be enforced by the caller.
             */
            private String inputNum;

            private String numMessage;//相关说明

            /**
             * Primitive boolean, so a new instance starts unchecked (false) and this field, unlike
             * every other field here, can never be null.
             */
            private boolean check;//是否选中 客户端
            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getInputNum() {
                return inputNum;
            }

            public void setInputNum(String inputNum) {
                this.inputNum = inputNum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getNumMessage() {
                return numMessage;
            }

            public void setNumMessage(String numMessage) {
                this.numMessage = numMessage;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getCompagePolicyId() {
                return compagePolicyId;
            }

            public void setCompagePolicyId(String compagePolicyId) {
                this.compagePolicyId = compagePolicyId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getNewImgSrc() {
                return newImgSrc;
            }

            public void setNewImgSrc(String newImgSrc) {
                this.newImgSrc = newImgSrc;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }



        }
    }
}
