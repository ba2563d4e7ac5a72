// Stand-in for the Baidu map SDK (not served): start and end of a route; no route is planned here, so nothing is kept.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    public enum EBusStrategyType {
        bus_recommend_way
    }

    public RouteParaOption startPoint(LatLng start) {
        return this;
    }

    public RouteParaOption endPoint(LatLng end) {
        return this;
    }

    public RouteParaOption endName(String name) {
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType type) {
        return this;
    }
}
