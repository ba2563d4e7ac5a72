/*
 * Carries one message record: sender, source, destination, content and send time as strings, plus
 * a list of per-item DetailSystemMsg entries. Every field is filled only through its setter and
 * read back through its getter, with no checks or conversion, so any field read before it is set
 * returns null. The result list is stored and returned by reference, so later changes to the list
 * a caller passed in or got back show up in this bean.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SystemOneMsgBean extends BaseBean{

    /**
     * canSkip is a String, not a boolean, so callers compare its text themselves; nothing here
     * parses it.
     */
    String canSkip;
    String sourceId;
    String toWhere;
    String sender;
    String source;
    String content;
    String sendTime;
    List<DetailSystemMsg> result;

     /**
      * Non-static inner class: each DetailSystemMsg holds a reference to an enclosing
      * SystemOneMsgBean, so code outside this class must create one as outerBean.new
      * DetailSystemMsg().
      */
     public class DetailSystemMsg{

        private String tyreNum;
        /**
         * Both money amounts are kept as raw strings; this class does no numeric parsing, rounding
         * or validation.
         */
        private String abrasionMoney;
        private String discountMoney;
        private String goodsName;
        private String pathogeny;
        private String judgeResult;
        private String remainPatternDepth;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getRemainPatternDepth() {
            return remainPatternDepth;
        }

        public void setRemainPatternDepth(String remainPatternDepth) {
            this.remainPatternDepth = remainPatternDepth;
        }

        public String getPathogeny() {
            return pathogeny;
        }

        public void setPathogeny(String pathogeny) {
            this.pathogeny = pathogeny;
        }

        public String getJudgeResult() {
            return judgeResult;
        }

        public void setJudgeResult(String judgeResult) {
            this.judgeResult = judgeResult;
        }

        public String getAbrasionMoney() {
            return abrasionMoney;
        }

        public void setAbrasionMoney(String abrasionMoney) {
            this.abrasionMoney = abrasionMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

    }


    public String getCanSkip() {
        return canSkip;
    }

    public void setCanSkip(String canSkip) {
        this.canSkip = canSkip;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getToWhere() {
        return toWhere;
    }

    public void setToWhere(String toWhere) {
        this.toWhere = toWhere;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public List<DetailSystemMsg> getResult() {
        return result;
    }

    /**
     * Keeps the given list itself, not a copy; passing null makes getResult return null.
     */
    public void setResult(List<DetailSystemMsg> result) {
        this.result = result;
    }
}
