/*
 * Holds a list of ResultEntity entries with an int totalPage and a String num, on top of BaseBean.
 * Each entry carries grade, clientName, evaluation and evaluationDates strings, plus reSign,
 * reDates and reversion strings and a list of ImagePojo. All accessors just store and return
 * values.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class EvaluateListBean extends BaseBean {
    /**
     * As a primitive int it reads 0, not null, when never set, so a caller cannot tell an unset
     * value from a real zero.
     */
    private int totalPage;
    private String num;
    private List<ResultEntity> result;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested, so entries exist independently of any EvaluateListBean; grade is text and
     * must be parsed before it is used as a number.
     */
    public static class ResultEntity {
        private String grade;
        private String clientName;
        private String reSign;
        private String evaluationDates;
        private String evaluation;
        private String reDates;
        private String reversion;

        /**
         * Kept as the given reference and null when unset, so code that lists images must handle
         * null as well as an empty list.
         */
        private List<ImagePojo> imgArray;

        public String getReDates() {
            return reDates;
        }

        public void setReDates(String reDates) {
            this.reDates = reDates;
        }

        public String getReversion() {
            return reversion;
        }

        public void setReversion(String reversion) {
            this.reversion = reversion;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public void setEvaluationDates(String evaluationDates) {
            this.evaluationDates = evaluationDates;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setReSign(String reSign) {
            this.reSign = reSign;
        }

        public String getClientName() {
            return clientName;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public String getEvaluationDates() {
            return evaluationDates;
        }

        public String getGrade() {
            return grade;
        }

        public String getReSign() {
            return reSign;
        }

        public List<ImagePojo> getImgArray() {
            return imgArray;
        }

        public void setImgArray(List<ImagePojo> imgArray) {
            this.imgArray = imgArray;
        }
    }
}
