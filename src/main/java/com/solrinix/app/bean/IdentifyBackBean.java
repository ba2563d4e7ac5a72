/*
 * Holds one page of records with a page number, a page count and a sumNum total. Each record has
 * dates, a number, a client name and a list of goods lines. Each goods line has a goods name,
 * tyreNum, judgeSign, payforSign and id.
 */
package com.solrinix.app.bean;

import java.util.List;

public class IdentifyBackBean extends BaseBean {

    private List<IdentifyBackBean.ResultEntity> result;
    private int totalPage;
    /**
     * Text, unlike the int page fields beside it, so it must be parsed before any arithmetic.
     */
    private String sumNum;
    private int pageNo;

    public List<IdentifyBackBean.ResultEntity> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public int getPageNo() {
        return pageNo;
    }

    public static class ResultEntity {

        private String dates;
        private String number;
        private String clientName;
        private List<IdentifyBackBean.ResultEntity.GoodsEntity> details;

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public List<IdentifyBackBean.ResultEntity.GoodsEntity> getDetails() {
            return details;
        }

        public static class GoodsEntity {

            private String goodsName;
            private String tyreNum;
            /**
             * An int, so it reads 0 when never set, whereas payforSign below is a String and reads
             * null.
             */
            private int judgeSign;
            private String payforSign;
            private String id;

            public String getGoodsName() {
                return goodsName;
            }

            public String getTyreNum() {
                return tyreNum;
            }

            public int getJudgeSign() {
                return judgeSign;
            }

            public String getPayforSign() {
                return payforSign;
            }

            public String getId() {
                return id;
            }
        }
    }
}
