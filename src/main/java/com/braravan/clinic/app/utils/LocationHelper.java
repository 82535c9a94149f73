/*
 * Wraps one process-wide location client and one reverse geocoder behind a lazily created
 * singleton. The constructor configures the client once, with GPS on, address lookup and gcj02
 * coordinates. Callers then register a listener and start the client, and later stop it. The
 * client, the current listener and the geocoder are all static fields, so static methods such as
 * requestLocation and stopLocation act on the same state as the instance methods. Only one
 * listener is tracked at a time, and registering or starting with a new one unregisters the
 * previous one first.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 定位帮助类
 */
public class LocationHelper {

    /**
     * Set only in the constructor, so any static method that reads it must run after getInstance
     * has created the instance.
     */
    private static LocationClient locationClient;
    /**
     * The single listener this helper keeps registered on the client; null when none is
     * registered.
     */
    private static BDLocationListener locationListener;
    /**
     * Created on the first reverseGeocode call and set back to null by destroyGeoCoder, after
     * which the next lookup creates a new one.
     */
    private static GeoCoder geoCoder;
    private static LocationHelper instance;

    private LocationHelper(Context context) {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // 是否打开GPS
        option.setOpenGps(true);
        option.setProdName(context.getPackageCodePath());
        // 设置定位结果是否带有逆地理信息
        option.setIsNeedAddress(true);
        // 设置返回经纬度坐标类型，gcj02：国测局坐标
        option.setCoorType("gcj02");
        // The options are applied once here; every later start reuses them.
        locationClient.setLocOption(option);
    }

    /**
     * Synchronized so two threads cannot both see null and build two clients. Only the context
     * from the first call is used to build the client; contexts passed on later calls are ignored.
     */
    public synchronized static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }


    public static LocationHelper getLocationHelper(Context context) {
        return getInstance(context);
    }

    /**
     * Makes listener the one listener that receives results, replacing any earlier one.
     */
    public void registLocationListener(BDLocationListener listener) {
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        locationListener = listener;
        locationClient.registerLocationListener(listener);
    }

    /**
     * Unregisters the given listener whether or not it is the tracked one. It clears the tracked
     * field only when the two match, so removing a stale listener leaves the current one
     * registered.
     */
    public void unRegistLocationListener(BDLocationListener listener) {
        locationClient.unRegisterLocationListener(listener);
        if (locationListener == listener) {
            locationListener = null;
        }
    }

    /**
     * Starts locating for the registered listener; a client already running is left as it is.
     */
    public static void requestLocation(Context context) {
        // Makes sure the static client exists before it is read below.
        getInstance(context);
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * 更新定位
     *
     * @param listener
     */
    public void startLocation(BDLocationListener listener) {
        LogUtils.log("lcversion:" + locationClient.getVersion());
        // Stopping first unregisters the old listener and stops a running client. The isStarted
        // check below is then false, so the new listener is registered and the client starts
        // fresh.
        stopLocation();
        if (locationClient != null && !locationClient.isStarted()) {
            locationListener = listener;
            locationClient.registerLocationListener(listener);
            locationClient.start();
        }
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        // If no listener is tracked, this block is skipped. The null check on the client below
        // lets the method run even before any instance exists.
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationListener = null;
        }
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }


    /**
     * 反地里编码查询
     */
    public void reverseGeocode(LatLng point,
                               OnGetGeoCoderResultListener listener) {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        // The listener is set on the shared geocoder before each query, so the result goes to the
        // listener of the most recent caller.
        geoCoder.setOnGetGeoCodeResultListener(listener);
        ReverseGeoCodeOption rev = new ReverseGeoCodeOption().location(point)
                .newVersion(1).radius(500).pageNum(10);
        geoCoder.reverseGeoCode(rev);
    }

    /**
     * 定位是否成功
     *
     * @param errorCode
     * @return
     */
    public static boolean isLocateSuccess(int errorCode) {
        // Only codes 61, 65 and 161 count as success. Every other code counts as failure,
        // including 167, which isAuthError checks.
        return (61 == errorCode || 65 == errorCode || 161 == errorCode);
    }

    /**
     * gps定位授权失败时的错误
     *
     * @return
     */
    public static boolean isAuthError(int errorCode) {
        return 167 == errorCode;
    }

    /**
     * 去除反地里编码
     */
    public static void destroyGeoCoder() {
        // A second call does nothing. Because the field is set to null, reverseGeocode builds a
        // new geocoder the next time it runs.
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }
}
