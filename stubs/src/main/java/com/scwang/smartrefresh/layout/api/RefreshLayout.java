// Stand-in for SmartRefreshLayout 1.x (not served): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; SmartRefreshLayout's RefreshLayout declares the finish and setter methods its
 * listeners call.
 */
public interface RefreshLayout {
}
