/*
 * Wraps a Baidu map PoiInfo for a location-picker list and adds a selected flag. Name, address and
 * coordinates are read straight from the wrapped POI on each call.
 */
package com.braravan.clinic.app.bean;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;

/**
 * 地图选点列表中的一个 POI 及其选中状态。
 */
public class GDLocationMapItem implements Serializable {
    private PoiInfo data;
    private boolean selected;

    public GDLocationMapItem(PoiInfo data) {
        this.data = data;
    }

    public PoiInfo getData() {
        return data;
    }

    /**
     * Every getter dereferences data, so an item built with a null PoiInfo throws on first read.
     */
    public String getName() {
        return data.name;
    }

    public String getAddress() {
        return data.address;
    }

    /**
     * 带城市的完整地址。
     */
    public String getFormatAddress() {
        // A null part becomes "". For example, city "C" with a null address gives "C", not
        // "Cnull".
        return (data.city == null ? "" : data.city) + (data.address == null ? "" : data.address);
    }

    public LatLng getLocation() {
        return data.location;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
