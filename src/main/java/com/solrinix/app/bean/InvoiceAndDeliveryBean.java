/*
 * Carries one invoice type and one delivery mode as id/name pairs, plus two flag strings, with a
 * getter and setter per field and no logic of its own.
 */
package com.solrinix.app.bean;

// 发票，送货方式
public class InvoiceAndDeliveryBean extends BaseBean {
    private String invoiceTypeId;
    private String invoiceTypeName;
    private String sendModeId;
    private String sendModeName;
    /**
     * This flag and mustInputSign are Strings, so a check must compare text, for example
     * "1".equals(sendModeProperty). Comparing against the int 1 never matches, and a null flag
     * makes that equals call return false without throwing.
     */
    private String sendModeProperty;//	0：自需/非常规司机自送，1：快递/常规司机自送
    private String mustInputSign;// 0不用填，1必填（送货方式非常规司机自送时选择的值）

    public String getMustInputSign() {
        return mustInputSign;
    }

    public void setMustInputSign(String mustInputSign) {
        this.mustInputSign = mustInputSign;
    }

    public String getSendModeProperty() {
        return sendModeProperty;
    }

    public void setSendModeProperty(String sendModeProperty) {
        this.sendModeProperty = sendModeProperty;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public void setSendModeName(String sendModeName) {
        this.sendModeName = sendModeName;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public void setSendModeId(String sendModeId) {
        this.sendModeId = sendModeId;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(String invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }
}
