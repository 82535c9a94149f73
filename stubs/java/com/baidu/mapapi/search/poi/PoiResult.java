/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * One page of POI search results; getAllPoi is null when nothing was found.
 */
public class PoiResult {
    private final List<PoiInfo> pois;
    private final int currentPageNum;
    private final int totalPoiNum;

    public PoiResult(List<PoiInfo> pois, int currentPageNum, int totalPoiNum) {
        this.pois = pois;
        this.currentPageNum = currentPageNum;
        this.totalPoiNum = totalPoiNum;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }
}
