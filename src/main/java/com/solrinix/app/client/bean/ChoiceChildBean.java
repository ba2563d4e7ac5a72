/*
 * A mutable id, name and check flag for one choosable item; the flag stays false until
 * setCheckFlag changes it.
 */
package com.solrinix.app.client.bean;

public class ChoiceChildBean {

    private String id;
    private boolean checkFlag;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
