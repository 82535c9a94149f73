/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in only (no such class in the SDK): the place table read from
 * /com/baidu/mapapi/places.json on the class path, and distances between points.
 */
public final class PlaceTable {

    /**
     * One row of the table.
     */
    public static final class Place {
        public String name;
        public String address;
        public String province;
        public String city;
        public String cityCode;
        public String district;
        public String street;
        public String streetNumber;
        public LatLng location;
    }

    private static List<Place> places;

    private PlaceTable() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            InputStream in = PlaceTable.class.getResourceAsStream("/com/baidu/mapapi/places.json");
            if (in != null) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    JSONArray rows = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        Place p = new Place();
                        p.name = row.optString("name");
                        p.address = row.optString("address");
                        p.province = row.optString("province");
                        p.city = row.optString("city");
                        p.cityCode = row.optString("cityCode");
                        p.district = row.optString("district");
                        p.street = row.optString("street");
                        p.streetNumber = row.optString("streetNumber");
                        p.location = new LatLng(row.getDouble("lat"), row.getDouble("lng"));
                        list.add(p);
                    }
                } catch (Exception e) {
                    list.clear();
                }
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /**
     * The place nearest to point within radius metres, or null.
     */
    public static Place nearest(LatLng point, double radius) {
        Place best = null;
        double bestDistance = radius;
        for (Place p : all()) {
            double d = distance(point, p.location);
            if (d <= bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000d;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1d, Math.sqrt(h)));
    }
}
