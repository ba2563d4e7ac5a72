/*
 * Has setters only, so it is filled in code rather than read back. Each entry carries just one
 * modelId.
 */
package com.solrinix.app.ledger.bean;

import java.util.List;

public class LedgerCancelBean {

    private List<LedgerCancelBean.CancleEntity> data;

    public void setData(List<LedgerCancelBean.CancleEntity> data) {
        this.data = data;
    }

    public static class CancleEntity {

        private String modelId;

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }
    }
}
