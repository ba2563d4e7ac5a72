/*
 * A plain mutable holder of a check flag, a menu id and a name, each with a getter and setter. It
 * has no parent class, and check starts false.
 */
package com.solrinix.app.bean;

public class ItemBean {

    private boolean check;
    private String menuId;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
