/*
 * Holds one identification record: a header of String fields plus the list of detail rows that
 * ThreePacksDetailAdapter binds. Every field has a plain getter and setter with no checks or
 * conversion, so whatever was stored, null included, comes back unchanged. Counts, dates and money
 * amounts are kept as text, which lets the detail adapter pass row values straight to setText
 * without formatting.
 */
package com.solrinix.app.threepacksidentify;

import java.util.List;

public class ThreePacksDetailBean {

    /**
     * Several facts are stored as separate id and name fields (cess, personnel, department,
     * client, company). Each half is set on its own, and nothing here keeps a pair consistent.
     */
    private String cessId;
    private String cessName;
    /**
     * sumNum is text, not a number, so a reader must parse it before using it as a count. Nothing
     * here checks it against the size of result.
     */
    private String sumNum;
    private String message;
    private String comPersonnelId;
    private String comDepartmentId;
    /**
     * status and state are independent fields. ThreePacksDetailAdapter does not read either one;
     * it keeps its own status, which a caller sets.
     */
    private String status;
    private String state;
    private String number;
    private String comDepartmentName;
    private String clientId;
    private String modelId;
    /**
     * dates keeps whatever text the source supplied; nothing here parses or validates it.
     */
    private String dates;
    private String comName;
    private String clientName;
    private String comId;
    private String comPersonnelName;
    /**
     * Null until setResult is called, so a caller must check it before building an adapter over
     * it.
     */
    private List<ResultBean> result;

    public String getCessId() {
        return cessId;
    }

    public void setCessId(String cessId) {
        this.cessId = cessId;
    }

    public String getCessName() {
        return cessName;
    }

    public void setCessName(String cessName) {
        this.cessName = cessName;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public String getComDepartmentId() {
        return comDepartmentId;
    }

    public void setComDepartmentId(String comDepartmentId) {
        this.comDepartmentId = comDepartmentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public void setComDepartmentName(String comDepartmentName) {
        this.comDepartmentName = comDepartmentName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so a detail row can be created without an enclosing ThreePacksDetailBean.
     * ThreePacksDetailAdapter shows seven of its fields.
     */
    public static class ResultBean {

        /**
         * goodsId and detailId travel with the row, but ThreePacksDetailAdapter does not display
         * them.
         */
        private String goodsId;
        /**
         * Both money amounts are strings that are displayed verbatim. Any arithmetic needs parsing
         * first, which fails on empty or non-numeric text.
         */
        private String discountMoney;
        private String abrasionMoney;
        /**
         * The names of the judge result and pathogeny are the display halves of the judgeResultId
         * and pathogenyId pairs, and the adapter shows only the names.
         */
        private String judgeResultName;
        private String remainPatternDepth;
        /**
         * Because tyreNum is text, leading zeros and letters reach the display unchanged.
         */
        private String tyreNum;
        private String pathogenyId;
        private String pathogenyName;
        private String detailId;
        private String judgeResultId;
        private String goodsName;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getAbrasionMoney() {
            return abrasionMoney;
        }

        public void setAbrasionMoney(String abrasionMoney) {
            this.abrasionMoney = abrasionMoney;
        }

        public String getJudgeResultName() {
            return judgeResultName;
        }

        public void setJudgeResultName(String judgeResultName) {
            this.judgeResultName = judgeResultName;
        }

        public String getRemainPatternDepth() {
            return remainPatternDepth;
        }

        public void setRemainPatternDepth(String remainPatternDepth) {
            this.remainPatternDepth = remainPatternDepth;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getPathogenyName() {
            return pathogenyName;
        }

        public void setPathogenyName(String pathogenyName) {
            this.pathogenyName = pathogenyName;
        }

        public String getPathogenyId() {
            return pathogenyId;
        }

        public void setPathogenyId(String pathogenyId) {
            this.pathogenyId = pathogenyId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getJudgeResultId() {
            return judgeResultId;
        }

        public void setJudgeResultId(String judgeResultId) {
            this.judgeResultId = judgeResultId;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }
    }
}
