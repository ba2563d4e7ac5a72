/*
 * Holds a single document at top level rather than inside a result object: company and department
 * names, manufacturer, date, number, and quantity and money sums, together with its goods lines.
 * Each line has name, batch, quantity, price, a mode name, money and remark.
 */
package com.solrinix.app.bean;

import java.util.List;

public class WareMingxiBean extends StringBaseBean {

    private String comName;
    private String depName;
    private String manufacturerName;
    private String dates;
    private String sumNum;
    private String number;
    private String sumMoney;
    /**
     * Lines sit beside the header fields; the header sums are stored separately and never
     * recomputed from these lines.
     */
    private List<WareMingxiBean.DataBean> data;

    public String getComName() {
        return comName;
    }

    public String getDepName() {
        return depName;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getDates() {
        return dates;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getNumber() {
        return number;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<WareMingxiBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goodsName;
        private String goodsBatchName;
        private String num;
        private String price;
        /**
         * Each line carries its own mode name, so lines in one document can differ.
         */
        private String inStoreModeName;
        private String money;
        private String remark;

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

        public String getInStoreModeName() {
            return inStoreModeName;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }
    }
}
