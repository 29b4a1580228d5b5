/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: after
 * start() it delivers one fix on the main looper, taken from the platform's last known GPS (else
 * network) location, with the stored places within 1000 m when the option asks for them.
 */
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double POI_RADIUS_M = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private Runnable pending;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        stop();
        pending = () -> {
            pending = null;
            BDLocation fix = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
        };
        // Posts a single fix, and the option's scanSpan is never read, whereas the Baidu SDK keeps
        // delivering fixes at that interval when it is set to 1000 ms or more.
        handler.post(pending);
    }

    public void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    @SuppressLint("MissingPermission")
    private BDLocation locate() {
        Location last = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (last == null) {
                    last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                last = null;
            }
        }
        double lat = last == null ? 0 : last.getLatitude();
        double lng = last == null ? 0 : last.getLongitude();
        List<Poi> pois = new ArrayList<>();
        if (option.needPoiList) {
            for (PoiInfo info : PoiSearch.nearby(lat, lng, POI_RADIUS_M, null)) {
                pois.add(new Poi(info.getName(), info.getAddress()));
            }
        }
        return new BDLocation(lat, lng, pois);
    }
}
