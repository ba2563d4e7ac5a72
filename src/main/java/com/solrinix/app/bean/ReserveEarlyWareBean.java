/*
 * Holds one page of WareBean entries with totalPage. Each entry gives comName, goodsName, num,
 * upperlimit, lowerlimit, alarmInfo, comWarehouseName, comStorage and an int named set.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReserveEarlyWareBean extends BaseBean {

    private List<ReserveEarlyWareBean.WareBean> result;
    private int totalPage;

    public List<ReserveEarlyWareBean.WareBean> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class WareBean {

        private String comName;
        private String goodsName;
        private String num;
        /**
         * num, upperlimit and lowerlimit are strings, and nothing here compares num against the
         * limits; alarmInfo is stored text, not derived from them.
         */
        private String upperlimit;
        private String lowerlimit;
        private String alarmInfo;
        private String comWarehouseName;
        private String comStorage;
        /**
         * This is the only numeric entry field, and it reads 0 when never filled.
         */
        private int set;

        public String getComName() {
            return comName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getUpperlimit() {
            return upperlimit;
        }

        public String getLowerlimit() {
            return lowerlimit;
        }

        public String getAlarmInfo() {
            return alarmInfo;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getComStorage() {
            return comStorage;
        }

        public int getSet() {
            return set;
        }
    }
}
