/*
 * Manages the Wi-Fi networks allowed for attendance check-in, shown as removable rows and capped
 * at three. The list arrives in the launch bundle, and each entry becomes a row. The add row opens
 * the scan list screen with request 1, and a returned network becomes both a new row and a new
 * entry in wifiList. Rows and wifiList are kept in step by hand, so deleting a row removes the
 * matching entry. save sends the list as JSON together with the clinic id and an attendance type,
 * then posts a WifiAddEvent on success.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.WifiSaveBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.WifiAddEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttendanceWifiActivity  extends PASwipeBackActivity {
    @BindView(R.id.wifi_container)
    LinearLayout llwifiContainer;
    @BindView(R.id.ll_add_wifi)
    LinearLayout llAddWifiBtn;
    /**
     * The entries sent on save; they are also handed to the scan screen so networks already chosen
     * are hidden there. The list may be null until an add or a save replaces it.
     */
    List<WifiSaveBean> wifiList = new ArrayList<>();
    boolean isFixedAttendance;
    private String attendanceType;

    /**
     * The list travels through the bundle as Serializable, so it must be a serializable List such
     * as ArrayList, or the cast throws.
     */
    public static void start(Activity activity, boolean isFixed,List<WifiSaveBean> wifiList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFixedAttendance",isFixed);
        bundle.putSerializable("Wifi_Save_Bean", (Serializable) wifiList);
        ActivityNavigator.start(activity, AttendanceWifiActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_attend_wifi;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.WIFI_location_select_title);
    }

    private void addWifiItem(final String wifiName, final String wifiMac){
        final View wifiInfo = LayoutInflater.from(this).inflate(R.layout.view_wifi_info_item, null);
        ImageView imgDel = wifiInfo.findViewById(R.id.img_wifi_del);
        TextView wifiNameView = wifiInfo.findViewById(R.id.tv_wifi_name_item);
        TextView wifiMacView = wifiInfo.findViewById(R.id.tv_wifi_mac_item);
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and its network go; a place for another one opens again.
                llwifiContainer.removeView(wifiInfo);
                // Only the first entry matching both MAC and name is removed, so deleting one row
                // drops one entry even when duplicates exist.
                if (wifiList != null) {
                    for (int i = 0; i < wifiList.size(); i++) {
                        if (TextUtils.equals(wifiList.get(i).getUniqueCode(), wifiMac)
                                && TextUtils.equals(wifiList.get(i).getName(), wifiName)) {
                            wifiList.remove(i);
                            break;
                        }
                    }
                }
                llAddWifiBtn.setVisibility(View.VISIBLE);
            }
        });
        wifiMacView.setText(wifiMac);
        wifiNameView.setText(wifiName);
        llwifiContainer.addView(wifiInfo);
        // The add row is hidden once the container holds three rows; deleting a row shows it
        // again.
        if(llwifiContainer.getChildCount() == 3)//最多3个wifi
            llAddWifiBtn.setVisibility(View.GONE);
    }
    private void initData(){
        // A missing flag counts as fixed attendance.
        isFixedAttendance = IntentUtils.getBooleanExtra(getIntent(), "isFixedAttendance", true);
        // Each saved network gets a row; a null extra leaves wifiList null and the screen empty.
        wifiList = (List<WifiSaveBean>)IntentUtils.getSerializableExtra(getIntent(), "Wifi_Save_Bean");
        if(wifiList != null){
            for(WifiSaveBean wifi : wifiList){
                addWifiItem(wifi.getName(),wifi.getUniqueCode());
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the scan list screen, which always sets both extras when it returns
        // RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String wifiMac = data.getStringExtra("wifi_mac");
                String wifiName = data.getStringExtra("wifi_name");
                addWifiItem(wifiName,wifiMac);
                // wifiList can still be null here when the screen was opened without a list.
                if(wifiList == null){
                    wifiList = new ArrayList<>();
                }
                wifiList.add(new WifiSaveBean(wifiName,wifiMac));
            }

        }
    }
    @OnClick({R.id.btn_save, R.id.ll_add_wifi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.ll_add_wifi:
                Bundle bundle = new Bundle();
                // The current list lets the scan screen leave out networks already added.
                bundle.putSerializable("selected_wifi_list", (Serializable) wifiList);
                ActivityNavigator.startForResult(this, AttendanceWifiListActivity.class, bundle, 1);
                break;
        }
    }

    private void save(){
        // A null list is sent as an empty one, which Gson writes as "[]".
        if(wifiList == null){
            wifiList = new ArrayList<>();
        }
        // Fixed attendance uses type "0"; otherwise the group name held in a static field of
        // AddAttendanceGroupActivity is the type, and the same value goes into the event.
        attendanceType = isFixedAttendance ? "0": AddAttendanceGroupActivity.currentGroupName;
        String clinicId = UserSession.getInstance().getClinicId();
        String wifiInfo = new Gson().toJson(wifiList);

        ResponseCallback<BaseResponse<String>> responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if(response != null){
                    showToast("保存成功!");
                    // The event carries whether any network remains, so saving after deleting the
                    // last row reports false; the screen itself stays open.
                    EventBusUtil.post(new WifiAddEvent(attendanceType,wifiList.size()>0));
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isEmptyResponse) {
                super.onError(errorCode, errorMessage, isEmptyResponse);
            }
        };
        ClinicApiRequests.saveWifiList(clinicId,attendanceType,wifiInfo).enqueue(responseCallback);
    }
}
