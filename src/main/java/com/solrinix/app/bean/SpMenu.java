/*
 * A menu entry with a numeric id and pid, a title, an imgUrl, a name and two string flags, isMenu
 * and isShow. isShow is the only field that can change after construction.
 */
package com.solrinix.app.bean;

public class SpMenu {

    private int id;
    private String title;
    private int pid;
    private String isShow;
    private String isMenu;
    private String imgUrl;
    private String name;

    /**
     * The parameter order is id, pid, title, imgUrl, name, isMenu, isShow, which differs from the
     * field order. Swapping adjacent string arguments still compiles but mixes up the values.
     */
    public SpMenu(int id, int pid, String title, String imgUrl, String name, String isMenu, String isShow) {
        this.id = id;
        this.pid = pid;
        this.title = title;
        this.imgUrl = imgUrl;
        this.name = name;
        this.isMenu = isMenu;
        this.isShow = isShow;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPid() {
        return pid;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsMenu() {
        return isMenu;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
