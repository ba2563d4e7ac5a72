/*
 * Wraps a data list of EntersEntity rows, each holding four text fields: affirmSign,
 * comWarehouseId, lx and ccode. The row class is static nested, so rows can be built without an
 * outer instance. The list is null until setData runs.
 */
package com.solrinix.app.ledger.bean;

import java.util.List;

public class LedgerEntersBean {

    private List<EntersEntity> data;

    public List<EntersEntity> getData() {
        return data;
    }

    public void setData(List<EntersEntity> data) {
        this.data = data;
    }

    /**
     * lx, ccode and comWarehouseId also appear on LedgerListBaen.DateEntity, and affirmSign
     * appears on DetailEntity, under the same names.
     */
    public static class EntersEntity {
        private String affirmSign;
        private String comWarehouseId;
        private String lx;
        private String ccode;

        public String getCcode() {
            return ccode;
        }

        public void setCcode(String ccode) {
            this.ccode = ccode;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getAffirmSign() {
            return affirmSign;
        }

        public void setAffirmSign(String affirmSign) {
            this.affirmSign = affirmSign;
        }
    }
}
