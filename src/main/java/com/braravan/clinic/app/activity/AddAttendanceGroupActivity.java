/*
 * Creates a new attendance group, or edits one when a group bean arrives in the intent. In edit
 * mode the bean fills the name, place, time and staff, and the title bar adds a delete button. The
 * place, time and staff rows open picker screens under separate request codes. onActivityResult
 * merges what they return into the shared location bean and staffList. Saving checks the name and
 * time, asks for confirmation when no staff are chosen, and then submits the group. Save and
 * delete share a callback that posts AttendanceGroupOpEvent and closes the screen. A WifiAddEvent
 * shows or clears a wifi icon beside the place name.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.model.response.AddAttendGroupResponse;
import com.braravan.clinic.app.event.AttendanceGroupOpEvent;
import com.braravan.clinic.app.event.WifiAddEvent;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAttendanceGroupActivity extends PASwipeBackActivity {
    public static int sRequestCode = 0;
    public static int defaultOpType=1;
    @BindView(R.id.pls_set_location_name)
    TextView mLocationName;
    @BindView(R.id.pls_set_time)
    TextView mTimeSpan;
    @BindView(R.id.tv_staff_group)
    TextView mStaffGroup;
    @BindView(R.id.edt_group_name)
    EditText mGroupName;
    /**
     * Null means a new group is being created. It is read from the intent in onCreate.
     */
    AttendanceGroupBean attendanceGroup;
    /**
     * The three request codes tell onActivityResult which picker returned.
     */
    private int timeRequestCode = 100;
    private int addressRequestCode = 200;
    private int nameRequestCode = 300;
    /**
     * One bean carries both the place (geoLocation) and the time fields. It is passed to both
     * pickers and submitted whole.
     */
    ClinicLocationBean location = new ClinicLocationBean();
    private List<ClinicStaffBean> staffList = new ArrayList<>();
    private int groupIndex = 0;
    /**
     * Mirrors staffList.size() as of the last showStaff call; checkInput relies on it.
     */
    private int selectedCount = 0;
    /**
     * Holds the edited group's id, not its name, or null when creating. Being public static, it is
     * shared across instances and readable from other classes; setupViews sets it on each launch.
     */
    public static String currentGroupName;
    private Boolean groupChecked;

    /**
     * Each member is copied into a ClinicStaffBean and appended to staffList, which is not cleared
     * first; onCreate is the only caller.
     */
    private void setupViews() {
        // 编辑已有分组时带出名称、地点、时间和人员
        if (attendanceGroup == null) {
            currentGroupName = null;
            return;
        }
        currentGroupName = attendanceGroup.attendanceGroupId;
        mGroupName.setText(attendanceGroup.attendanceGroupName);
        location.geoLocation = attendanceGroup.attendanceLocation;
        if (location.geoLocation != null) {
            mLocationName.setText(location.geoLocation.getName());
        }
        if (attendanceGroup.attendanceTime != null) {
            location.beginTime = attendanceGroup.attendanceTime.beginTime;
            location.endTime = attendanceGroup.attendanceTime.endTime;
            location.workDate = attendanceGroup.attendanceTime.workDate;
            showTimeSpan();
        }
        if (attendanceGroup.attendanceMembers != null) {
            for (AttendanceGroupBean.AttendanceMembers member : attendanceGroup.attendanceMembers) {
                ClinicStaffBean staff = new ClinicStaffBean();
                staff.userId = member.userId;
                staff.employeeName = member.employeeName;
                staff.attendanceGroupId = member.attendanceGroupId;
                staffList.add(staff);
            }
            showStaff();
        }
    }

    /**
     * For example, begin 09:00 and end 18:00 show as "09:00 - 18:00".
     */
    private void showTimeSpan() {
        mTimeSpan.setText(location.beginTime + " - " + location.endTime);
    }

    /**
     * For example, staff A and B show as "A、B" with a count of 2; an empty list shows empty text
     * and sets the count to 0.
     */
    private void showStaff() {
        selectedCount = staffList.size();
        StringBuilder names = new StringBuilder();
        for (ClinicStaffBean staff : staffList) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(staff.employeeName);
        }
        mStaffGroup.setText(names.toString());
    }

    private void submitGroup() {
        // 人员以userId逗号分隔提交
        StringBuilder userIds = new StringBuilder();
        for (ClinicStaffBean staff : staffList) {
            if (userIds.length() > 0) {
                userIds.append(",");
            }
            userIds.append(staff.userId);
        }
        String groupId = attendanceGroup != null ? attendanceGroup.attendanceGroupId : null;
        ClinicApiRequests.addAttendanceGroup(UserSession.getInstance().getClinicId(), groupId,
                mGroupName.getText().toString().trim(), location, userIds.toString())
                .enqueue(groupSavedCallback());
    }

    /** Saving and deleting a group end alike: the list is told and the screen closes. */
    private ResponseCallback<AddAttendGroupResponse> groupSavedCallback() {
        return new ResponseCallback<AddAttendGroupResponse>() {
            @Override
            protected void onSuccess(AddAttendGroupResponse response) {
                // Progress is hidden on both paths. The event lets listening screens refresh
                // before this one finishes.
                hideProgress();
                showToast(R.string.tips_attendance_setting_success);
                EventBusUtil.post(new AttendanceGroupOpEvent());
                finish();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean showError) {
                hideProgress();
                showToast(errorMessage);
            }
        };
    }

    /**
     * Checks run in order: name, then time, then staff. An empty staff list also returns false,
     * because the dialog's confirm button shows progress and submits on its own; the caller must
     * not submit a second time.
     */
    private boolean checkInput() {
        if (mGroupName.getText().toString().trim().length() == 0) {
            showToast(R.string.toast_attendance_group_name_empty_tip);
            return false;
        }
        if (location.beginTime == null || location.endTime == null) {
            showToast(R.string.not_selected_time_schedule_hint);
            return false;
        }
        if (selectedCount == 0) {
            // A group without staff is saved only once the user confirms it.
            CommonDialog.newInstance().setContentRes(R.string.confirm_save_group_without_member)
                    .setCancelButtonRes(R.string.cancel, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            showProgress();
                            submitGroup();
                        }
                    })
                    .showInActivity(this);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_attendance_group;
    }

    /**
     * The bundle keys match what onCreate reads. This overload omits group_num and group_checked,
     * so onCreate falls back to 0 and false.
     */
    public static void start(Activity activity, AttendanceGroupBean data, int opType) {
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putSerializable("attendance_bean",data);
        }
        bundle.putInt("group_op_type", opType);
        ActivityNavigator.startWithBundle(activity, AddAttendanceGroupActivity.class, bundle);
    }
    public static void start(Activity activity, AttendanceGroupBean data, int opType, int groupNum, boolean isChecked) {
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putSerializable("attendance_bean",data);
        }
        bundle.putInt("group_op_type", opType);
        bundle.putInt("group_num", groupNum);
        bundle.putBoolean("group_checked",isChecked);
        ActivityNavigator.startWithBundle(activity, AddAttendanceGroupActivity.class, bundle);
    }
    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        attendanceGroup = (AttendanceGroupBean) getIntent().getSerializableExtra("attendance_bean");
        groupIndex = getIntent().getIntExtra("group_num", 0);
        groupChecked = getIntent().getBooleanExtra("group_checked", false);
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, which writes into the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * The title switches between add and edit. The delete button and its confirmation dialog are
     * set up only in edit mode.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(attendanceGroup == null ? R.string.add_attendance_group_title : R.string.edit_attendance_group_title);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (attendanceGroup == null) {
            return;
        }
        // 编辑已有分组时右上角可删除该分组，先弹窗确认
        titleBar.setRightBtnText(R.string.delete);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialog.newInstance().setContentRes(R.string.confirm_delete)
                        .setCancelButtonRes(R.string.cancel, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                showProgress();
                                // Delete reuses the save callback, so success gives the same
                                // toast, event and finish.
                                ClinicApiRequests.deleteAttendanceGroup(UserSession.getInstance().getClinicId(),
                                        attendanceGroup.attendanceGroupId)
                                        .enqueue(groupSavedCallback());
                            }
                        })
                        .showInActivity(AddAttendanceGroupActivity.this);
            }
        });
    }

    /**
     * The three row ids open pickers and hand them the current location or staff list. Only
     * btn_save continues, and only after checkInput passes.
     */
    @OnClick({R.id.rl_attendance_address, R.id.rl_attendance_time, R.id.rl_attendance_name, R.id.btn_save})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_save) {
            switch (id) {
                case R.id.rl_attendance_address:
                    GDMapSelectSignPlaceActivity.launch(this, location, addressRequestCode, false);
                    return;
                case R.id.rl_attendance_name:
                    AddAttendanceGroupItemfActivity.launch(this, staffList, nameRequestCode);
                    return;
                case R.id.rl_attendance_time:
                    AttendanceTimeSettingActivity.start(this, location, timeRequestCode, false);
                    return;
                default:
                    return;
            }
        }
        if (!checkInput()) {
            return;
        }
        showProgress();
        submitGroup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == timeRequestCode) {
            // Only the time fields are merged, so the chosen place is kept.
            ClinicLocationBean time = (ClinicLocationBean) data.getSerializableExtra("intent_extra_data");
            if (time != null) {
                location.beginTime = time.beginTime;
                location.endTime = time.endTime;
                location.workDate = time.workDate;
                showTimeSpan();
            }
        } else if (requestCode == addressRequestCode) {
            ClinicLocationBean place = (ClinicLocationBean) data.getSerializableExtra("intent_extra_data");
            if (place != null && place.geoLocation != null) {
                location.geoLocation = place.geoLocation;
                mLocationName.setText(place.geoLocation.getName());
            }
        } else if (requestCode == nameRequestCode) {
            // The staff list is replaced wholesale. If the picker returns no list, staffList ends
            // up empty and selectedCount becomes 0.
            List<ClinicStaffBean> selected = (List<ClinicStaffBean>) data.getSerializableExtra("intent_extra_data");
            staffList.clear();
            if (selected != null) {
                staffList.addAll(selected);
            }
            showStaff();
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(WifiAddEvent event) {
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // dimensions first. Any other event removes the icon.
        if (event != null && event.isRealAdd()) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.wifi_item);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mLocationName.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            mLocationName.setCompoundDrawables(null, null, null, null);
        }
    }
}
