/*
 * Lists the clinics the logged-in staff member works at and lets them move to another. onCreate
 * binds the views, sets the title, builds an empty clinics list behind the adapter and starts
 * loadClinicInfo, whose callback refills that same list and refreshes the adapter. A tap on a row
 * does one of two things. If the row is the session's current clinic, the screen closes. Otherwise
 * switchClinic posts the new binding and, on success, writes the clinic into the session's staff
 * info, raises the NEED_GET_EMPLOYEE flag, posts a RefreshUserInfoEvent and closes. The adapter,
 * the load callback and the click listener all share the clinics list.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.InnerStaffSwitchClinicAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.InnerStaffClinicInfoBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RefreshUserInfoEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.InnerStaffClinicInfoResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部人员切换所在诊所（诊所选择页面）（执业诊所展示）
 */

public class InnerStaffSwitchClinicActivity extends PASwipeBackActivity {
    /**
     * Pull-to-refresh is switched off in setUpViews, so this list only scrolls and takes taps.
     */
    @BindView(R.id.lv_practice_place)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Created once in setUpViews and passed to the adapter. loadClinicInfo changes it in place
     * with clear and addAll rather than assigning a new list, and the click listener indexes into
     * it.
     */
    private List<InnerStaffClinicInfoBean> clinics;
    private InnerStaffSwitchClinicAdapter clinicAdapter;

    Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inner_staff_switch_clinic;
    }

    //切换内部人员所在诊所
    public void switchClinic(String clinicId, final String clinicName, final String clinicMobile, final String clinicPhone) {
        // Sends the login's casUuid with the chosen clinicId. The session, the flag and the event
        // below change only after the server reports success.
        ClinicApiRequests.postClinicStaffBinding(UserSession.getInstance().getLoginInfo().casUuid, clinicId).enqueue(new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> returnObject) {
                // With no staff info in the session the fields are not updated, but the flag, the
                // event and finish still follow.
                if(UserSession.getInstance().getInnerStaffInfo() != null){
                    UserSession.getInstance().getInnerStaffInfo().clinicId = clinicId;
                    UserSession.getInstance().getInnerStaffInfo().clinicName = clinicName;
                    UserSession.getInstance().getInnerStaffInfo().clinicMobile = clinicMobile;
                    UserSession.getInstance().getInnerStaffInfo().clinicPhone = clinicPhone;
                    // Hands the changed object back through setInnerStaffInfo so the session's
                    // setter runs with the new clinic fields.
                    UserSession.getInstance().setInnerStaffInfo(UserSession.getInstance().getInnerStaffInfo());

                }
                // Set before the event is posted, so a listener reacting to the refresh already
                // sees the flag as true.
                PrefsHelper.putBoolean(PrefsHelper.NEED_GET_EMPLOYEE, true);
                //刷新用户信息
                EventBusUtil.post(new RefreshUserInfoEvent(2));
                finish();
            }

            // A failed switch is ignored here: the screen stays open and the session keeps the old
            // clinic.
            @Override
            protected void onError(String code, String msg, boolean isServerResponse) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("切换执业诊所");
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    public void setUpViews() {
        clinics = new ArrayList<>();
        clinicAdapter = new InnerStaffSwitchClinicAdapter(this);
        clinicAdapter.setData(clinics);

        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshListView.setAdapter(clinicAdapter);

        // listview点击切换所在诊所
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats position 0 as the list's header row, so rows count from 1: a tap
                // at position 3 reads clinics.get(2).
                int index = position - 1;
                // Taps at or beyond clinics.size(), such as a position past the last clinic, do
                // nothing.
                if (index < clinics.size()) {
                    InnerStaffClinicInfoBean clinicInfoBean = clinics.get(index);
                    String clinicIdOfUser = UserSession.getInstance().getClinicId();
                    // A clinic with a null clinicId never matches and goes through switchClinic.
                    // Choosing the current clinic closes the screen without a request.
                    if(clinicInfoBean.clinicId != null && clinicInfoBean.clinicId.equals(clinicIdOfUser)){ //当前诊所，不用切换
                        finish();
                    }else{
                        //切换诊所
                        switchClinic(clinicInfoBean.clinicId, clinicInfoBean.clinicName, clinicInfoBean.mobile, clinicInfoBean.phone);
                    }
                }
            }
        });

        // Runs after the adapter and the listener are in place, so the result lands in a list that
        // is already shown.
        loadClinicInfo();
    }


    public void loadClinicInfo(){
        ClinicApiRequests.queryInnerStaffClinicInfo(UserSession.getInstance().getLoginInfo().casUuid).enqueue(new ResponseCallback<InnerStaffClinicInfoResponse>() {
            @Override
            protected void onSuccess(InnerStaffClinicInfoResponse returnObject) {
                // Clearing first makes a reload replace rather than append. A null result leaves
                // the list empty, while an error, with its empty onError, leaves the list as it
                // was.
                clinics.clear();
                if (returnObject.getResult() != null) {
                    clinics.addAll(returnObject.getResult());
                }
                clinicAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String code, String msg, boolean isServerResponse) {

            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setUpViews, which uses mPullToRefreshListView.
        ButterKnife.bind(this);

        context = this;

        initViews();
        setUpViews();    //初始化自定义布局view
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
