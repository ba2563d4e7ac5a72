/*
 * Adds a single clientId string to BaseBean's state and message.
 */
package com.solrinix.app.bean;

public class ClientDebtLoginBackBean extends BaseBean {

    private String clientId;

    public String getClientId() {
        return clientId;
    }
}
