/*
 * Carries two flags as text, not booleans, on top of StringBaseBean, so callers compare string
 * values. It is marked Serializable for Java serialization.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

public class ShowCxzcBtBean extends StringBaseBean implements Serializable {

    private String mustImputSign;

    private String isUsePolicy;

    public String getMustImputSign() {
        return mustImputSign;
    }

    public void setMustImputSign(String mustImputSign) {
        this.mustImputSign = mustImputSign;
    }

    public String getIsUsePolicy() {
        return isUsePolicy;
    }

    public void setIsUsePolicy(String isUsePolicy) {
        this.isUsePolicy = isUsePolicy;
    }
}
