/*
 * Holds read-only text fields: cla, title, isShowSettlement, and id-and-name pairs for a
 * settlement way and a send mode.
 */
package com.solrinix.app.bean;

public class InvoicContentBean extends BaseBean {

    private String cla;
    private String title;
    /**
     * A String rather than a boolean, so callers compare its text and must allow for null.
     */
    private String isShowSettlement;
    private String sellSettlementWayId;
    private String sellSettlementWayName;
    private String sendModeId;
    private String sendModeName;

    public String getCla() {
        return cla;
    }

    public String getTitle() {
        return title;
    }

    public String getIsShowSettlement() {
        return isShowSettlement;
    }

    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }

    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public String getSendModeName() {
        return sendModeName;
    }
}
