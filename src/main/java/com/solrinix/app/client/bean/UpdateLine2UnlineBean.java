/*
 * Carries payment settings for one in-store order. These are the order id, an online-pay flag and
 * two payment mode ids, a wallet flag and amount, and two map-like values typed as Object. It is a
 * plain holder with no logic, so each field is whatever the caller set, and null otherwise.
 */
package com.solrinix.app.client.bean;

public class UpdateLine2UnlineBean {

    /**
     * Typed as Object, like useWalletMoneyMap, so the shape of the contents is not fixed here.
     * Check the runtime type before casting, and note that the getter returns the same instance,
     * so edits to it change this bean.
     */
    private Object detailOnlineFavourableMap;
    private String clientInStoreOrderId;
    private String payOnLineSign;
    /**
     * Independent of modelOnLinePaymentModeId; setting one never touches the other.
     */
    private String onlinePaymentModeId;
    /**
     * The wallet flag and the wallet amount are independent strings. An amount can be present
     * while the flag says otherwise, so the caller decides which one governs.
     */
    private String useWalletSign;
    private String useWalletMoney;
    private String onlineFavourableSignUseWallet;
    private Object useWalletMoneyMap;
    private String modelOnLinePaymentModeId;

    public String getModelOnLinePaymentModeId() {
        return modelOnLinePaymentModeId;
    }

    public void setModelOnLinePaymentModeId(String modelOnLinePaymentModeId) {
        this.modelOnLinePaymentModeId = modelOnLinePaymentModeId;
    }

    public Object getUseWalletMoneyMap() {
        return useWalletMoneyMap;
    }

    public void setUseWalletMoneyMap(Object useWalletMoneyMap) {
        this.useWalletMoneyMap = useWalletMoneyMap;
    }

    public Object getDetailOnlineFavourableMap() {
        return detailOnlineFavourableMap;
    }

    public void setDetailOnlineFavourableMap(Object detailOnlineFavourableMap) {
        this.detailOnlineFavourableMap = detailOnlineFavourableMap;
    }

    public String getClientInStoreOrderId() {
        return clientInStoreOrderId;
    }

    public void setClientInStoreOrderId(String clientInStoreOrderId) {
        this.clientInStoreOrderId = clientInStoreOrderId;
    }

    public String getPayOnLineSign() {
        return payOnLineSign;
    }

    public void setPayOnLineSign(String payOnLineSign) {
        this.payOnLineSign = payOnLineSign;
    }

    public String getOnlinePaymentModeId() {
        return onlinePaymentModeId;
    }

    public void setOnlinePaymentModeId(String onlinePaymentModeId) {
        this.onlinePaymentModeId = onlinePaymentModeId;
    }

    public String getUseWalletSign() {
        return useWalletSign;
    }

    public void setUseWalletSign(String useWalletSign) {
        this.useWalletSign = useWalletSign;
    }

    public String getUseWalletMoney() {
        return useWalletMoney;
    }

    public void setUseWalletMoney(String useWalletMoney) {
        this.useWalletMoney = useWalletMoney;
    }

    public String getOnlineFavourableSignUseWallet() {
        return onlineFavourableSignUseWallet;
    }

    public void setOnlineFavourableSignUseWallet(String onlineFavourableSignUseWallet) {
        this.onlineFavourableSignUseWallet = onlineFavourableSignUseWallet;
    }
}
