/*
 * Lets the user pick a hospital near their location, either by browsing nearby hospitals or by
 * keyword search, and returns the tapped one to the caller. Every load goes through loadHospitals.
 * It first makes sure a recent location exists, locating the device after requesting location
 * permission when needed. It then sends empty keywords to the nearby path and all others to the
 * search path. Both paths share requestHospitals, keep separate page counters, and fill
 * displayedHospitals, which the adapter shows.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PinJianHospitalChooseAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PinJianHospitalBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.LocationHelper;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼健款医院选择
 */
public class PinJianHospitalChooseActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.tsv_hospital)
    TopSearchView tsvHospital;
    @BindView(R.id.plv_hospital)
    PullToRefreshListView plvHospital;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    private PinJianHospitalChooseAdapter hospitalAdapter;
    private List<PinJianHospitalBean> hospitals;
    /**
     * The list the adapter renders. Both the nearby path and the search path rewrite it, while
     * hospitals holds only nearby results.
     */
    private List<PinJianHospitalBean> displayedHospitals;
    /**
     * Next nearby page to request. It advances only when a page comes back non-empty, so an empty
     * or failed load-more asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * Follows the same rule as pageNumber, but for keyword search.
     */
    private int searchPageNumber = 1;
    /**
     * The keyword of the last refreshing load, so loading more stays in the same mode.
     */
    private String currentKeyword;

    /**
     * Set only by locateThenLoad; it is (-1, -1) when locating gave no usable fix.
     */
    private LatLng location;
    private long lastLocateTime;


    /**
     * Lets the nearby and search paths reuse one request method and handle only the result list.
     * It is not called on error.
     */
    private interface ResultCallback {
        void onResult(List<PinJianHospitalBean> list);
    }


    /**
     * When locating is needed, the load is deferred. locateThenLoad re-enters this method after
     * storing a fresh location and time, so the second pass goes straight to loading.
     */
    private void loadHospitals(final String word, final boolean refresh) {
        if (refresh) {
            // Only a refresh changes the keyword, so pull-up keeps paging through the last
            // refreshed query even if the search box was edited since.
            currentKeyword = word;
        }
        // The location is reused for three minutes before locating again
        if (this.location == null || System.currentTimeMillis() - this.lastLocateTime >= 180000L) {
            PermissionUtils.requestLocationPermission(this, new Runnable() {
                @Override
                public void run() {
                    locateThenLoad(word, refresh);
                }
            });
        } else if (TextUtils.isEmpty(word)) {
            // An empty or null keyword means browsing nearby hospitals.
            loadNearbyHospitals(refresh);
        } else {
            searchHospitals(word, refresh);
        }
    }

    /**
     * With results, both pull directions are allowed. With none, pulling is turned off and only a
     * new search can reload the list.
     */
    private void updateEmptyState(boolean hasHospitals) {
        if (hasHospitals) {
            tvEmptyTip.setVisibility(View.GONE);
            plvHospital.setMode(PullToRefreshBase.Mode.BOTH);
            return;
        }
        tvEmptyTip.setVisibility(View.VISIBLE);
        plvHospital.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void searchHospitals(String word, boolean refresh) {
        if (refresh) {
            searchPageNumber = 1;
        }
        requestHospitals(word, searchPageNumber, new ResultCallback() {
            @Override
            public void onResult(List<PinJianHospitalBean> results) {
                // The shown list is emptied only when the reply arrives, so old results stay
                // visible while the request is pending.
                if (refresh) {
                    displayedHospitals.clear();
                }
                // Example: a refresh for a word returns 20 hospitals and searchPageNumber goes
                // from 1 to 2. A later load-more that returns nothing leaves it at 2.
                if (results != null && results.size() > 0) {
                    searchPageNumber++;
                    displayedHospitals.addAll(results);
                }
                hospitalAdapter.notifyDataSetChanged();
                updateEmptyState(displayedHospitals.size() > 0);
            }
        });
    }

    private void requestHospitals(String keyword, int pageNum, final ResultCallback callback) {
        ResponseCallback<BaseResponse<List<PinJianHospitalBean>>> reqCallback = new ResponseCallback<BaseResponse<List<PinJianHospitalBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<List<PinJianHospitalBean>> response) {
                // The pull indicator is ended on both outcomes. Only success reaches the callback,
                // so on error the lists stay as they were.
                plvHospital.onRefreshComplete();
                callback.onResult(response.getResult());
            }

            @Override
            protected void onError(String errorMessage, String reasonCode, boolean cacheFailed) {
                plvHospital.onRefreshComplete();
            }
        };
        // The page size is fixed at 20; the nearby path passes an empty keyword.
        ClinicApiRequests.queryPJHospitals(location.latitude, location.longitude, keyword, pageNum, 20)
                .enqueue(reqCallback);
    }

    private void loadNearbyHospitals(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        requestHospitals("", pageNumber, new ResultCallback() {
            @Override
            public void onResult(List<PinJianHospitalBean> results) {
                if (refresh) {
                    // A nearby refresh resets both lists, including any search results on screen.
                    hospitals.clear();
                    displayedHospitals.clear();
                }
                if (results != null && results.size() > 0) {
                    pageNumber++;
                    hospitals.addAll(results);
                    displayedHospitals.addAll(results);
                }
                hospitalAdapter.notifyDataSetChanged();
                updateEmptyState(displayedHospitals.size() > 0);
            }
        });
    }

    private void locateThenLoad(final String keyword, final boolean refresh) {
        // The time is stamped when locating starts, not when it finishes.
        this.lastLocateTime = System.currentTimeMillis();
        LocationHelper.getInstance(WanjiaApplication.getAppContext()).startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // One fix is enough, so locating stops on the first callback.
                LocationHelper.stopLocation();
                if (location == null) {
                    PinJianHospitalChooseActivity.this.location = new LatLng(-1.0d, -1.0d);
                } else {
                    int locType = location.getLocType();
                    // Only these three location types are taken as a usable fix. Any other type,
                    // like a null location, stores (-1, -1), which is non-null, so the re-entered
                    // load goes ahead.
                    if (locType == 61 || locType == 65 || locType == 161) {
                        PinJianHospitalChooseActivity.this.location = new LatLng(location.getLatitude(), location.getLongitude());
                    } else {
                        PinJianHospitalChooseActivity.this.location = new LatLng(-1.0d, -1.0d);
                    }
                }

                loadHospitals(keyword, refresh);
            }
        });
    }

    private void initSearchView() {
        tsvHospital.setHint(R.string.pj_title_hospital_search);
        tsvHospital.setReturnView("", 0);
    }

    private void initListView() {
        // The level map is built here and cleared in onDestroy; the two calls are paired across
        // this screen's lifetime.
        PinJianHospitalBean.initHosLevelMap();
        hospitals = new ArrayList<>();
        displayedHospitals = new ArrayList<>();
        hospitalAdapter = new PinJianHospitalChooseAdapter(this, displayedHospitals);
        plvHospital.setAdapter(hospitalAdapter);
        plvHospital.setMode(PullToRefreshBase.Mode.BOTH);
        plvHospital.setOnRefreshListener(this);

        tsvHospital.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isEmpty, String searchKey) {

            }
        });


        tsvHospital.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                loadHospitals(keyword, true);
            }
        });

        plvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows added by the pull-to-refresh list are subtracted so the position
                // indexes displayedHospitals.
                int headerViewsCount = plvHospital.getRefreshableView().getHeaderViewsCount();
                PinJianHospitalBean hospitalBean = displayedHospitals.get(position - headerViewsCount);
                Intent intent = new Intent();
                intent.putExtra("INTENT_HOSPITAL_RESULT", hospitalBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pinjian_hospital_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initSearchView();
        initListView();
        showProgress();
        // A null keyword on the first load browses nearby hospitals.
        loadHospitals(null, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PinJianHospitalBean.clearLevelMap();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down uses whatever is in the search box now, and that text becomes the keyword for
        // later pull-ups.
        loadHospitals(tsvHospital.getEditTextContent(), true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadHospitals(currentKeyword, false);
    }


}
