/*
 * Carries six parallel groups of name strings (cities, areas, warehouses, clients, client sorts
 * and client types) on top of BaseBean. Each setter stores the caller's array reference and each
 * getter returns it as is, so edits to a returned array show through in the bean.
 */
package com.solrinix.app.bean;

public class PolicyRelatedInfoBean extends BaseBean {
    /**
     * Each array stays null until its setter or other code assigns it, so callers must check for
     * null before reading the length.
     */
    private String[] clientCityNames;
    private String[] areaNames;
    private String[] comWarehouseNames;
    private String[] clientNames;
    private String[] clientSortNames;
    private String[] clientTypeNames;

    public String[] getClientCityNames() {
        return clientCityNames;
    }

    public void setClientCityNames(String[] clientCityNames) {
        this.clientCityNames = clientCityNames;
    }

    public String[] getAreaNames() {
        return areaNames;
    }

    public void setAreaNames(String[] areaNames) {
        this.areaNames = areaNames;
    }

    public String[] getComWarehouseNames() {
        return comWarehouseNames;
    }

    public void setComWarehouseNames(String[] comWarehouseNames) {
        this.comWarehouseNames = comWarehouseNames;
    }

    public String[] getClientNames() {
        return clientNames;
    }

    public void setClientNames(String[] clientNames) {
        this.clientNames = clientNames;
    }

    public String[] getClientSortNames() {
        return clientSortNames;
    }

    public void setClientSortNames(String[] clientSortNames) {
        this.clientSortNames = clientSortNames;
    }

    public String[] getClientTypeNames() {
        return clientTypeNames;
    }

    public void setClientTypeNames(String[] clientTypeNames) {
        this.clientTypeNames = clientTypeNames;
    }
}
