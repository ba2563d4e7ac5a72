/*
 * Holds one page of goods rows, each with name, batch name and batch id, quantity, price and id.
 * The response also reports the total page count, so a caller knows when to stop paging.
 */
package com.solrinix.app.bean;

import java.util.List;

public class TeJiaGoodsListInfo extends StringBaseBean {

    private List<TeJiaGoodsListInfo.ResultBean> result;
    /**
     * An int, so it is 0 rather than null when the response omits it.
     */
    private int totalPage;

    public List<TeJiaGoodsListInfo.ResultBean> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ResultBean {

        private String name;
        private String goodsBatchName;
        private String num;
        private String price;
        private String id;
        private String goodsBatchId;

        public String getName() {
            return name;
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

        public String getId() {
            return id;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }
    }
}
