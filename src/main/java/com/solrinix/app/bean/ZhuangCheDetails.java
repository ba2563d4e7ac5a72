/*
 * Holds a list of goods lines, each with a sent quantity, an input quantity, its own detail id, a
 * source detail id, a source id and the goods name.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ZhuangCheDetails extends StringBaseBean {

    private List<ZhuangCheDetails.DataBean> data;

    public List<ZhuangCheDetails.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String sendNum;
        private String inputNum;
        private String detailId;
        private String sourceDetailId;
        private String sourceId;
        private String goodsName;

        public String getSendNum() {
            return sendNum;
        }

        public String getInputNum() {
            return inputNum;
        }

        /**
         * inputNum is the only field with a setter, so it is the one value code can change after
         * parsing; the others stay as received.
         */
        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getSourceDetailId() {
            return sourceDetailId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
