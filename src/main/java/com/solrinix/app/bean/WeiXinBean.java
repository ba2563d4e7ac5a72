/*
 * Carries the inherited state and message plus six read-only strings used together as one
 * parameter set; even the timestamp is kept as a string, not a number.
 */
package com.solrinix.app.bean;

public class WeiXinBean extends StringBaseBean {

    private String appid;
    private String prepayid;
    private String partnerid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
