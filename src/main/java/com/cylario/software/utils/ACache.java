/*
 * Hands out one ACache per Context, created on first request and kept in a weak map, so an entry
 * can go once its Context is collected.
 */
package com.cylario.software.utils;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/** 说明 ：缓存，每个 Context 一个实例 */
public class ACache {
    private static final Map<Context, ACache> instances = new WeakHashMap<>();

    private ACache() {
    }

    /**
     * Synchronized so that concurrent first calls for one Context share a single instance.
     */
    public static synchronized ACache get(Context context) {
        ACache cache = instances.get(context);
        if (cache == null) {
            cache = new ACache();
            instances.put(context, cache);
        }
        return cache;
    }
}
