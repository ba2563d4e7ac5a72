/*
 * Adds to the inherited state and message five read-only strings a reply may carry: result, id,
 * number, data and modelId, each null when absent.
 */
package com.solrinix.app.bean;

public class SuccessBackBean extends StringBaseBean {

    private String result;
    private String id;
    private String number;
    private String data;
    private String modelId;

    public String getResult() {
        return result;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getData() {
        return data;
    }

    public String getModelId() {
        return modelId;
    }
}
