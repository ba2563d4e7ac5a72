/*
 * Holds a department id and name and a client id and name as read-only Strings; each getter
 * returns null when its value was never set.
 */
package com.solrinix.app.bean;

public class GetDepCusBackBean extends BaseBean {

    private String comDepartmentName;
    private String comDepartmentId;
    private String clientName;
    private String clientId;

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public String getComDepartmentId() {
        return comDepartmentId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientId() {
        return clientId;
    }
}
