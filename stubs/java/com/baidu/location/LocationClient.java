/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device once per start() through android.location.LocationManager: the newest last
 * known location of the enabled providers (GPS when the option asks for it, network, passive),
 * else the first update of them. The result (with the address of the nearest place of the place
 * table within 1000 m when the option asks for an address) goes to every registered listener on
 * the main thread. No provider gives 62, a missing permission 167.
 */
public final class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private LocationListener pending;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public String getVersion() {
        // A fixed text in this stub, unlike the Baidu Location SDK, whose getVersion returns the
        // version string of the SDK.
        return "stand-in";
    }

    public boolean isStarted() {
        return started;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<String>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        try {
            Location best = null;
            List<String> enabled = new ArrayList<String>();
            for (String provider : providers) {
                if (manager == null || !manager.isProviderEnabled(provider)) {
                    continue;
                }
                enabled.add(provider);
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                deliver(toBDLocation(best));
            } else if (enabled.isEmpty()) {
                deliver(new BDLocation(BDLocation.TypeCriteriaException, 4.9E-324, 4.9E-324, null));
            } else {
                final LocationManager lm = manager;
                pending = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        lm.removeUpdates(this);
                        if (pending == this) {
                            pending = null;
                            deliver(toBDLocation(location));
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                for (String provider : enabled) {
                    manager.requestLocationUpdates(provider, 0L, 0f, pending, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            deliver(new BDLocation(BDLocation.TypeServerError, 4.9E-324, 4.9E-324, null));
        }
    }

    public void stop() {
        started = false;
        if (pending != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(pending);
            }
            pending = null;
        }
    }

    private BDLocation toBDLocation(Location location) {
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        Address address = null;
        if (option.isNeedAddress) {
            PlaceTable.Place place = PlaceTable.nearest(new LatLng(location.getLatitude(), location.getLongitude()), 1000d);
            if (place != null) {
                address = new Address(place.province + place.city + place.district + place.street + place.streetNumber,
                        place.province, place.city, place.cityCode, place.district, place.street, place.streetNumber);
            }
        }
        // The latitude and longitude of the Android fix are passed through unconverted in this
        // stub, unlike the Baidu SDK, which returns coordinates in the coordinate type set on the
        // option (gcj02 when none is set).
        return new BDLocation(type, location.getLatitude(), location.getLongitude(), address);
    }

    private void deliver(final BDLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
