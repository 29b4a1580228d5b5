/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: one page of a
 * nearby search.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
    }

    /** The page's places; null for a page past the last one. */
    public List<PoiInfo> getAllPoi() {
        return pois == null || pois.isEmpty() ? null : pois;
    }
}
