/*
 * Plain status-and-message reply that, unlike the other beans here, extends no base class.
 */
package com.solrinix.app.pos.bean;

public class PosRefundBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
