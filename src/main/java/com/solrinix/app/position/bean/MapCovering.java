/*
 * Mutable pair of a map point and a time string, set and read through plain accessors; this class
 * does not link the two.
 */
package com.solrinix.app.position.bean;

import com.baidu.mapapi.model.LatLng;

public class MapCovering {

    private LatLng point;
    private String time;

    public LatLng getPoint() {
        return point;
    }

    public void setPoint(LatLng point) {
        this.point = point;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
