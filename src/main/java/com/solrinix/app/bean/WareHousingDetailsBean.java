/*
 * Models a paged list of documents. The response gives the page number, total pages and overall
 * quantity and money sums. Each document carries a date, number, manufacturer, its own quantity
 * and money sums, an id and its goods lines. Each goods line gives name, batch, quantity, price
 * and money as strings.
 */
package com.solrinix.app.bean;

import java.util.ArrayList;
import java.util.List;

public class WareHousingDetailsBean extends StringBaseBean {

    private List<WareHousingDetailsBean.DataBean> data;
    private int totalPage;
    /**
     * Page number echoed next to totalPage, so a caller can compare the two to tell whether more
     * pages remain.
     */
    private int pageNo;
    /**
     * The overall sums are separate from each document's sumDetailNum and sumDetailMoney and are
     * not recomputed from them.
     */
    private String sumNum;
    private String sumMoney;

    public List<WareHousingDetailsBean.DataBean> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public static class DataBean {

        private String dates;
        private String number;
        private String manufacturerName;
        private String sumDetailNum;
        private String sumDetailMoney;
        /**
         * Declared as ArrayList rather than List, so the getter returns a concrete type that can
         * go wherever an ArrayList is required.
         */
        private ArrayList<WareHousingDetailsBean.DataBean.DetailsBean> details;
        private String id;

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public String getSumDetailNum() {
            return sumDetailNum;
        }

        public String getSumDetailMoney() {
            return sumDetailMoney;
        }

        public ArrayList<WareHousingDetailsBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        public String getId() {
            return id;
        }

        public static class DetailsBean {

            private String goodsName;
            private String goodsBatchName;
            private String num;
            private String price;
            private String money;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsBatchName() {
                return goodsBatchName;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
