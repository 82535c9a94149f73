/*
 * Lets the doctor switch the active practice place. initView adds a non-selectable footer with a
 * manage button, attaches the adapter to the places list and calls loadPlaces, which fetches the
 * places for the login's casUuid and refills that list. Choosing another place rewrites the clinic
 * fields of the session's doctor info, clears the stored drug JSON, sets the flag to fetch
 * employees again, posts PracticeUpdateEvent and closes; choosing the current place only closes.
 * The manage button opens MyPracticePlaceActivity, and a RESULT_OK from it closes this screen too.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.SwitchWorkPlaceAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PracticeUpdateEvent;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换执业地点
 */

public class SwitchWorkPlaceActivity extends PASwipeBackActivity {
    @BindView(R.id.plv_work_address)
    ListView workAddressPtr;
    /**
     * onActivityResult has a parameter of the same name, so it compares against this field through
     * this.requestCode.
     */
    private final int requestCode = 1;
    private SwitchWorkPlaceAdapter adapter;
    private List<MyPracticePlaceBean> places;
    TextView manageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The title and back button are set before initView builds the list and starts loading.
        initViews();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_switch_work_address;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("切换执业地点");
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_switchPracticePlace";
    }

    public void initView() {
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_change_place, null);
        manageButton = (TextView) footer.findViewById(R.id.tv_manage);

        places = new ArrayList<>();
        adapter = new SwitchWorkPlaceAdapter(this);
        // Passing false makes the footer non-selectable, so the item listener does not handle it;
        // its manage button has its own listener.
        workAddressPtr.addFooterView(footer, null, false);
        adapter.setData(places);
        workAddressPtr.setAdapter(adapter);
        workAddressPtr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions at or past places.size() are ignored, so nothing past the data rows
                // indexes into places.
                if (position < places.size()){
                    //日志跟踪
                    AppDataSync.trackEvent(SwitchWorkPlaceActivity.this, "app_WP_switchPracticePlace_switch");
                    MyPracticePlaceBean myPracticePlaceBean = places.get(position);
                    String clinicId=UserSession.getInstance().getClinicId();
                    // A place with a null id never matches the session's clinic id, so it goes
                    // through the full switch.
                    if (myPracticePlaceBean.getId()!=null && myPracticePlaceBean.getId().equals(clinicId)){
                        finish();
                        return;
                    }
                    // The stored data and session are changed before the event is posted, so
                    // anything handling PracticeUpdateEvent already sees the new clinic.
                    PrefsHelper.remove(PrefsHelper.CM_DRUG_JSON);
                    UserSession.getInstance().getDoctorInfo().clinicId = myPracticePlaceBean.getId();
                    UserSession.getInstance().getDoctorInfo().clinicName = myPracticePlaceBean.getClinicName();
                    UserSession.getInstance().getDoctorInfo().clinicMobile = myPracticePlaceBean.getMobile();
                    UserSession.getInstance().getDoctorInfo().clinicPhone = myPracticePlaceBean.getPhone();
                    // Passes back the same object just edited, so the changed clinic fields go
                    // through the session's setter.
                    UserSession.getInstance().setDoctorInfo(UserSession.getInstance().getDoctorInfo());
                    PrefsHelper.putBoolean(PrefsHelper.NEED_GET_EMPLOYEE, true);
                    EventBusUtil.post(new PracticeUpdateEvent());
                    finish();
                }

            }
        });

        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The places are managed on their own screen; a RESULT_OK from it closes this one.
                startActivityForResult(new Intent(SwitchWorkPlaceActivity.this, MyPracticePlaceActivity.class), requestCode);
            }
        });
        loadPlaces();

    }

    public void loadPlaces() {
        ClinicApiRequests.queryMyPracticePlaces(UserSession.getInstance().getLoginInfo().casUuid).enqueue(new ResponseCallback<MyPracticePlaceAllResponse>() {
            @Override
            protected void onSuccess(MyPracticePlaceAllResponse response) {
                // Clearing first makes a reload replace the rows instead of appending; if the
                // result or its list is null the screen ends up empty.
                places.clear();
                if (response.getResult() != null && response.getResult().getList() != null) {
                    places.addAll(response.getResult().getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String code, String message, boolean hasNetwork) {
                // On failure places keeps its earlier contents and only the message is shown.
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the manage screen closes this one; any other result returns to the
        // list without reloading it.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
