/*
 * Lets the user pick an attendance sign-in place on a map. The map starts at a fixed point. The
 * first successful location fix recenters it and searches within 500 metres for places matching
 * the bound keyword, and every later pan or zoom repeats the search around the new centre.
 * onGetPoiResult fills the list and preselects the first result, and row taps change the
 * selection. Confirming writes the selection into the ClinicLocationBean: for the clinic's own
 * setting (isGroupBase) it is saved to the server and posted as an event before returning, and for
 * a group it is returned directly. The screen also shows the first saved wifi name for the clinic
 * or the current group and leads to wifi setup.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.GDLocationMapAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.GeoLocationBean;
import com.braravan.clinic.app.event.ClinicSignPlaceEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.GDLocationMapItem;
import com.braravan.clinic.app.bean.WifiSaveBean;
import com.braravan.clinic.app.event.WifiAddEvent;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.LocationHelper;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives nearby-search results as the POI listener; only onGetPoiResult acts on them.
 */
public class GDMapSelectSignPlaceActivity extends PASwipeBackActivity implements OnGetPoiSearchResultListener {

    public static void launch(FragmentActivity activity, final ClinicLocationBean inputLocation, final int requestCode, final boolean isGroupBase) {
        // A null location starts nothing; otherwise the screen is started from the runnable handed
        // to the location-permission request.
        if (inputLocation == null) {
            return;
        }
        PermissionUtils.requestLocationPermission(activity, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("attendance_bean", inputLocation);
                bundle.putBoolean("isGroupBase", isGroupBase);
                ActivityNavigator.startForResult(activity, GDMapSelectSignPlaceActivity.class, bundle, requestCode);
            }
        });
    }

    @BindView(R.id.mv_attendance)
    MapView mMapView;
    @BindView(R.id.ll_location_search)
    LinearLayout llLocationSearch;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindString(R.string.sign_in_poi_type)
    String poiType;
    private ClinicLocationBean clinicLocation;
    @BindView(R.id.wifi_location_name)
    TextView mWifiLocationName;
    @BindView(R.id.wifi_setting)
    TextView mSettingWifi;


    private BaiduMap baiduMap;
    private List<GDLocationMapItem> items;
    private GDLocationMapAdapter adapter;

    /**
     * True until the first successful fix; only that fix recenters the map and starts a search.
     */
    private boolean firstLocate = true;
    private PoiSearch poiSearch = null;

    /**
     * Passed as the page number to every nearby search.
     */
    private int pageIndex = 0;

    private String city = "";//城市
    private String province = "";//省份
    private String district = "";//区
    /**
     * The centre that searches and markers use; it is updated on each successful fix and each
     * finished pan or zoom.
     */
    private LatLng currentLatLng;//当前地图中心点

    private boolean isGroupBase = true;//当前添加的是否为 考勤组 默认考勤组

    /**
     * The place the confirm button saves; it is null until a search result, a row tap or a
     * returned item supplies one.
     */
    private GDLocationMapItem selectedItem;

    /**
     * Marks only the tapped row as selected and remembers it; every other row is cleared.
     */
    private AdapterView.OnItemClickListener poiItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            GDLocationMapItem item;
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                if (i == pos) {
                    item.setSelected(true);
                    selectedItem = item;
                } else {
                    item.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The last wifi list from the server, passed on to the wifi screen; each successful query
     * replaces it.
     */
    List<WifiSaveBean> wifiList = new ArrayList<>();


    private void initLocation() {
        // The listener is registered before the request so that the first fix reaches it.
        LocationHelper.getLocationHelper(this).registLocationListener(locationListener);
        LocationHelper.requestLocation(this);
    }

    private void refreshWifiInfo() {
        // A group without a name has nothing to query, so the label shows the "none" text at once.
        if (!isGroupBase && AddAttendanceGroupActivity.currentGroupName == null) {
            mWifiLocationName.setText(WanjiaApplication.getAppContext().getString(R.string.wifi_location_name_none));
            return;
        }
        // The clinic's own setting keeps its networks under "0", a group under its name, as
        // AttendanceWifiActivity saves them.
        ClinicApiRequests.queryWifiList(UserSession.getInstance().getClinicId(),
                isGroupBase ? "0" : AddAttendanceGroupActivity.currentGroupName)
                .enqueue(new ResponseCallback<BaseResponse<List<WifiSaveBean>>>() {
                    /**
                     * Loads saved wifi entries. The label shows the first entry's name, or the
                     * "none" text for a null or empty list.
                     */
                    @Override
                    protected void onSuccess(BaseResponse<List<WifiSaveBean>> response) {
                        if (response == null) return;
                        List<WifiSaveBean> wifis = response.getResult();
                        wifiList = wifis;
                        if (wifis == null || wifis.size() <= 0) {
                            mWifiLocationName.setText(WanjiaApplication.getAppContext().getString(R.string.wifi_location_name_none));
                        } else {
                            String name = wifis.get(0).getName();
                            mWifiLocationName.setText(WanjiaApplication.getAppContext().getString(R.string.wifi_location_name, name));
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean isConnectionError) {
                    }
                });
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locate;
    }

    private void initMap() {
        // The starting centre before any fix; the marker is placed here at zoom 18.
        currentLatLng = new LatLng(39.9086048861, 116.3974932039);
        baiduMap = mMapView.getMap();
        //普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(currentLatLng).zoom(18f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        addMarker(currentLatLng);
    }

    /**
     * Handles a fix. A success records city, province, district and the new centre. An
     * authorization failure shows a dialog about the closed location permission.
     */
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Updates stop on each callback, so a request produces one handled fix.
            LocationHelper.stopLocation();
            if (location != null && mMapView != null) {
                if (LocationHelper.isLocateSuccess(location.getLocType())) {
                    city = location.getCity();
                    province = location.getProvince();
                    district = location.getDistrict();
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    LogUtils.debug("latlng:" + currentLatLng.latitude + "longitude:" + currentLatLng.longitude);


                    // Only the first fix moves the camera, adds a marker and searches; later fixes
                    // just update the stored fields.
                    if (firstLocate) {
                        firstLocate = false;
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(currentLatLng).zoom(19.0f);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        addMarker(currentLatLng);
                        searchNearby(pageIndex);
                    }

                } else if (LocationHelper.isAuthError(location.getLocType())) {
                    AppDataSync.trackEvent(com.braravan.clinic.app.activity.GDMapSelectSignPlaceActivity.this, "app_WP_workAM_setPostionAlert");
                    CommonDialog.newInstance()
                            .setTitleRes(R.string.sign_in_location_permission_closed)
                            .setContentRes(R.string.sign_in_location_permission_failed)
                            .setCancelButtonRes(R.string.cancel, new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    // do nothing
                                }
                            })
                            .setConfirmButtonRes(R.string.sign_in_goto_open_location_permission, new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                }
                            })
                            .showInActivity(com.braravan.clinic.app.activity.GDMapSelectSignPlaceActivity.this);
                }
            }
        }
    };


    private void searchNearby(int pageIndex) {
        // Created on the first search; results come back through onGetPoiResult.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
        }
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(currentLatLng).radius(500)
                .keyword(poiType).scope(1).pageNum(pageIndex));
    }

    /**
     * The chosen place goes into the location bean. The clinic's own place is saved here; a
     * group's goes back to the group screen, which saves it with the group.
     */
    private void confirmPlace() {
        // With nothing chosen, a toast prompts the user and nothing is written or saved.
        if (selectedItem == null) {
            showToast(R.string.location_sign);
            return;
        }
        // geoLocation is created on demand, so a bean without one can still take the place.
        if (clinicLocation.geoLocation == null) {
            clinicLocation.geoLocation = new GeoLocationBean();
        }
        clinicLocation.geoLocation.setName(selectedItem.getName());
        clinicLocation.geoLocation.setAddress(selectedItem.getFormatAddress());
        // Coordinates are stored as strings; "" + a double such as 31.25 gives "31.25".
        clinicLocation.geoLocation.setLatitude("" + selectedItem.getLocation().latitude);
        clinicLocation.geoLocation.setLongitude("" + selectedItem.getLocation().longitude);
        if (!isGroupBase) {
            returnPlace();
            return;
        }
        showProgress();
        // The clinic-wide setting is saved first. On success the event lets subscribers pick up
        // the new place before the screen returns. On error the progress is hidden, the server
        // message is shown, and the screen stays open.
        ClinicApiRequests.updateAttendanceSetting(clinicLocation).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                EventBusUtil.post(new ClinicSignPlaceEvent(clinicLocation));
                returnPlace();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isConnectionError) {
                hideProgress();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Returns the bean under "intent_extra_data" with RESULT_OK and closes the screen.
     */
    private void returnPlace() {
        Intent data = new Intent();
        data.putExtra("intent_extra_data", clinicLocation);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 在地图上添加一个maker
     */
    public void addMarker(final LatLng latlng) {
        // The guard tests currentLatLng, not the argument, so no marker is added while the current
        // centre has a zero coordinate.
        if (currentLatLng.latitude == 0)
            return;
        if (currentLatLng.longitude == 0)
            return;
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_mylocation2);
        OverlayOptions overlayOptions = new MarkerOptions().position(latlng).icon(bitmapDescriptor).draggable(false);

        // Each call adds a new marker and replaces the map's status listener, so only the newest
        // marker follows the map centre.
        final Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // When a pan or zoom ends, the map centre becomes the search centre, the marker
                // moves there, and the nearby search runs again; dragging the map is how a new
                // area is chosen.
                currentLatLng = mapStatus.target;
                marker.setPosition(currentLatLng);
                searchNearby(pageIndex);
                LogUtils.debug("latlng:" + currentLatLng.latitude + "longitude:" + currentLatLng.longitude);
            }
        });
    }

    @Override
    protected void initViews() {
        clinicLocation = (ClinicLocationBean) IntentUtils.getSerializableExtra(getIntent(), "attendance_bean");
        // isGroupBase defaults to true when the extra is absent.
        isGroupBase = IntentUtils.getBooleanExtra(getIntent(), "isGroupBase", true);
        items = new ArrayList<>();
        adapter = new GDLocationMapAdapter(this);
        adapter.setData2(items);
        ListView addressList = (ListView) findViewById(R.id.lv_address);
        addressList.setAdapter(adapter);
        // List taps go through poiItemClickListener, which moves the single selection.
        addressList.setOnItemClickListener(poiItemClickListener);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPlace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initMap, which reads mMapView.
        ButterKnife.bind(this);
        // Registered so that a WifiAddEvent refreshes the wifi label; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        initMap();
        // Location updates start only if permission is already granted; without them the map stays
        // at the starting point until the user pans.
        if (PermissionUtils.isLocationPermissionEnable()) {
            initLocation();
        }
        getClinicLocation();
        refreshWifiInfo();

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    private void getClinicLocation() {
        // Falls back to an empty bean so that confirmPlace and the search screen always have one
        // to write into.
        if (clinicLocation == null) {
            clinicLocation = new ClinicLocationBean();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // The map view and the POI search are released, and the location listener is detached, so
        // the helper no longer calls back into this screen.
        mMapView.onDestroy();
        if (poiSearch != null)
            poiSearch.destroy();
        LocationHelper.getLocationHelper(this).unRegistLocationListener(locationListener);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // The MapView receives the activity's resume and pause through these forwarded calls.
        mMapView.onResume();
        super.onResume();
    }


    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }


    @OnClick(R.id.et_search)
    public void onClick() {

        // Opens the search screen with request code 1; its result is handled in onActivityResult.
        LocationSearchActivity.launch(this, clinicLocation, city, 1, isGroupBase, currentLatLng);
    }

    @OnClick({R.id.wifi_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_location_search:
                // The binding sends taps on the search bar here.
                onClick();
                break;
            case R.id.wifi_setting:
                // Wifi setup for the clinic requires its place to be set first (locationComplete),
                // and for a group it requires a group name; otherwise a one-button dialog explains
                // what to add first.
                if (isGroupBase) {
                    if (AttendanceSettingActivity.locationComplete) {
                        AttendanceWifiActivity.start(this, true, wifiList);
                    } else {
                        CommonDialog newInstance = CommonDialog.newInstance()
                                .setContentRes(R.string.WIFI_after_add_group_base)
                                .setHideCancel(true);
                        newInstance.showInActivity(this);
                    }

                } else {
                    if (AddAttendanceGroupActivity.currentGroupName != null) {
                        AttendanceWifiActivity.start(this, false, wifiList);
                    } else {
                        CommonDialog newInstance = CommonDialog.newInstance()
                                .setContentRes(R.string.WIFI_after_add_group)
                                .setHideCancel(true);
                        newInstance.showInActivity(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(WifiAddEvent event) {
        refreshWifiInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search bar is hidden on every return, even one without data.
        llLocationSearch.setVisibility(View.GONE);
        if (data == null)
            return;

        // The search screen (request code 1) has already taken the place, and saved it for the
        // clinic's own setting: it goes back to the caller as this screen's result.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            clinicLocation = (ClinicLocationBean) data.getSerializableExtra("intent_extra_data");
            // Only the clinic's own setting posts the place event; a group's place goes back to
            // the caller alone.
            if (isGroupBase) {
                EventBusUtil.post(new ClinicSignPlaceEvent(clinicLocation));
            }
            returnPlace();
            return;
        }

        // Request 5000 returns a single place. It becomes the only list row, is selected, and the
        // map jumps to it at zoom 16 with a marker.
        if (requestCode == 5000) {
            GDLocationMapItem item = (GDLocationMapItem) data.getSerializableExtra("data");
            if (item != null) {
                llLocationSearch.setVisibility(View.GONE);

                // An existing selection is updated in place with the new location and name rather
                // than being replaced by the returned item.
                if (selectedItem == null)
                    selectedItem = item;
                else {
                    selectedItem.getData().location = item.getData().location;
                    selectedItem.getData().name = item.getData().name;
                }
                item.setSelected(true);
                items.clear();
                items.add(item);
                // Setting the adapter again makes the list rebind to the one-item data.
                lvAddress.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // The centre is read from selectedItem, which holds the returned location in both
                // branches.
                LatLng ll = new LatLng(selectedItem.getData().location.latitude, selectedItem.getData().location.longitude);
                MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(16).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(mapStatusUpdate);
                addMarker(ll);
            }
        }
    }

    public void onSearch() {
        String keyContent = etSearch.getText().toString();
        // Only the empty case does anything: it shows the location_sign prompt, and non-empty text
        // is not searched here.
        if (TextUtils.isEmpty(keyContent)) {
            Toast.makeText(this, getResources().getString(R.string.location_sign), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Each result replaces the list and preselects the first place. A result with no places
        // leaves the list empty with nothing selected, and a null result changes nothing.
        if (poiResult != null) {
            items.clear();
            selectedItem = null;
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            if (allPoi != null && allPoi.size() > 0) {

                for (int i = 0; i < allPoi.size(); i++) {
                    PoiInfo info = allPoi.get(i);
                    GDLocationMapItem item = new GDLocationMapItem(info);
                    if (i == 0) {
                        selectedItem = item;
                        item.setSelected(true);
                    }
                    items.add(item);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
