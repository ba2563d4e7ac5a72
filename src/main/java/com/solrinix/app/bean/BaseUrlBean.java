/*
 * Adds url, signMethod and sourceId strings to BaseBean's state and message, each exposed through
 * a getter only.
 */
package com.solrinix.app.bean;

public class BaseUrlBean extends BaseBean {

    private String url;
    private String signMethod;
    private String sourceId;

    public String getUrl() {
        return url;
    }

    public String getSignMethod() {
        return signMethod;
    }

    public String getSourceId() {
        return sourceId;
    }
}
