/*
 * Holds a response of state, message and a nested ResultBean of counts, all as strings behind
 * plain getters and setters. Unlike the other beans here, it does not extend BaseBean and declares
 * state and message itself.
 */
package com.solrinix.app.bean;

public class AnalysisVisitBean {

    private String state;
    private String message;
    /**
     * Stays null until setResult is called, and getResult then returns null as well, so reading
     * any count through it needs a null check first.
     */
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Static nested, so it can be built without an AnalysisVisitBean instance. Every count is a
     * String, so a value such as "12" must be parsed before it is added or compared. A field that
     * was never set stays null rather than reading as zero.
     */
    public static class ResultBean {

        private String allSellNum;
        private String visitAllCount;
        private String visitWkfCount;
        private String visitClientAllCount;
        private String visitClientWkfCount;
        private String visitClientYkfCount;
        private String visitYkfCount;


        public String getVisitAllCount() {
            return visitAllCount;
        }

        public void setVisitAllCount(String visitAllCount) {
            this.visitAllCount = visitAllCount;
        }

        public String getAllSellNum() {
            return allSellNum;
        }

        public void setAllSellNum(String allSellNum) {
            this.allSellNum = allSellNum;
        }

        public String getVisitWkfCount() {
            return visitWkfCount;
        }

        public void setVisitWkfCount(String visitWkfCount) {
            this.visitWkfCount = visitWkfCount;
        }

        public String getVisitClientWkfCount() {
            return visitClientWkfCount;
        }

        public void setVisitClientWkfCount(String visitClientWkfCount) {
            this.visitClientWkfCount = visitClientWkfCount;
        }

        public String getVisitClientAllCount() {
            return visitClientAllCount;
        }

        public void setVisitClientAllCount(String visitClientAllCount) {
            this.visitClientAllCount = visitClientAllCount;
        }

        public String getVisitClientYkfCount() {
            return visitClientYkfCount;
        }

        public void setVisitClientYkfCount(String visitClientYkfCount) {
            this.visitClientYkfCount = visitClientYkfCount;
        }

        public String getVisitYkfCount() {
            return visitYkfCount;
        }

        public void setVisitYkfCount(String visitYkfCount) {
            this.visitYkfCount = visitYkfCount;
        }
    }
}
