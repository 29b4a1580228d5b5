/*
 * Gives one shared helper whose getOption builds a location-client option set: high accuracy with
 * GPS, bd09ll coordinates, a single fix and address lookup.
 */
package com.cylario.software.utils;

import com.baidu.location.LocationClientOption;

public class BaiduMapHelper {
    private static BaiduMapHelper baiduMapHelper;

    public static BaiduMapHelper getInstance() {
        // Double-checked: the lock is taken only while no instance exists, and the second check
        // stops two threads from each creating one.
        if (baiduMapHelper == null) {
            synchronized (BaiduMapHelper.class) {
                if (baiduMapHelper == null) {
                    baiduMapHelper = new BaiduMapHelper();
                }
            }
        }
        return baiduMapHelper;
    }

    /**
     * Builds a new object on each call, so a caller can change its copy without affecting anyone
     * else's.
     */
    public LocationClientOption getOption() {
        LocationClientOption mOption = new LocationClientOption();
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        mOption.setCoorType("bd09ll");
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        mOption.setScanSpan(0);
        //可选，设置是否使用gps，默认false
        mOption.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mOption.setLocationNotify(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mOption.setIgnoreKillProcess(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        mOption.SetIgnoreCacheException(false);
        //可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        mOption.setWifiCacheTimeOut(5 * 60 * 1000);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mOption.setEnableSimulateGps(false);

        // Asks for address data with each fix; the Wi-Fi cache timeout above is 5 × 60 × 1000 =
        // 300000 ms, which is five minutes.
        mOption.setIsNeedAddress(true);

        mOption.setNeedNewVersionRgc(true);
        return mOption;
    }
}
