/*
 * Binds the views of GDMapSelectSignPlaceActivity from a root view into the activity's fields,
 * sends clicks on the Wi-Fi setting and location search views to the activity's onClick, and loads
 * a string resource into poiType. The constructor does all of this at once. unbind later clears
 * the view fields and detaches both click listeners, so the activity must not use those fields
 * after unbind.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.braravan.clinic.app.R;

public class GDMapSelectSignPlaceActivity_ViewBinding implements Unbinder {
    private GDMapSelectSignPlaceActivity target;

    /**
     * Kept only so unbind can remove the listener that the constructor sets on this view.
     */
    private View wifiSettingView;
    private View locationSearchView;

    public GDMapSelectSignPlaceActivity_ViewBinding(GDMapSelectSignPlaceActivity target, View source) {
        this.target = target;
        target.mWifiLocationName = Utils.findRequiredViewAsType(source, R.id.wifi_location_name, "field 'mWifiLocationName'",
                TextView.class);
        View view;
        // The view is looked up once, then both cast into the field and given the click listener;
        // findRequiredView fails with the quoted description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.wifi_setting, "field 'mSettingWifi' and method 'onClick'");
        target.mSettingWifi = Utils.castView(view, R.id.wifi_setting, "field 'mSettingWifi'", TextView.class);
        wifiSettingView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_attendance, "field 'mMapView'", MapView.class);
        target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_location_search, "field 'llLocationSearch' and method 'onClick'");
        target.llLocationSearch = Utils.castView(view, R.id.ll_location_search, "field 'llLocationSearch'", LinearLayout.class);
        locationSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // poiType is read through the source view's context, so it follows that view's resource
        // configuration.
        Resources res = source.getContext().getResources();
        target.poiType = res.getString(R.string.sign_in_poi_type);
    }

    @Override
    public void unbind() {
        GDMapSelectSignPlaceActivity target = this.target;

        target.mWifiLocationName = null;
        target.mSettingWifi = null;
        target.mMapView = null;
        target.lvAddress = null;
        target.etSearch = null;
        target.llLocationSearch = null;

        // Clearing the listener drops the anonymous listener's hold on the activity through this
        // view.
        wifiSettingView.setOnClickListener(null);
        wifiSettingView = null;
        locationSearchView.setOnClickListener(null);
        locationSearchView = null;
    }
}
