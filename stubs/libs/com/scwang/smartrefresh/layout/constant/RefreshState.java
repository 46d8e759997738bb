// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout), constant.RefreshState:
// the states a refresh layout passes through. Not served by Maven Central here.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library's enum has more states, LoadFinish among them.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
