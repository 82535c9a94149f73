/*
 * Drives the clinic's attendance setup screen: an on/off switch for clinic-wide ("general")
 * attendance and one for group attendance, the clinic's sign-in time and place, and a
 * pull-to-refresh list of attendance groups. onCreate asks the presenter for the saved switches,
 * the clinic location and the groups, and the presenter answers through the AttendanceSettingView
 * callbacks here. A switch tap goes through toggleSetting, a confirm dialog and a save on the
 * presenter, whose outcome returns to showSettingSaved with a state code. Any change of either
 * switch ends in updateSwitchState, so the rows it controls always follow the switches. EventBus
 * events and returning time/place screens trigger reloads.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.AttendanceGroupAdapter;
import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.bean.AttendanceSettingBean;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.bean.GeoLocationBean;
import com.braravan.clinic.app.presenter.AttendanceSettingPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.event.AttendanceGroupOpEvent;
import com.braravan.clinic.app.event.WifiAddEvent;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ObjectUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.AttendanceSettingView;
import com.braravan.clinic.app.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every presenter call casts the inherited presenter field to AttendanceSettingPresenter, the type
 * createPresenter builds.
 */
public class AttendanceSettingActivity extends PAMVPBaseActivity implements AttendanceSettingView {
    /**
     * These header views are looked up in initViews from the inflated header layout, so they are
     * not set until initViews has run.
     */
    SwitchButton switchGeneral;
    TextView tvTimeRange;
    TextView tvLocation;
    TextView tvCheatPrevent;
    Button btnSave;

