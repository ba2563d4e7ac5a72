/*
 * Holds a personnel id and name, a company id and a department id as read-only Strings; each
 * getter returns null when its value was never set.
 */
package com.solrinix.app.bean;

public class FindSaleBackBackBean extends BaseBean {

    private String comPersonnelId;
    private String comId;
    private String depId;
    private String comPersonnelName;

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public String getComId() {
        return comId;
    }

    public String getDepId() {
        return depId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }
}
