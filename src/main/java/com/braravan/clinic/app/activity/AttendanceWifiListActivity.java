/*
 * Lists nearby Wi-Fi networks so the user can pick one to add for attendance. initData sets the
 * adapter and listeners, registers a receiver for scan-result broadcasts and starts a scan. Each
 * broadcast rebuilds scanResults, which the adapter shows, and clears any selection. At most one
 * row is selected at a time, and the confirm button, enabled only while a row is selected, returns
 * that row's BSSID and SSID to the caller. The receiver stays registered until onDestroy.
 */
package com.braravan.clinic.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.WifiListAdapter;
import com.braravan.clinic.app.bean.WifiSaveBean;
import com.braravan.clinic.app.bean.WifiScanResultBean;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AttendanceWifiListActivity extends PASwipeBackActivity{
    @BindView(R.id.ll_wifi_tips)
    LinearLayout mLinearLayout;
    @BindView(R.id.lv_wifi_list)
    PullToRefreshListView mPullToRefreshListView;
    WifiManager wifiManager;

    /**
     * Cleared and refilled rather than replaced, since the adapter was given this list object.
     */
    List<WifiScanResultBean> scanResults = new ArrayList<>();
    /**
     * Networks already added on the previous screen; their BSSIDs are left out of the list.
     */
    List<WifiSaveBean> savedWifiList;
    WifiListAdapter adapter;
    /**
     * The one selected row, or null; it is reset on every rebuild.
     */
    WifiScanResultBean selectedResult;
    /**
     * Every scan-results broadcast, including one for a scan not started here, rebuilds the list
     * and ends the pull-to-refresh indicator.
     */
    private BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                List<ScanResult> scanResultList = wifiManager.getScanResults();
                updateScanResults(scanResultList);
                adapter.notifyDataSetChanged();
                mPullToRefreshListView.onRefreshComplete();
            }
        };
    @Override
    protected int getLayoutId() {
        return R.layout.act_attend_wifi_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.WIFI_list_title);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.confirm);
        titleBar.setRightBtnEnabled(false);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing without a selection; otherwise the BSSID goes back as the
                // MAC and the SSID as the name.
                if(selectedResult!= null){
                    Intent intent = new Intent();
                    intent.putExtra("wifi_mac",selectedResult.mScanResult.BSSID);
                    intent.putExtra("wifi_name",selectedResult.mScanResult.SSID);

                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }

    private void initData() {

        adapter = new WifiListAdapter(this, scanResults);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions include the list's header views, so the header count is
                // subtracted before indexing scanResults.
                ListView listView = mPullToRefreshListView.getRefreshableView();
                int headerCount = listView.getHeaderViewsCount();
                WifiScanResultBean item = scanResults.get(position - headerCount);
                selectedResult = null;
                // Tapping the selected row clears every selection and disables confirm; tapping
                // any other row makes it the only selected one and enables confirm.
                if (item.isWifiSelected) {
                    for (WifiScanResultBean result : scanResults) {
                        result.isWifiSelected = false;
                    }
                    titleBar.setRightBtnEnabled(false);
                } else {
                    for (WifiScanResultBean result : scanResults) {
                        result.isWifiSelected = false;
                    }
                    item.isWifiSelected = true;
                    selectedResult = item;
                    titleBar.setRightBtnEnabled(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                scanWifi(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        savedWifiList = (List<WifiSaveBean>)IntentUtils.getSerializableExtra(getIntent(),"selected_wifi_list");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Registered before the first scan so its results are not missed; it is unregistered in
        // onDestroy.
        registerReceiver(wifiScanReceiver, intentFilter);

        scanWifi(false);
    }

    /**
     * startScan runs only when Wi-Fi is on; otherwise the tips layout is shown and this call
     * brings no results.
     */
    private void scanWifi(boolean needRefresh){
        if (wifiManager == null) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        }
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
            mLinearLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        if(needRefresh){
            mPullToRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Ends the pull indicator when no scan result has come in meanwhile.
                    mPullToRefreshListView.onRefreshComplete();
                }
            }, 500);
        }
    }
    /**
     * On KitKat and later a missing LOCATION_MODE setting counts as off; earlier versions treat an
     * empty allowed-provider list as off.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Location being off only triggers a toast; the scan started in initData is not held back.
        if(!isLocationEnabled()){
            ToastUtils.show("请开启位置信息开关");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiScanReceiver);
    }


    private void updateScanResults(List<ScanResult> scanResultList) {
        // The selection is cleared together with the rows, so confirm stays disabled until the
        // user picks again.
        this.scanResults.clear();
        selectedResult = null;
        titleBar.setRightBtnEnabled(false);

        // Sorts the strongest signal first: for levels -40 and -70, compare(-40, -70) returns -70
        // - (-40) = -30, so -40 comes first. This order makes the de-duplication below keep the
        // strongest access point.
        Collections.sort(scanResultList, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return o2.level - o1.level;
            }
        });
        for (ScanResult item : scanResultList) {
            if(TextUtils.isEmpty(item.SSID))
                continue;
            //已经添加的wifi不列在列表里面
            boolean isAdded = false;
            if(savedWifiList != null && savedWifiList.size() > 0){
                for(WifiSaveBean savedWifi:savedWifiList){
                    // Matched by BSSID only, so a saved network whose access point reports another
                    // BSSID still appears.
                    if(savedWifi.getUniqueCode().equals(item.BSSID)){
                        isAdded = true;
                        break;
                    }
                }
            }
            if(isAdded)
                continue;
            //wifi一样，MAC地址最后四位不同的去重，即为同一个无线路由的多ap，选择第一个即可，信号最强
            boolean isRepeatedWifi = false;
            for (WifiScanResultBean result : this.scanResults) {
                ScanResult scanResult = result.mScanResult;
                // Drops the last five characters of the BSSID, which is the final two octets in
                // the usual colon form. So "aa:bb:cc:dd:ee:01" and "aa:bb:cc:dd:ff:02" with the
                // same SSID count as one, and only the first, strongest one is kept.
                if (scanResult.SSID.equals(item.SSID) && scanResult.BSSID.substring(0, scanResult.BSSID.length() - 5).equals(item.BSSID.substring(0, scanResult.BSSID.length() - 5))) {
                    isRepeatedWifi = true;
                    break;
                }
            }
            if (!isRepeatedWifi) {
                this.scanResults.add(new WifiScanResultBean(item, false));
            }
        }
    }
}
