/*
 * Holds a list of rows over StringBaseBean, each with id, goodsNum, storeState, name, inputNum and
 * showNumSign strings.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ComWarehouseBean extends StringBaseBean {

    private List<ComWarehouseBean.ResultBean> result;

    public List<ComWarehouseBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String goodsNum;
        private String storeState;
        private String name;
        private String inputNum;
        private String showNumSign;

        public String getId() {
            return id;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getStoreState() {
            return storeState;
        }

        public String getName() {
            return name;
        }

        public String getInputNum() {
            return inputNum;
        }

        /**
         * inputNum is the only field with a setter, so it can be edited in place on a row while
         * the other values stay as received.
         */
        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        public String getShowNumSign() {
            return showNumSign;
        }
    }
}