    //分组考勤设置
    SwitchButton switchGroup;
    /**
     * Holds a reference to attendanceGroups, so showGroups changes that list in place and then
     * notifies the adapter.
     */
    AttendanceGroupAdapter groupAdapter;
    /**
     * Assigned by AttendanceSettingActivity_ViewBinding.
     */
    @BindView(R.id.lv_attendance_group) PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.tv_attendance_tips) TextView tvAttendanceTips;
    /**
     * tvEmptyTips and emptyView form the list footer; they are visible only while at least one
     * group is loaded.
     */
    TextView tvEmptyTips;
    View emptyView;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled, never
     * reassigned, or the list would keep showing the old data.
     */
    List<AttendanceGroupBean> attendanceGroups = new ArrayList<>();
    /**
     * Starts as an empty bean carrying only the clinic id; showLocation replaces it wholesale, and
     * it is what the time and place screens receive.
     */
    ClinicLocationBean clinicLocation = new ClinicLocationBean();

    /**
     * Used as the request code for the time and place screens (checked in onActivityResult) and,
     * with codeOpenGroup, to tell toggleSetting which switch was tapped.
     */
    private int codeOpenGeneral = 100;
    private int codeOpenGroup = 200;
    private int typeGeneral = 1;
    /**
     * Passed as the operation type when an existing group is opened for editing.
     */
    private int typeGroup = 2;


    /**
     * Static, so it outlives this screen and can be read from other classes; showLocation sets it
     * once the clinic has an address and both times.
     */
    public static boolean locationComplete;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_setting;
    }

    /**
     * The switches, time and place sit in a header above the group list; the tip about staff
     * without a group sits below it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.attendance_setting);
        View header = layoutInflater.inflate(R.layout.header_attendance_setting, null);
        switchGeneral = (SwitchButton) header.findViewById(R.id.switch_general);
        tvTimeRange = (TextView) header.findViewById(R.id.tv_time_range);
        tvLocation = (TextView) header.findViewById(R.id.tv_location);
        tvCheatPrevent = (TextView) header.findViewById(R.id.tv_cheat_prevent);
        switchGroup = (SwitchButton) header.findViewById(R.id.switch_group);
        btnSave = (Button) header.findViewById(R.id.btn_save);
        // The header here and the footer in initEmptyView are both added before setAdapter, which
        // older ListView versions require.
        mPullToRefreshListView.getRefreshableView().addHeaderView(header);
        initEmptyView();
        groupAdapter = new AttendanceGroupAdapter(this, attendanceGroups);
        mPullToRefreshListView.setAdapter(groupAdapter);
        initPullToRefresh();
        // Must follow the adapter's creation, since it sets the adapter's edit listener.
        initListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the loads so the bean passed on has a clinic id even if no location arrives;
        // showLocation later replaces the bean.
        clinicLocation.clinicId = UserSession.getInstance().getClinicId();
        // Three independent requests; each answer comes back through its own view callback
        // (showSetting, showLocation, showGroups).
        AttendanceSettingPresenter settingPresenter = (AttendanceSettingPresenter) presenter;
        settingPresenter.loadAttendanceConfig();
        settingPresenter.loadClinicLocation();
        settingPresenter.loadAttendanceGroups();
    }

    protected AttendanceSettingPresenter createPresenter() {
        return new AttendanceSettingPresenter(this);
    }

    protected WeakViewPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showSetting(AttendanceSettingBean data) {
        hideProgress();
        if (data != null) {
            if (1 == data.openGeneral) {
                switchGeneral.setChecked(true);
            } else if (1 == data.openGroup) {
                switchGroup.setChecked(true);
            }
        }
        updateSwitchState();
    }

    // state: 16/17 turn general/group attendance on, 18/19 turn it off
    @Override
    public void showSettingSaved(final AttendanceSettingBean data, boolean success, int state) {
        hideProgress();

        if (!success) {
            if (state == 16) {
                showToast(R.string.tips_attendance_setting_failed);
                switchGeneral.setChecked(false);
            } else if (state == 17) {
                showToast(R.string.tips_attendance_setting_failed);
                switchGroup.setChecked(false);
            } else if (state == 18) {
                showToast(R.string.tips_attendance_setting_failed);
                switchGeneral.setChecked(true);
            } else if (state == 19) {
                showToast(R.string.tips_attendance_setting_failed);
                switchGroup.setChecked(true);
            }
        } else {
            tvAttendanceTips.setVisibility(View.VISIBLE);
            if (state == 16) {
                showToast(R.string.tips_attendance_setting_success);
                switchGeneral.setChecked(true);
                switchGroup.setChecked(false);
            } else if (state == 17) {
                showToast( R.string.tips_attendance_setting_success);
                switchGroup.setChecked(true);
                switchGeneral.setChecked(false);
            } else if (state == 18) {
                showToast(R.string.tips_attendance_setting_success);
                switchGeneral.setChecked(false);
            } else if (state == 19) {
                showToast(R.string.tips_attendance_setting_success);
                switchGroup.setChecked(false);
            }
        }

        updateSwitchState();
    }

    @Override
    public void showLocation(ClinicLocationBean clinicLocation) {
        // Replaces the whole bean, so later taps on the time or place rows pass the reloaded
        // values.
        this.clinicLocation = clinicLocation;

        // The row is updated only when both times are present; with begin "08:00" and end "18:00"
        // it reads "08:00 - 18:00" followed by DateUtils' duration text.
        if (!TextUtils.isEmpty(clinicLocation.beginTime) && !TextUtils.isEmpty(clinicLocation.endTime)){
            final String durationStr =  DateUtils.getDurationText(clinicLocation.beginTime, clinicLocation.endTime);
            tvTimeRange.setText(clinicLocation.beginTime + " - " + clinicLocation.endTime + durationStr);
        }

        // Without a geo location or place name the row keeps its previous text.
        if (!ObjectUtils.isNull(clinicLocation.getGeoLocation()) && !StringUtils.isEmpty(clinicLocation.getGeoLocation().getName())){
            tvLocation.setText(clinicLocation.getGeoLocation().getName());
        }

        GeoLocationBean locationBean = clinicLocation.geoLocation;

        // locationComplete becomes true once there is a geo location with an address and both
        // sign-in times.
        if (locationBean != null && !TextUtils.isEmpty(locationBean.getAddress()) && !TextUtils.isEmpty(locationBean.getAddress()) && !TextUtils.isEmpty(locationBean.getAddress()) &&
                !TextUtils.isEmpty(clinicLocation.beginTime)
                && !TextUtils.isEmpty(clinicLocation.endTime)){
            locationComplete = true;
        }

        // setCompoundDrawables draws nothing for a drawable without bounds, hence the explicit
        // setBounds to its minimum size.
        if(clinicLocation.hasWifiSetting){
            Drawable drawable = ContextCompat.getDrawable(AttendanceSettingActivity.this,R.drawable.wifi_item);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvLocation.setCompoundDrawables(null,null,drawable,null);
        }else{
            tvLocation.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public void showGroups(List<AttendanceGroupBean> groups) {

        // Clearing first means a null or empty answer leaves the list empty.
        attendanceGroups.clear();

        // With groups present the staff list is also requested; its answer fills the footer text
        // through showStaffGroups.
        if (groups == null || ListUtils.isEmpty(groups)) {
            tvEmptyTips.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            ((AttendanceSettingPresenter)presenter).loadClinicStaff();
            tvEmptyTips.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            attendanceGroups.addAll(groups);
        }

        groupAdapter.notifyDataSetChanged();

    }

    @Override
    public void showStaffGroups(Map<String ,List<ClinicStaffBean>> staffGroups,String groupId){
        if(staffGroups == null || staffGroups.size() == 0){
            return;
        }

        String names = "";
        List<ClinicStaffBean> allList = new ArrayList<>();
        Iterator it = staffGroups.keySet().iterator();
        while (it.hasNext()){
            String key = (String)it.next();
            final List<ClinicStaffBean> tempList = staffGroups.get(key);

            if(tempList == null || tempList.size() == 0){
                continue;
            }
            // Loops over a copy, since removing from the list being indexed would skip the element
            // after each removed one.
            final List<ClinicStaffBean> oldList = new ArrayList<>(tempList);
            for(int i = 0; i < oldList.size(); i++){

                if("0".equals((oldList.get(i)).relationIsValid) && !"1".equals((oldList.get(i)).regFlag)){
                    tempList.remove(oldList.get(i));
                }
            }
            allList.addAll(tempList);

        }

        if(allList.size() > 0){
            for(ClinicStaffBean bean : allList){
                if(bean.attendanceGroupId  == null)
                    names = names + bean.employeeName + " ";
            }
        }

        // names is passed as the format argument; it keeps a trailing space and is empty when
        // every staff member has a group.
        tvEmptyTips.setText(WanjiaApplication.getAppContext().getString(R.string.no_attendance_member,names));

    }

    /**
     * POSTING runs the handler on the thread that posted the event, and it touches views, so the
     * event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AttendanceGroupOpEvent event) {
        tvAttendanceTips.setVisibility(View.VISIBLE);
        ((AttendanceSettingPresenter)presenter).loadAttendanceGroups();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(WifiAddEvent event) {
        tvAttendanceTips.setVisibility(View.VISIBLE);
        if("0".equals(event.getAttendanceGroupId())){
            ((AttendanceSettingPresenter)presenter).loadClinicLocation();
        }else{
            if(!TextUtils.isEmpty(event.getAttendanceGroupId())){
                ((AttendanceSettingPresenter)presenter).loadAttendanceGroups();
            }
        }
    }



    /**
     * The clinic-wide time and place can be changed only while general attendance is on; new
     * groups can be added only while group attendance is on.
     */
    private void updateSwitchState() {
        tvTimeRange.setEnabled(switchGeneral.isChecked());
        tvLocation.setEnabled(switchGeneral.isChecked());
        btnSave.setVisibility(switchGroup.isChecked() ? View.VISIBLE : View.GONE);
    }


    private void initPullToRefresh() {
        // Pulling down reloads the groups; there is no paging.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ((AttendanceSettingPresenter) presenter).loadAttendanceGroups();
                // Called right away, so the indicator closes without waiting for the reload to
                // answer.
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    private void initListeners() {
        // The time, place and add-group rows follow each switch as it changes (taps, a cancelled
        // confirm, or a loaded/saved state).
        switchGeneral.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                updateSwitchState();
            }
        });
        switchGroup.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                updateSwitchState();
            }
        });
        // A tap flips the switch before the listener runs, so isChecked is the wanted state.
        switchGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSetting(switchGeneral.isChecked(), codeOpenGeneral);
            }
        });
        switchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSetting(switchGroup.isChecked(), codeOpenGroup);
            }
        });
        tvTimeRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clinicLocation goes to the time screen with codeOpenGeneral as the request code,
                // so a RESULT_OK return reloads the location in onActivityResult.
                AttendanceTimeSettingActivity.start(AttendanceSettingActivity.this, clinicLocation, codeOpenGeneral, true);
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GDMapSelectSignPlaceActivity.launch(AttendanceSettingActivity.this, clinicLocation, codeOpenGeneral, true);
            }
        });
        // The clinic's rule against signing in for others (one account a phone, or a bound phone).
        tvCheatPrevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.launch(AttendanceSettingActivity.this, AttendanceCheatPreventActivity.class);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null group with defaultOpType opens the screen for a new group; the current
                // group count goes in the slot the edit path uses for the position.
                AddAttendanceGroupActivity.start(AttendanceSettingActivity.this, null, AddAttendanceGroupActivity.defaultOpType,
                        attendanceGroups.size(), switchGroup.isChecked());
            }
        });
        groupAdapter.setOnEditClickListener(new AttendanceGroupAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                // position indexes attendanceGroups, the adapter's backing list.
                AddAttendanceGroupActivity.start(AttendanceSettingActivity.this, attendanceGroups.get(position), typeGroup,
                        position, switchGroup.isChecked());
            }
        });
    }

    /**
     * Turning one mode on turns the other off (16/17); turning one off leaves the other as it is
     * (18/19). Each change is confirmed first; cancelling puts the tapped switch back.
     * showSettingSaved puts the switch back if the change fails.
     */
    private void toggleSetting(final boolean wanted, int codeOpenWanted) {
        final AttendanceSettingPresenter settingPresenter = (AttendanceSettingPresenter) presenter;
        if (codeOpenWanted == codeOpenGeneral) {
            CommonDialog.ButtonClickListener cancel = new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    // !wanted is the state the switch had before the tap.
                    switchGeneral.setChecked(!wanted);
                }
            };
            if (wanted) {
                confirmToggle(R.string.confirm_open_general_attendance, cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        settingPresenter.loadAttendanceSetting(1, 0, 16);
                    }
                });
            } else {
                confirmToggle(R.string.confirm_close_general_attendance, cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        settingPresenter.loadAttendanceSetting(0, switchGroup.isChecked() ? 1 : 0, 18);
                    }
                });
            }
        } else {
            CommonDialog.ButtonClickListener cancel = new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    switchGroup.setChecked(!wanted);
                }
            };
            if (wanted) {
                confirmToggle(R.string.confirm_open_group_attendance, cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        settingPresenter.loadAttendanceSetting(0, 1, 17);
                    }
                });
            } else {
                confirmToggle(R.string.confirm_close_group_attendance, cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        settingPresenter.loadAttendanceSetting(switchGeneral.isChecked() ? 1 : 0, 0, 19);
                    }
                });
            }
        }
    }

    /**
     * The dialog shows contentRes as its message; cancel and confirm run when their buttons are
     * tapped.
     */
    private void confirmToggle(int contentRes, CommonDialog.ButtonClickListener cancel, CommonDialog.ButtonClickListener confirm) {
        CommonDialog.newInstance().setContentRes(contentRes)
                .setCancelButtonRes(R.string.cancel, cancel)
                .setConfirmButtonRes(R.string.confirm, confirm)
                .showInActivity(this);
    }

    private void initEmptyView() {
        // Hidden at first; showGroups reveals it when groups exist.
        emptyView = layoutInflater.inflate(R.layout.footer_attendance_group_tips, null);
        tvEmptyTips = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        tvEmptyTips.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mPullToRefreshListView.getRefreshableView().addFooterView(emptyView);
    }

    /**
     * The clinic's time or place was changed: reload it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results change nothing here.
        if (resultCode == RESULT_OK && requestCode == codeOpenGeneral) {
            ((AttendanceSettingPresenter) presenter).loadClinicLocation();
        }
    }
}
