// Stand-in for SmartRefreshLayout 1.x (not served): what the layout is doing.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only three states; SmartRefreshLayout's enum also has pull, release and finish states.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
