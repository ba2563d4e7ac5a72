// Stand-in for the Baidu search SDK (not served): the address and places at a point; nothing is ever found here, so all is null.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public LatLng getLocation() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getSematicDescription() {
        return null;
    }

    public List<PoiInfo> getPoiList() {
        return null;
    }
}
