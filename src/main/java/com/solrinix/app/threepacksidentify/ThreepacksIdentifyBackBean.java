/*
 * Response bean on top of BaseBean for a paged three-packs query. It carries the page count, a sum
 * held as a string, and a list of records, each with its own list of goods lines. Every class here
 * has getters only.
 */
package com.solrinix.app.threepacksidentify;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class ThreepacksIdentifyBackBean extends BaseBean {

    /**
     * Number of pages available for the query.
     */
    private int totalPage;
    private List<ThreepacksIdentifyBackBean.ResultEntity> result;
    /**
     * The total is held as a String, so any numeric use has to parse it first.
     */
    private String sumNum;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ThreepacksIdentifyBackBean.ResultEntity> getResult() {
        return result;
    }

    public String getSumNum() {
        return sumNum;
    }

    /**
     * One record: its id, status, date, company, client and number, plus the goods lines in
     * details.
     */
    public static class ResultEntity {

        private String id;
        private String status;
        private String dates;
        private String comName;
        private String clientName;
        private String number;
        private List<ThreepacksIdentifyBackBean.ResultEntity.GoodsEntity> details;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getDates() {
            return dates;
        }

        public String getComName() {
            return comName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getNumber() {
            return number;
        }

        public List<ThreepacksIdentifyBackBean.ResultEntity.GoodsEntity> getDetails() {
            return details;
        }

        /**
         * One goods line of a record, with its quantity, goods name and a single tyre number.
         */
        public static class GoodsEntity {

            private String num;
            private String goodsName;
            private String tyreNum;

            public String getNum() {
                return num;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getTyreNum() {
                return tyreNum;
            }
        }
    }
}
