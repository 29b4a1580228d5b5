/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: one location
 * fix with the places near it.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final List<Poi> poiList;

    public BDLocation(double latitude, double longitude, List<Poi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiList = poiList == null ? new ArrayList<>() : poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Never null; empty unless the option asked for the POI list. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
