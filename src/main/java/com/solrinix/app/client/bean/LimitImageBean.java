package com.solrinix.app.client.bean;

/**
 * Standalone rather than a BaseBean. cxToast and cxType are read-only strings.
 */
public class LimitImageBean {

    private String cxToast;
    private String cxType;

    public String getCxToast() {
        return cxToast;
    }

    public String getCxType() {
        return cxType;
    }
}
