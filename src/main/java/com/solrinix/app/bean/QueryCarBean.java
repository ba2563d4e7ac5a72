/*
 * Holds one page of ResultBean entries plus totalPage. Each entry has an id, a name, a ztId,
 * mainDriverId, mainDriverName, mainDriverPhone and a mobileTel.
 */
package com.solrinix.app.bean;

import java.util.List;

public class QueryCarBean extends StringBaseBean {

    /**
     * Defaults to 0 when never filled.
     */
    private int totalPage;
    private List<QueryCarBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<QueryCarBean.ResultBean> getResult() {
        return result;
    }

    /**
     * Several fields have setters, so an entry can be built or edited in code. They cover id,
     * name, ztId, mainDriverName, mainDriverPhone and mobileTel, while mainDriverId can only be
     * read.
     */
    public static class ResultBean {

        private String id;
        private String name;
        private String ztId;
        private String mainDriverId;
        private String mainDriverName;
        private String mainDriverPhone;
        private String mobileTel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZtId(String ztId) {
            this.ztId = ztId;
        }

        public String getMainDriverId() {
            return mainDriverId;
        }

        public String getMainDriverName() {
            return mainDriverName;
        }

        public void setMainDriverName(String mainDriverName) {
            this.mainDriverName = mainDriverName;
        }

        /**
         * mainDriverPhone and mobileTel are independent fields; reading one never falls back to
         * the other.
         */
        public String getMainDriverPhone() {
            return mainDriverPhone;
        }

        public void setMainDriverPhone(String mainDriverPhone) {
            this.mainDriverPhone = mainDriverPhone;
        }

        public String getMobileTel() {
            return mobileTel;
        }

        public void setMobileTel(String mobileTel) {
            this.mobileTel = mobileTel;
        }
    }
}
