/*
 * Wraps a list of EnterEntity rows under a single data property. Each row holds the codes,
 * quantity, confirmation number and remark for one item. Unlike LedgerDetailBean, it does not
 * extend BaseBean. Its rows also lack the affirmDate, goodsName and affirmSign fields that
 * DetailEntity has. All row values are Strings, so numbers in them must be parsed before use.
 */
package com.solrinix.app.ledger.bean;

import java.util.List;

public class LedgerEnterBean  {

    /**
     * Null until setData is called. The getter returns this same list, not a copy.
     */
    private List<EnterEntity> data;

    public List<EnterEntity> getData() {
        return data;
    }

    public void setData(List<EnterEntity> data) {
        this.data = data;
    }

    /**
     * Declared static, so a row can be built with new LedgerEnterBean.EnterEntity() without an
     * outer instance. Its fourteen fields share their names with DetailEntity, so values can be
     * moved across one getter and setter pair at a time.
     */
    public static class EnterEntity {
        private String lx;
        private String sl;
        private String comStorageName;
        private String modelId;
        private String affirmRemark;
        private String cwhCode;
        private String autoid;
        private String ccode;
        private String rq;
        private String cinvCode;
        private String affirmNum;
        private String pkOrg;
        private String vbatchcode;
        /**
         * Keeps the underscore in its name, as DetailEntity does, with matching getPk_rack and
         * setPk_rack accessors.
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

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }
    }
}
