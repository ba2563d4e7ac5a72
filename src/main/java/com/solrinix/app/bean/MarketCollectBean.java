/*
 * One page of MarketCollectDetail rows plus page-wide totals (sumNum, sumtotal) and two switches,
 * all getter-only. The totals are Strings held apart from the rows, so nothing here checks that
 * they equal the row values. isShowOnRoadNum and isShowStoreCostMoney4App are Strings as well,
 * with no fixed set of values, and read null when absent.
 */
package com.solrinix.app.bean;

import java.util.List;

public class MarketCollectBean extends BaseBean {

    private String sumNum;
    private String sumtotal;
    private int totalPage;
    private int pageNo;
    private List<MarketCollectBean.MarketCollectDetail> result;
    private String isShowOnRoadNum;
    private String isShowStoreCostMoney4App;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<MarketCollectBean.MarketCollectDetail> getResult() {
        return result;
    }

    public String getIsShowOnRoadNum() {
        return isShowOnRoadNum;
    }

    public String getIsShowStoreCostMoney4App() {
        return isShowStoreCostMoney4App;
    }

    /**
     * Each row holds paired values: sNum beside num, sTotal beside total, sOnRoadNum beside
     * onRoadNum, and sCostMoney beside costMoney. Each is a separate String, and none is derived
     * from another here.
     */
    public static class MarketCollectDetail {

        private String name1;
        private String name2;
        private String value1;
        /**
         * lastSign is the only int in the row and reads 0 when absent. The class gives it no
         * range.
         */
        private int lastSign;
        private String sNum;
        private String sTotal;
        private String value2;
        private String num;
        private String total;
        private String sOnRoadNum;
        private String sCostMoney;
        private String onRoadNum;
        private String costMoney;

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getValue1() {
            return value1;
        }

        public int getLastSign() {
            return lastSign;
        }

        /**
         * The getter capitalises the s prefix, so getSNum reads sNum. JavaBeans introspection maps
         * a name beginning with two capitals unchanged, which makes the property SNum rather than
         * sNum; the same holds for getSTotal, getSOnRoadNum and getSCostMoney.
         */
        public String getSNum() {
            return sNum;
        }

        public String getSTotal() {
            return sTotal;
        }

        public String getValue2() {
            return value2;
        }

        public String getNum() {
            return num;
        }

        public String getTotal() {
            return total;
        }

        public String getSOnRoadNum() {
            return sOnRoadNum;
        }

        public String getSCostMoney() {
            return sCostMoney;
        }

        public String getOnRoadNum() {
            return onRoadNum;
        }

        public String getCostMoney() {
            return costMoney;
        }
    }
}
