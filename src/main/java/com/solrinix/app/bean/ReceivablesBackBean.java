/*
 * Holds a receivables statement: overall amounts and dates, running totals, credit quota figures,
 * flags, and a list of ResultEntity rows, each with its own amounts, date, summary and remark.
 * Every amount, date and most flags are kept as Strings, so any arithmetic or comparison needs
 * parsing by the caller, and no method here validates or converts a value. Fields are declared in
 * several places between their accessors; Java methods may refer to fields declared later, so
 * their position makes no difference.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReceivablesBackBean extends BaseBean {

    private String OArrearageMoney;
    private String ODate1;

    /**
     * The setter takes a parameter named remark, and because that name does not shadow the field,
     * it assigns without this.
     */
    private String noAffirmremark;
    private String isSend;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so getUrl gives
     * a non-null value until setUrl stores something else, null included.
     */
    private String url="";

    public String getIsSend() {
        return isSend;
    }

    public String getNoAffirmremark() {
        return noAffirmremark;
    }

    public void setNoAffirmremark(String remark) {
        noAffirmremark = remark;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }



    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String ODate2;

    private String ORArrearageMoney;

    /**
     * The rows are kept by reference, and the field stays null until setResult or other code fills
     * it.
     */
    private List<ResultEntity> result;
    private String isEnableQys;


    public String getIsEnableQys() {
        return isEnableQys;
    }

    public void setIsEnableQys(String isEnableQys) {
        this.isEnableQys = isEnableQys;
    }

    /**
     * A primitive int, so it reads 0 when nothing has assigned it, where the String flags isSend
     * and isEnableQys read null instead.
     */
    private int affirmSign;

    public int getAffirmSign() {
        return affirmSign;
    }

    public void setAffirmSign(int affirmSign) {
        this.affirmSign = affirmSign;
    }

    private String clientDuiZhangCycleDetailId;
    private String clientDuiZhangCycleTitle;
    private String clientDuiZhangCycleContent;

    public String getClientDuiZhangCycleDetailId() {
        return clientDuiZhangCycleDetailId;
    }

    public void setClientDuiZhangCycleDetailId(String clientDuiZhangCycleDetailId) {
        this.clientDuiZhangCycleDetailId = clientDuiZhangCycleDetailId;
    }

    public String getClientDuiZhangCycleTitle() {
        return clientDuiZhangCycleTitle;
    }

    public void setClientDuiZhangCycleTitle(String clientDuiZhangCycleTitle) {
        this.clientDuiZhangCycleTitle = clientDuiZhangCycleTitle;
    }

    public String getClientDuiZhangCycleContent() {
        return clientDuiZhangCycleContent;
    }

    public void setClientDuiZhangCycleContent(String clientDuiZhangCycleContent) {
        this.clientDuiZhangCycleContent = clientDuiZhangCycleContent;
    }

    public String getArrearageQuotaMoney() {
        return arrearageQuotaMoney;
    }

    public void setArrearageQuotaMoney(String arrearageQuotaMoney) {
        this.arrearageQuotaMoney = arrearageQuotaMoney;
    }

    public String getAbleArrearageQuotaMoney() {
        return ableArrearageQuotaMoney;
    }

    public void setAbleArrearageQuotaMoney(String ableArrearageQuotaMoney) {
        this.ableArrearageQuotaMoney = ableArrearageQuotaMoney;
    }

    private String arrearageQuotaMoney;//额度

    private String ableArrearageQuotaMoney;//信用额度



    /**
     * Both totals are Strings set independently of the result rows; nothing here sums the rows or
     * checks that they match.
     */
    private String sumArrearageMoney;

    private String sumIncomeMoney;

    public String getSumArrearageMoney() {
        return sumArrearageMoney;
    }

    public void setSumArrearageMoney(String sumArrearageMoney) {
        this.sumArrearageMoney = sumArrearageMoney;
    }

    public String getSumIncomeMoney() {
        return sumIncomeMoney;
    }

    public void setSumIncomeMoney(String sumIncomeMoney) {
        this.sumIncomeMoney = sumIncomeMoney;
    }




    public void setOArrearageMoney(String OArrearageMoney) {
        this.OArrearageMoney = OArrearageMoney;
    }

    public void setODate1(String ODate1) {
        this.ODate1 = ODate1;
    }

    public void setODate2(String ODate2) {
        this.ODate2 = ODate2;
    }

    public void setORArrearageMoney(String ORArrearageMoney) {
        this.ORArrearageMoney = ORArrearageMoney;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public String getOArrearageMoney() {
        return OArrearageMoney;
    }

    public String getODate1() {
        return ODate1;
    }

    public String getODate2() {
        return ODate2;
    }

    public String getORArrearageMoney() {
        return ORArrearageMoney;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * A plain row holder with no Parcelable support, unlike PoliceResultEntity, so rows cannot be
     * put into an Intent or Bundle as they stand.
     */
    public static class ResultEntity {

        private String arrearageMoney;

        private String date;

        private String id;

        private String incomeMoney;

        /**
         * Stored as given; it is not computed from arrearageMoney and incomeMoney, so nothing
         * keeps these three fields consistent.
         */
        private String remainArrearageMoney;

        private String summary;//摘要
        private String remark;//备注

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setArrearageMoney(String arrearageMoney) {
            this.arrearageMoney = arrearageMoney;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncomeMoney(String incomeMoney) {
            this.incomeMoney = incomeMoney;
        }

        public void setRemainArrearageMoney(String remainArrearageMoney) {
            this.remainArrearageMoney = remainArrearageMoney;
        }

        public String getArrearageMoney() {
            return arrearageMoney;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getIncomeMoney() {
            return incomeMoney;
        }

        public String getRemainArrearageMoney() {
            return remainArrearageMoney;
        }

    }
}
