/*
 * Request body built in code through setters only: a main id, a source, and the lines to confirm,
 * each with a quantity, batch id and storage id. With no getters, its values can be read only by
 * reflection, the way a JSON serializer reads them.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import java.util.List;

public class ConfirmInstoreBean {

    private String mainId;
    private String source;
    /**
     * Left null until setDetails is called.
     */
    private List<ConfirmInstoreBean.DetailsBean> details;

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDetails(List<ConfirmInstoreBean.DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean {

        private String id;
        private String num;
        private String goodsBatchId;
        private String comStorageId;

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }
    }
}
