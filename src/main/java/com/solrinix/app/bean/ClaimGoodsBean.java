/*
 * Holds a page of goods entries with an int totalPage, plus BaseBean's state and message.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ClaimGoodsBean extends BaseBean {

    private List<ClaimGoodsBean.ClaimGoodBean> result;
    private int totalPage;

    public List<ClaimGoodsBean.ClaimGoodBean> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Only name and id have setters, so callers can relabel an entry while outCess, goodId and
     * goodName stay as filled in; id is a separate field from goodId.
     */
    public static class ClaimGoodBean {

        private String name;
        private String id;
        private String outCess;
        private String goodId;
        private String goodName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOutCess() {
            return outCess;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getGoodName() {
            return goodName;
        }
    }
}
