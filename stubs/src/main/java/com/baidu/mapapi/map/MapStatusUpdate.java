// Stand-in for the Baidu map SDK (not served): a change of the map status.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current);
}
