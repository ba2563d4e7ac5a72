/*
 * Describes the payment methods offered, each as a ResultBean in the result list, with a wallet
 * breakdown of DetailBean entries under each method. All amounts are Strings, and the only state
 * beyond the data is the isCheck selection flag on ResultBean. None of the Serializable classes
 * here declares a serialVersionUID, so the default is derived from each class's shape. Adding,
 * removing or retyping a field therefore makes previously serialized instances fail to read back.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as do the nested ResultBean and DetailBean.
 */
public class PayMetherBean extends StringBaseBean implements Serializable{

    /**
     * Serializing the bean writes this list too, so the runtime list and its elements must be
     * serializable; an ArrayList of ResultBean meets that.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
    /**
     * Static nested, so serializing it does not pull in an enclosing PayMetherBean.
     */
    public static class ResultBean implements Serializable {
        private String remark;
        private String id;
        private String name;
        private String payNumber;
        private String noLinePaySign;
        private String payJcFile;

        /**
         * Kept separately from id, so a method's own id and its online payment mode id may differ;
         * nothing here links them.
         */
        private String onLinePaymentModeId;
        private String money;
        /**
         * Starts false. It is read with isCheck() and written with setCheck(), the names a bean
         * introspector derives for a boolean property called check.
         */
        private boolean isCheck;

        private String allArrearageMoney;
        /**
         * Null until set. Each DetailBean entry carries its own allArrearageMoney, and nothing
         * here sums those into this bean's allArrearageMoney or sumCurrentUseMoney.
         */
        private List<DetailBean> walletDetail;
        private String sumCurrentUseMoney;
        /**
         * A String flag like noLinePaySign; this class does not interpret its values.
         */
        private String onlineFavourableSignUseWallet;

        public String getOnlineFavourableSignUseWallet() {
            return onlineFavourableSignUseWallet;
        }

        public void setOnlineFavourableSignUseWallet(String onlineFavourableSignUseWallet) {
            this.onlineFavourableSignUseWallet = onlineFavourableSignUseWallet;
        }

        public String getSumCurrentUseMoney() {
            return sumCurrentUseMoney;
        }

        public void setSumCurrentUseMoney(String sumCurrentUseMoney) {
            this.sumCurrentUseMoney = sumCurrentUseMoney;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }


        public List<DetailBean> getWalletDetail() {
            return walletDetail;
        }

        public void setWalletDetail(List<DetailBean> walletDetail) {
            this.walletDetail = walletDetail;
        }

        public String getAllArrearageMoney() {
            return allArrearageMoney;
        }

        public void setAllArrearageMoney(String allArrearageMoney) {
            this.allArrearageMoney = allArrearageMoney;
        }

        public String getOnLinePaymentModeId() {
            return onLinePaymentModeId;
        }

        public void setOnLinePaymentModeId(String onLinePaymentModeId) {
            this.onLinePaymentModeId = onLinePaymentModeId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNoLinePaySign() {
            return noLinePaySign;
        }

        public void setNoLinePaySign(String noLinePaySign) {
            this.noLinePaySign = noLinePaySign;
        }

        public String getPayJcFile() {
            return payJcFile;
        }

        public void setPayJcFile(String payJcFile) {
            this.payJcFile = payJcFile;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public void setPayNumber(String payNumber) {
            this.payNumber = payNumber;
        }
    }

    /**
     * Static nested and Serializable on its own, so entries can be stored or passed without their
     * ResultBean.
     */
    public static class DetailBean implements Serializable {
        private String jcClientId;
        /**
         * Stored beside occupyMoney and leaveMoney as independent Strings. No code here checks
         * that they add up, so any remaining-amount figure comes from whoever set it.
         */
        private String clientArrearageQuotaLimit;
        private String jcClientName;
        private String jcComId;
        private String occupyMoney;
        private String jcComName;
        private String leaveMoney;
        private String allArrearageMoney;

        public String getAllArrearageMoney() {
            return allArrearageMoney;
        }

        public void setAllArrearageMoney(String allArrearageMoney) {
            this.allArrearageMoney = allArrearageMoney;
        }

        public String getJcClientId() {
            return jcClientId;
        }

        public void setJcClientId(String jcClientId) {
            this.jcClientId = jcClientId;
        }

        public String getClientArrearageQuotaLimit() {
            return clientArrearageQuotaLimit;
        }

        public void setClientArrearageQuotaLimit(String clientArrearageQuotaLimit) {
            this.clientArrearageQuotaLimit = clientArrearageQuotaLimit;
        }

        public String getJcClientName() {
            return jcClientName;
        }

        public void setJcClientName(String jcClientName) {
            this.jcClientName = jcClientName;
        }

        public String getJcComId() {
            return jcComId;
        }

        public void setJcComId(String jcComId) {
            this.jcComId = jcComId;
        }

        public String getOccupyMoney() {
            return occupyMoney;
        }

        public void setOccupyMoney(String occupyMoney) {
            this.occupyMoney = occupyMoney;
        }

        public String getJcComName() {
            return jcComName;
        }

        public void setJcComName(String jcComName) {
            this.jcComName = jcComName;
        }

        public String getLeaveMoney() {
            return leaveMoney;
        }

        public void setLeaveMoney(String leaveMoney) {
            this.leaveMoney = leaveMoney;
        }
    }
}
