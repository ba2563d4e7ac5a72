package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class GoodsEvaluateBean extends BaseBean {

    private List<GoodsEvaluateBean.Evaluate> result;
    private List<GoodsEvaluateBean.OtherEvaluate> otherSetJArray;

    public List<GoodsEvaluateBean.Evaluate> getResult() {
        return result;
    }

    public List<GoodsEvaluateBean.OtherEvaluate> getOtherSetJArray() {
        return otherSetJArray;
    }

    public static class Evaluate {

        private String goodsId;
        private String comId;
        private String evaluateMsg;
        /**
         * evaluateValue is a primitive int, so an entry whose value was never set reads 0 rather
         * than null.
         */
        private int evaluateValue;
        /**
         * imgList holds ImagePojo items, each with an id, an image string and an int tag, and it
         * stays null until assigned.
         */
        private List<ImagePojo> imgList;
        private String goodsImgSrc;
        private String goodsName;

        public String getGoodsId() {
            return goodsId;
        }

        public String getComId() {
            return comId;
        }

        public String getEvaluateMsg() {
            return evaluateMsg;
        }

        public void setEvaluateMsg(String evaluateMsg) {
            this.evaluateMsg = evaluateMsg;
        }

        public int getEvaluateValue() {
            return evaluateValue;
        }

        public void setEvaluateValue(int evaluateValue) {
            this.evaluateValue = evaluateValue;
        }

        public List<ImagePojo> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImagePojo> imgList) {
            this.imgList = imgList;
        }

        public String getGoodsImgSrc() {
            return goodsImgSrc;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }

    public static class OtherEvaluate {

        /**
         * Each OtherEvaluate groups Details rows, and every row keeps its own int score, separate
         * from the group's text message.
         */
        private List<GoodsEvaluateBean.OtherEvaluate.Details> details;
        private String comId;
        private String evaluateMsg;
        private String name;
        private String describeSign;

        public List<GoodsEvaluateBean.OtherEvaluate.Details> getDetails() {
            return details;
        }

        public String getComId() {
            return comId;
        }

        public String getEvaluateMsg() {
            return evaluateMsg;
        }

        public void setEvaluateMsg(String evaluateMsg) {
            this.evaluateMsg = evaluateMsg;
        }

        public String getName() {
            return name;
        }

        public String getDescribeSign() {
            return describeSign;
        }

        public static class Details {

            private String detailId;
            private int evaluateValue;
            private String detailName;

            public String getDetailId() {
                return detailId;
            }

            public int getEvaluateValue() {
                return evaluateValue;
            }

            /**
             * Setting a row's score changes only that Details object, but the parent's list holds
             * the same object, so the change is seen through getDetails too.
             */
            public void setEvaluateValue(int evaluateValue) {
                this.evaluateValue = evaluateValue;
            }

            public String getDetailName() {
                return detailName;
            }
        }
    }
}
