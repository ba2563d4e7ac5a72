/*
 * Holds four public String values for a search tag and is Serializable, so instances can be
 * written with Java serialization.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;

//搜索标签父类
public class PopListFatherBean implements Serializable {
    public String title;
    public String url;
    public String id;
    public String searchName;

    public PopListFatherBean(String title, String url, String id, String searchName) {
        this.title = title;
        this.url = url;
        this.id = id;
        this.searchName = searchName;
    }
}
