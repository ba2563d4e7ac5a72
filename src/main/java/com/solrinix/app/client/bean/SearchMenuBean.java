package com.solrinix.app.client.bean;

public class SearchMenuBean {

    private String menuId;
    private String name;
    private int icon;

    public SearchMenuBean(String menuId, String name, int icon) {
        this.menuId = menuId;
        this.name = name;
        this.icon = icon;
    }

    /**
     * This constructor leaves menuId null, so getMenuId returns null for items built this way.
     */
    public SearchMenuBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
