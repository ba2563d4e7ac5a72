/*
 * Plain holder for a place's name, address text and coordinates, filled in through setters.
 */
package com.solrinix.app.view;

/** A place in the map picker's list: its name, address and coordinates. */
public class LocationBean {
    /**
     * LocationAdapter shows location as the row title and locDesc beneath it.
     */
    private String location;
    private String locDesc;
    /**
     * Latitude and longitude stay 0.0 until they are set.
     */
    private double latitude;
    private double longitude;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public void setLocDesc(String locDesc) {
        this.locDesc = locDesc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
