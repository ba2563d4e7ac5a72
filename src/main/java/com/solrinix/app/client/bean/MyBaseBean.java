package com.solrinix.app.client.bean;

/**
 * A standalone, read-only pair of state and message strings.
 */
public class MyBaseBean {

    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
