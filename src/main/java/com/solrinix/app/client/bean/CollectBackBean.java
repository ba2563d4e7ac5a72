/*
 * Carries two String values, collectId and collectSign, on top of BaseBean through plain getters
 * and setters with no checks; both stay null until set.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class CollectBackBean extends BaseBean {
    private String collectId;
    private String collectSign;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCollectSign() {
        return collectSign;
    }

    public void setCollectSign(String collectSign) {
        this.collectSign = collectSign;
    }
}
