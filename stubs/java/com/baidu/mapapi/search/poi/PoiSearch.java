/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby search over the place table: places within the radius whose name or address holds the
 * keyword, nearest first, one page of pageCapacity; posted to the listener on the main thread.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * @return false when the option has no location or keyword, or the search was destroyed
     */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || option.keyword == null) {
            return false;
        }
        List<PlaceTable.Place> found = new ArrayList<PlaceTable.Place>();
        for (PlaceTable.Place p : PlaceTable.all()) {
            if (PlaceTable.distance(option.location, p.location) <= option.radius
                    && (p.name.contains(option.keyword) || p.address.contains(option.keyword))) {
                int at = 0;
                double d = PlaceTable.distance(option.location, p.location);
                while (at < found.size() && PlaceTable.distance(option.location, found.get(at).location) <= d) {
                    at++;
                }
                found.add(at, p);
            }
        }
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        int from = option.pageNum * option.pageCapacity;
        for (int i = from; i < Math.min(found.size(), from + option.pageCapacity); i++) {
            PlaceTable.Place p = found.get(i);
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.address;
            info.city = p.city;
            info.location = p.location;
            page.add(info);
        }
        final PoiResult result = new PoiResult(page.isEmpty() ? null : page, option.pageNum, found.size());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
