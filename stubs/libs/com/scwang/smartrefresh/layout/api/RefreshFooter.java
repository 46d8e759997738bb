// Stand-in for SmartRefreshLayout 1.1.x, api.RefreshFooter.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (or stops showing) that there is nothing more to load; returns whether the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
