/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: searches an
 * in-memory place store, loaded from the class-path resource baidu/pois.json ([{name, address,
 * lat, lng}]), by keyword within a radius (haversine), nearest first, and delivers one page on
 * the main looper. The store also backs LocationClient's nearby list.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Answers nearby searches from a local list instead of sending them to Baidu's online place
 * service, so results come only from baidu/pois.json and addPoi; the statics addPoi and nearby
 * have no counterpart in the real SDK.
 */
public class PoiSearch {
    private static final double EARTH_RADIUS_M = 6371000;
    private static List<PoiInfo> store;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        LatLng centre = option.location == null ? new LatLng(0, 0) : option.location;
        List<PoiInfo> all = nearby(centre.latitude, centre.longitude, option.radius, option.keyword);
        int size = Math.max(1, option.pageCapacity);
        int from = Math.max(0, option.pageNum) * size;
        List<PoiInfo> page = from < all.size() ? new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))) : new ArrayList<>();
        OnGetPoiSearchResultListener l = listener;
        handler.post(() -> {
            if (l != null) {
                l.onGetPoiResult(new PoiResult(page));
            }
        });
        return true;
    }

    /** Adds a place to the store. */
    public static synchronized void addPoi(String name, String address, double lat, double lng) {
        places().add(new PoiInfo(name, address, new LatLng(lat, lng)));
    }

    /** Places within radiusM of the point whose name or address contains the keyword (any when null), nearest first. */
    public static synchronized List<PoiInfo> nearby(double lat, double lng, double radiusM, String keyword) {
        List<PoiInfo> out = new ArrayList<>();
        for (PoiInfo p : places()) {
            boolean match = keyword == null || keyword.isEmpty()
                    || (p.getName() != null && p.getName().contains(keyword))
                    || (p.getAddress() != null && p.getAddress().contains(keyword));
            if (match && distance(lat, lng, p.getLocation()) <= radiusM) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.getLocation())));
        return out;
    }

    private static double distance(double lat, double lng, LatLng to) {
        double dLat = Math.toRadians(to.latitude - lat);
        double dLng = Math.toRadians(to.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static List<PoiInfo> places() {
        if (store == null) {
            store = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("baidu/pois.json")) {
                if (in != null) {
                    JSONArray rows = JSONArray.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    for (int i = 0; i < rows.size(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        store.add(new PoiInfo(row.getString("name"), row.getString("address"),
                                new LatLng(row.getDoubleValue("lat"), row.getDoubleValue("lng"))));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read baidu/pois.json", e);
            }
        }
        return store;
    }
}
