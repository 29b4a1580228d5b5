package com.cylario.software.myenum;

/**
 * Which list load is under way: pull-down refresh, pull-up load more, or neither.
 */
public enum RefreshLayoutEnum {
    //下拉刷新
    Refresh,
    //上拉加载更多
    LoadMore,
    //默认
    Normal
}
