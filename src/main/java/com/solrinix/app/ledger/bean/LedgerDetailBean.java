/*
 * Holds one ledger record: an id, two totals and a list of DetailEntity rows. Each row carries
 * codes, a quantity, a date and confirmation fields for one item. It extends BaseBean, so whatever
 * that base type holds comes with it. Every value, totals and quantities included, is kept as a
 * String, so code that adds or compares them must parse the text first. Each property is reached
 * only through its plain getter and setter.
 */
package com.solrinix.app.ledger.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class LedgerDetailBean extends BaseBean {

    private String id;
    /**
     * Header totals stored as text. Nothing here keeps them in step with the rows in detailInfo,
     * so a caller that changes the rows must update these itself.
     */
    private String sumNum;
    private String sumAffirmNum;
    /**
     * Stays null until setDetailInfo is called. getDetailInfo hands back this same list object, so
     * changes made through it are seen by this bean.
     */
    private List<DetailEntity> detailInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getSumAffirmNum() {
        return sumAffirmNum;
    }

    public void setSumAffirmNum(String sumAffirmNum) {
        this.sumAffirmNum = sumAffirmNum;
    }

    public List<DetailEntity> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<DetailEntity> detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * A non-static inner class: creating one needs an enclosing LedgerDetailBean instance, for
     * example outer.new DetailEntity(). LedgerEnterBean.EnterEntity and
     * LedgerEntersBean.EntersEntity do not need one.
     */
    public class DetailEntity {

        private String lx;
        private String affirmNum;
        private String modelId;
        private String rq;
        private String cwhCode;
        private String ccode;
        private String cinvCode;
        private String pkOrg;
        private String affirmDate;
        private String goodsName;
        /**
         * affirmSign, affirmDate and goodsName are the three fields this row has beyond
         * LedgerEnterBean.EnterEntity. Its other fourteen field names match that class one for
         * one.
         */
        private String affirmSign;
        private String affirmRemark;
        private String sl;
        private String autoid;
        private String comStorageName;
        private String vbatchcode;
        /**
         * Unlike the camel-case names around it, this name keeps an underscore, and its accessors
         * follow it as getPk_rack and setPk_rack. Renaming the field alone leaves the accessors on
         * the old spelling.
         */
        private String pk_rack;

        public String getPk_rack() {
            return pk_rack;
        }

        public void setPk_rack(String pk_rack) {
            this.pk_rack = pk_rack;
        }

        public String getVbatchcode() {
            return vbatchcode;
        }

        public void setVbatchcode(String vbatchcode) {
            this.vbatchcode = vbatchcode;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getAutoid() {
            return autoid;
        }

        public void setAutoid(String autoid) {
            this.autoid = autoid;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getAffirmSign() {
            return affirmSign;
        }

        public void setAffirmSign(String affirmSign) {
            this.affirmSign = affirmSign;
        }

        public String getAffirmRemark() {
            return affirmRemark;
        }

        public void setAffirmRemark(String affirmRemark) {
            this.affirmRemark = affirmRemark;
        }

        public String getSl() {
            return sl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public String getAffirmNum() {
            return affirmNum;
        }

        public void setAffirmNum(String affirmNum) {
            this.affirmNum = affirmNum;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getRq() {
            return rq;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public String getCwhCode() {
            return cwhCode;
        }

        public void setCwhCode(String cwhCode) {
            this.cwhCode = cwhCode;
        }

        public String getCcode() {
            return ccode;
        }

        public void setCcode(String ccode) {
            this.ccode = ccode;
        }

        public String getCinvCode() {
            return cinvCode;
        }

        public void setCinvCode(String cinvCode) {
            this.cinvCode = cinvCode;
        }

        public String getPkOrg() {
            return pkOrg;
        }

        public void setPkOrg(String pkOrg) {
            this.pkOrg = pkOrg;
        }

        public String getAffirmDate() {
            return affirmDate;
        }

        public void setAffirmDate(String affirmDate) {
            this.affirmDate = affirmDate;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }
    }
}
