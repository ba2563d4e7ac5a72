package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class IouAddBean extends BaseBean {

    private String qysCreateContractSign;
    private String number;
    private String identityCard;
    private String clientName;
    /**
     * money is a String, so arithmetic on it needs parsing first.
     */
    private String money;
    private String expiringDates;
    private String id;

    public String getQysCreateContractSign() {
        return qysCreateContractSign;
    }

    public String getNumber() {
        return number;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getClientName() {
        return clientName;
    }

    public String getMoney() {
        return money;
    }

    public String getExpiringDates() {
        return expiringDates;
    }

    public String getId() {
        return id;
    }
}
