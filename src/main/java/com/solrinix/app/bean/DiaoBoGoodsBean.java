/*
 * Holds a page count and a list of goods rows. Each row carries read-only names, ids and a num
 * value, plus an inputNum that callers can overwrite through its setter.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

public class DiaoBoGoodsBean extends StringBaseBean {

    private int totalPage;
    private List<DiaoBoGoodsBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DiaoBoGoodsBean.ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable, and every field is a String, so a whole row can pass through Java
     * serialization.
     */
    public static class ResultBean implements Serializable {

        private String name;
        private String goodsBatchName;
        private String num;
        private String inputNum;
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

        public String getInputNum() {
            return inputNum;
        }

        /**
         * The only setter in the file, so inputNum is the one field a caller can change after the
         * row is built. The value is stored as given, with no check against num.
         */
        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        public String getId() {
            return id;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }
    }
}
