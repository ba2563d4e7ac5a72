/*
 * Holds one document's header and a list of detail lines. The header covers number and dates;
 * company, department, personnel and client ids with names; invoice type and payment mode;
 * business and issuing units; contact and bank details; totals and status text. Header fields are
 * read-only. Detail lines expose setters for num, price, money, dutyRate, rmtPrice and rmtMoney so
 * callers can edit them. Setters store their argument as given, so edited amounts and the header
 * sums stay in step only through the calling code.
 */
package com.solrinix.app.bean;

import java.util.List;

public class InvoicesDetailBean extends BaseBean {

    /**
     * Ids and their display names come in pairs, such as comId with comName and clientId with
     * clientName; the bean does not check that a pair matches.
     */
    private String number;
    private String dates;
    private String comId;
    private String comName;
    private String depId;
    private String depName;
    private String comPersonnelId;
    private String comPersonnelName;
    private String clientId;
    private String clientName;
    private String invoiceTypeId;
    private String invoiceTypeName;
    private String paymentModeId;
    private String paymentModeName;
    private String businessComName;
    private String businessComId;
    private String buildInvoiceComName;
    private String issuingUnitId;
    private String issuingUnitName;
    private String linkPersonnel;
    private String clientTel;
    private String clientMobile;
    private String clientAddress;
    private String depositBank;
    private String taxNum;
    private String remark;
    private String account;
    /**
     * Returned by reference from getDetails, so edits made through a line's setters are seen by
     * every holder of this bean. Null when never set.
     */
    private List<InvoicesDetailBean.DetailsEntity> details;
    /**
     * sumMoney, sumRmtMoney and sumNum are stored text, not totals computed from details, so
     * changing a line does not update them.
     */
    private String sumMoney;
    private String sumRmtMoney;
    private String address;
    private String tel;
    private String mobileTel;
    /**
     * Text, so callers compare its exact value and must allow for null.
     */
    private String status;
    private String sumNum;
    private String realBuildInvoiceMoney;
    private String deliveryOrderRecallSign;
    private String noRecoverOrderNum;
    private String noRecoverOrderMoney;
    private String buildInvoiceComNameMoneyRate;

    public String getNumber() {
        return number;
    }

    public String getDates() {
        return dates;
    }

    public String getComId() {
        return comId;
    }

    public String getComName() {
        return comName;
    }

    public String getDepId() {
        return depId;
    }

    public String getDepName() {
        return depName;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getPaymentModeId() {
        return paymentModeId;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public String getBusinessComName() {
        return businessComName;
    }

    public String getBusinessComId() {
        return businessComId;
    }

    public String getBuildInvoiceComName() {
        return buildInvoiceComName;
    }

    public String getIssuingUnitId() {
        return issuingUnitId;
    }

    public String getIssuingUnitName() {
        return issuingUnitName;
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

    public String getRemark() {
        return remark;
    }

    public String getAccount() {
        return account;
    }

    public List<InvoicesDetailBean.DetailsEntity> getDetails() {
        return details;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumRmtMoney() {
        return sumRmtMoney;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public String getStatus() {
        return status;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getRealBuildInvoiceMoney() {
        return realBuildInvoiceMoney;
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

    /**
     * One detail line. Of its sixteen String fields, only six have setters; the rest, including
     * dutyMoney and remark, are read-only.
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
        private String sourceId;
        private String sourceType;
        private String goodsId;
        private String modifySign;
        private String sourceDetailId;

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

        /**
         * Stores the text only. money is not recomputed from num and price, so a caller changing
         * the count must also set money if the two should agree.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDutyRate() {
            return dutyRate;
        }

        /**
         * Changing dutyRate leaves dutyMoney as it was, since dutyMoney has no setter and nothing
         * here derives it.
         */
        public void setDutyRate(String dutyRate) {
            this.dutyRate = dutyRate;
        }

        public String getRmtPrice() {
            return rmtPrice;
        }

        /**
         * rmtPrice and rmtMoney are set independently, so setting one does not change the other.
         */
        public void setRmtPrice(String rmtPrice) {
            this.rmtPrice = rmtPrice;
        }

        public String getRmtMoney() {
            return rmtMoney;
        }

        public void setRmtMoney(String rmtMoney) {
            this.rmtMoney = rmtMoney;
        }

        public String getDutyMoney() {
            return dutyMoney;
        }

        public String getRemark() {
            return remark;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getModifySign() {
            return modifySign;
        }

        public String getSourceDetailId() {
            return sourceDetailId;
        }
    }
}
