/*
 * A name and value pair set once in the constructor; it has no setters, so it cannot change
 * afterwards.
 */
package com.solrinix.app.bean;

public class PopuItemBean {

    private String name;
    private String value;

    public PopuItemBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
