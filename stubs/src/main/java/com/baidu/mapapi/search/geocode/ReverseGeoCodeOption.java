// Stand-in for the Baidu search SDK (not served): a point to look up; the stand-in GeoCoder finds nothing, so nothing is kept.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }
}
