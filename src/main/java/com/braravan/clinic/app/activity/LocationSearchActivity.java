/*
 * Searches for places near a given point by keyword and lets the user pick one as the clinic's
 * attendance location. A caller starts the screen through launch, passing the location bean and a
 * centre point. Typing a keyword runs a nearby POI search, and its listener fills the
 * locationItems list that backs the adapter. Tapping a row marks it selected and copies its name,
 * address and coordinates into the bean. Depending on the flag passed in, the bean is then
 * returned at once or saved to the server first. The PoiSearch instance is created on the first
 * search and destroyed with the screen.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.LocationSearchAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.GDLocationMapItem;
import com.braravan.clinic.app.bean.GeoLocationBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.lv_location)
    ListView ptrLocation;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.sv_search)
    TopSearchView svSearch;

    @BindString(R.string.sign_in_poi_type)
    String poiType;

    /**
     * 定位城市
     */
    private String city = "";
    /**
     * Last submitted keyword; the pull-up handler reuses it to fetch the next page.
     */
    private String keyword;
    private PoiSearch poiSearch = null;
    /**
     * Zero-based page of the current keyword; a new search resets it to 0 and each pull-up adds
     * one.
     */
    private int pageIndex = 0;
    //选中的地理位置item
    private GDLocationMapItem selectedItem;
    /**
     * Centre point for the nearby search, read from the intent; while it is null, every search
     * stops with the no-data toast.
     */
    private LatLng centerLatLng;

    /**
     * True means the picked location is saved to the server before returning; false means it is
     * returned directly. The initial true is overwritten in readIntentExtras, which falls back to
     * false when the extra is absent.
     */
    private boolean fromBasicSettings = true;

    private LocationSearchAdapter adapter;

    /**
     * Backing list shared by the adapter, the click handler and the search listener. It is changed
     * in place, so the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<GDLocationMapItem> locationItems;

    /**
     * Location setting being edited; applySelectedLocation writes the chosen place into it, and
     * returnResult hands it back to the caller.
     */
    private ClinicLocationBean attendanceBean;

    public static void launch(Activity activity, ClinicLocationBean attendanceBean, String locationCity,
                              int requestCode, boolean isFromBasicSettings, LatLng latLng) {
        // Without a bean, nothing is started and the caller receives no result.
        if (attendanceBean == null) {
            return;
        }
        // These extra keys must match the ones readIntentExtras reads.
        Bundle args = new Bundle();
        args.putString("locationCity", locationCity);
        args.putSerializable("attendance_bean", attendanceBean);
        args.putBoolean("isFromBasicSettings", isFromBasicSettings);
        args.putParcelable("latlng", latLng);
        ActivityNavigator.startActivityForResult(activity, LocationSearchActivity.class, args, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the setup methods below, which use them.
        ButterKnife.bind(this);

        readIntentExtras();
        initSearchView();
        initListView();
    }

    private void initListView() {
        locationItems = new ArrayList<>();
        adapter = new LocationSearchAdapter(this);
        adapter.setData2(locationItems);
        ptrLocation.setAdapter(adapter);
        ptrLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one item ends up selected: the tapped one. Every other item is cleared,
                // so an earlier selection or the first result's default mark does not linger.
                for (int i = 0; i < locationItems.size(); i++) {
                    GDLocationMapItem item = locationItems.get(i);
                    if (i == position) {
                        item.setSelected(true);
                        selectedItem = item;
                    } else {
                        item.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Each tap applies the choice at once, so a single tap ends the screen, either
                // directly or after the save succeeds.
                applySelectedLocation();
            }
        });
    }

    private void initSearchView() {
        svSearch.setHint(R.string.search);
        svSearch.setReturnButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        svSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String text) {
                keyword = text;
                // A new keyword restarts paging from the first page.
                pageIndex = 0;
                searchPoi(text, 0);
            }
        });
        svSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isInputEmpty, String text) {
                // Only clearing the field triggers a search here. It runs with the empty text,
                // which stops at the keyword check in searchPoi and shows the no-data toast.
                if (!isInputEmpty) {
                    return;
                }
                keyword = text;
                searchPoi(text, 0);
            }
        });
    }


    public void searchPoi(String keyword, int pageNum) {
        // Progress is shown before validation so that both the early return and the result
        // listener can hide it.
        showProgress("\u6b63\u5728\u641c\u7d22...");
        // An empty keyword or a missing centre point leaves the list as it is.
        if (TextUtils.isEmpty(keyword) || centerLatLng == null) {
            hideProgress();
            showToast(R.string.common_is_no_data);
            return;
        }
        // One PoiSearch is created lazily and kept for later pages and keywords; onDestroy
        // releases it.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        }

        // Asks for the given page of matches within radius 500 of centerLatLng; results arrive
        // asynchronously in poiSearchListener.
        poiSearch.searchNearby((new PoiNearbySearchOption())
                .location(centerLatLng).radius(500)
                .keyword(keyword).scope(1).pageNum(pageNum));

    }

    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            hideProgress();
            // On the first page the list is emptied before the result is examined, even when the
            // result is null.
            if (pageIndex == 0) {
                if (locationItems.size() > 0) {
                    locationItems.clear();
                }
            }
            // A non-null result replaces the whole list with items built from its POIs. A null
            // result, or one without POIs, shows the no-data toast.
            if (poiResult != null) {
                locationItems.clear();
                List<PoiInfo> pois = poiResult.getAllPoi();
                if (pois != null && pois.size() > 0) {
                    for (int i = 0; i < pois.size(); i++) {
                        PoiInfo info = pois.get(i);
                        GDLocationMapItem item = new GDLocationMapItem(info);
                        // The first result is only highlighted for display; selectedItem changes
                        // only when the user taps a row.
                        if (i == 0) {
                            item.setSelected(true);
                        }
                        locationItems.add(item);
                    }
                } else {
                    showToast(R.string.common_is_no_data);
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(R.string.common_is_no_data);
            }
        }

        // This screen only issues nearby searches, so the detail and indoor callbacks do nothing.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {

        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks for the next page of the same keyword.
        pageIndex += 1;
        searchPoi(keyword, pageIndex);
    }

    private void readIntentExtras() {
        // Every key here matches one written by launch.
        city = IntentUtils.getStringExtra(this, "locationCity", "");
        attendanceBean = (ClinicLocationBean) IntentUtils.getSerializableExtra(getIntent(), "attendance_bean");
        fromBasicSettings = IntentUtils.getBooleanExtra(getIntent(), "isFromBasicSettings", false);
        centerLatLng = (LatLng) IntentUtils.getParcelableExtra(getIntent(), "latlng");
    }

    /**
     * Copies the tapped item into the bean, creating the bean and its geoLocation if missing.
     * Requires selectedItem to be set, which the item click handler does before calling this.
     */
    public void applySelectedLocation() {
        if (attendanceBean == null) {
            attendanceBean = new ClinicLocationBean();
        }
        if (attendanceBean.geoLocation == null) {
            attendanceBean.geoLocation = new GeoLocationBean();
        }
        attendanceBean.geoLocation.setName(selectedItem.getName());
        attendanceBean.geoLocation.setAddress(selectedItem.getFormatAddress());
        // Coordinates are stored as strings by concatenation; for example, a longitude of 116.4
        // becomes "116.4".
        attendanceBean.geoLocation.setLongitude("" + selectedItem.getLocation().longitude);
        attendanceBean.geoLocation.setLatitude("" + selectedItem.getLocation().latitude);
        // When not opened from basic settings, the caller gets the bean without a server call.
        if (!fromBasicSettings) {
            returnResult();
            return;
        }
        submitLocation();
    }

    private void submitLocation() {
        showProgress();
        // On success the result is returned and the screen closes. On error the screen stays open
        // with the message, so the user can pick again.
        ClinicApiRequests.updateAttendanceSetting(attendanceBean).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                showToast(R.string.common_modify_success);
                returnResult();
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isNetError) {
                hideProgress();
                showToast(errorMsg);
            }
        });
    }

    private void returnResult() {
        Intent data = new Intent();
        // The bean goes back under "intent_extra_data" with RESULT_OK, where the caller reads the
        // chosen location.
        data.putExtra("intent_extra_data", attendanceBean);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the search object before teardown; clearing the field means a later searchPoi
        // call would create a fresh one.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }
}
