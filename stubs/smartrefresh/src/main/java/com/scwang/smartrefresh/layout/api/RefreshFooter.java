/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: a footer view the layout shows below its content.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    /** Shows or clears the "no more data" text; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
