/*
 * Client statistics held in a single result object: the all, hy, lose and new client counts and
 * the hy rate.
 */
package com.solrinix.app.bean;

public class AnalysisClientBean extends StringBaseBean {

    private AnalysisClientBean.ResultBean result;

    public AnalysisClientBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The rate and the counts are strings, so parse them before any arithmetic.
         */
        private String hyClientRate;
        private String allClientNum;
        private String hyClientNum;
        private String loseClientNum;
        private String newClientNum;

        public String getHyClientRate() {
            return hyClientRate;
        }

        public String getAllClientNum() {
            return allClientNum;
        }

        public String getHyClientNum() {
            return hyClientNum;
        }

        public String getLoseClientNum() {
            return loseClientNum;
        }

        public String getNewClientNum() {
            return newClientNum;
        }
    }
}
