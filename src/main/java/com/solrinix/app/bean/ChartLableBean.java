/*
 * Mutable, Serializable name/value string pair; both fields have setters, so instances can be
 * built in code rather than only filled from outside.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

public class ChartLableBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
