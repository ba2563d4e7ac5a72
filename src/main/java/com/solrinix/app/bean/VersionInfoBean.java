/*
 * Adds to BaseBean a read flag stored as an int plus title, content and release date strings, all
 * read-only.
 */
package com.solrinix.app.bean;

public class VersionInfoBean extends BaseBean {

    private int isRead;
    private String title;
    private String content;
    private String releaseDate;

    public int getIsRead() {
        return isRead;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
