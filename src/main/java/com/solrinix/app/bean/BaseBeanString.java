/*
 * Same shape as BaseBean but with state as a String, and not related to it by inheritance.
 */
package com.solrinix.app.bean;

public class BaseBeanString {

    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
