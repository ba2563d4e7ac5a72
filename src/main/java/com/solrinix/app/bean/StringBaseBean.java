/*
 * Holds a response's state and message as read-only strings; Serializable carries over to every
 * subclass.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

public class StringBaseBean implements Serializable {

    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
