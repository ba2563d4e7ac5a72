// Stand-in for the Baidu location SDK (not served): receives locations.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
