// Stand-in for the Baidu search SDK (not served): an address to look up; the stand-in GeoCoder finds nothing, so nothing is kept.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
