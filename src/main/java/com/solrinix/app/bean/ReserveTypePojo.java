/*
 * Three strings, name, number and type, passed to the constructor in that order and readable
 * afterwards; with no setters, they cannot change.
 */
package com.solrinix.app.bean;

public class ReserveTypePojo {

    private String name;
    private String number;
    private String type;

    public ReserveTypePojo(String name, String number, String type) {
        this.name = name;
        this.number = number;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
