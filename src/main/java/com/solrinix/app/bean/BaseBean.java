/*
 * Base response fields: an int state and a message string, both read-only through getters.
 */
package com.solrinix.app.bean;

public class BaseBean {

    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
