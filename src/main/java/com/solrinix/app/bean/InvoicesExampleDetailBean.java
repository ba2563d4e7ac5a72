/*
 * Holds one invoice record as a read-only tree: header values, a list of line items in
 * DetailsEntity, and workflow state. Every field is private and has only a getter, with no
 * constructor or setter, so values stay at Java defaults (null, false) unless written from outside
 * the class by reflection. Callers must null-check each getter, the details list included.
 * Amounts, counts and rates are Strings, so any total or comparison needs the text parsed first,
 * and the class places no rule on their format.
 */
package com.solrinix.app.bean;

import java.util.List;

public class InvoicesExampleDetailBean extends BaseBean {

    private String number;
    private String dates;
    private String comName;
    private String depName;
    private String clientName;
    private String invoiceTypeName;
    private String paymentModeName;
    private String buildInvoiceComName;
    private String linkPersonnel;
    private String clientTel;
    private String clientMobile;
    private String clientAddress;
    private String depositBank;
    private String taxNum;
    /**
     * sumNum, sumMoney and sumRmtMoney are separate text values. Nothing here checks that they
     * match the sums of the detail rows, so recompute them from details where consistency matters.
     */
    private String sumNum;
    private String sumMoney;
    private String sumRmtMoney;
    private String remark;
    private String deliveryOrderRecallSign;
    private String noRecoverOrderNum;
    private String noRecoverOrderMoney;
    private String buildInvoiceComNameMoneyRate;
    /**
     * Line items in the order supplied. The list may be null or empty, and then the header totals
     * are the only amounts available.
     */
    private List<InvoicesExampleDetailBean.DetailsEntity> details;
    /**
     * A primitive boolean, so an absent value reads as false rather than null.
     */
    private boolean useWorkFlow;
    /**
     * May be null when no outcomes are given. It holds plain strings, and this class enforces no
     * ordering or uniqueness on them.
     */
    private List<String> workflowOutcome;
    private String checkSign;
    private String processInstanceId;

    public String getNumber() {
        return number;
    }

    public String getDates() {
        return dates;
    }

    public String getComName() {
        return comName;
    }

    public String getDepName() {
        return depName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public String getBuildInvoiceComName() {
        return buildInvoiceComName;
    }

    public String getLinkPersonnel() {
        return linkPersonnel;
    }

    public String getClientTel() {
        return clientTel;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumRmtMoney() {
        return sumRmtMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getDeliveryOrderRecallSign() {
        return deliveryOrderRecallSign;
    }

    public String getNoRecoverOrderNum() {
        return noRecoverOrderNum;
    }

    public String getNoRecoverOrderMoney() {
        return noRecoverOrderMoney;
    }

    public String getBuildInvoiceComNameMoneyRate() {
        return buildInvoiceComNameMoneyRate;
    }

    public List<InvoicesExampleDetailBean.DetailsEntity> getDetails() {
        return details;
    }

    public boolean isUseWorkFlow() {
        return useWorkFlow;
    }

    public List<String> getWorkflowOutcome() {
        return workflowOutcome;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * One invoice line, which like the outer class exposes getters only. price, money, dutyRate,
     * rmtPrice, rmtMoney and dutyMoney are independent Strings, and no code here derives one from
     * another; for example, money is not computed as num times price.
     */
    public static class DetailsEntity {

        private String source;
        private String number;
        private String goodsName;
        private String num;
        private String price;
        private String money;
        private String dutyRate;
        private String rmtPrice;
        private String rmtMoney;
        private String dutyMoney;
        private String remark;

        public String getSource() {
            return source;
        }

        public String getNumber() {
            return number;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getMoney() {
            return money;
        }

        public String getDutyRate() {
            return dutyRate;
        }

        public String getRmtPrice() {
            return rmtPrice;
        }

        public String getRmtMoney() {
            return rmtMoney;
        }

        public String getDutyMoney() {
            return dutyMoney;
        }

        public String getRemark() {
            return remark;
        }
    }
}
