/*
 * Edits a clinic's attendance schedule: start time, off-duty time and the set of working days.
 * start() packs the bean and a flag into the launch bundle. onCreate binds the views, and initData
 * then snapshots the incoming values, fills in defaults and feeds the day chips. Chip taps toggle
 * day codes in workDays, and taps on either time open a wheel dialog that writes back into its
 * text view. On confirm, or on an accepted save prompt, saveAttendance rebuilds the bean from the
 * list and the texts, then returns it at once or uploads it first, depending on the flag.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.WeekdayAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.GeoLocationBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.TimeChooseWheelDialog;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 考勤时间设置
 */
public class AttendanceTimeSettingActivity extends PASwipeBackActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; the two text views also hold the times that end
     * up in the saved bean.
     */
    @BindView(R.id.tv_start_work_time)
    TextView tvStartWorkTime;
    @BindView(R.id.tv_off_duty_time)
    TextView tvOffDutyTime;
    @BindView(R.id.tcl_workday)
    TagCloudLayout tclWorkday;

    private WeekdayAdapter workDayAdapter;

    /**
     * The bean received from the caller; it is edited in place and handed back in the result
     * intent.
     */
    private ClinicLocationBean attendanceBean;
    /**
     * Copy of the incoming times and days, with nulls turned into empty strings, taken before
     * defaults are filled in; onBackPressed compares against it to decide whether to prompt.
     */
    private ClinicLocationBean originalBean = new ClinicLocationBean();

    /**
     * Each dialog is created on the first tap and reused, so its listener is set only once for the
     * life of the screen.
     */
    private TimeChooseWheelDialog startWorkDialog;
    private TimeChooseWheelDialog offDutyDialog;

    /**
     * Day codes as strings from "1" to "7", in the order they were added; they are joined with
     * commas to form workDate.
     */
    private List<String> workDays;
    /**
     * Decides whether saving goes through the server; initData overwrites this default with the
     * launch extra, which falls back to false when absent.
     */
    private boolean isFromBasicSettings = true;

    /**
     * A null bean starts no screen, so initData can rely on the extra being present when launched
     * through here.
     */
    public static void start(Activity activity, ClinicLocationBean attendanceBean, int requestCode, boolean isFromBasicSettings) {
        if (attendanceBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("attendance_bean", attendanceBean);
        bundle.putBoolean("isFromBasicSettings", isFromBasicSettings);
        ActivityNavigator.startForResult(activity, AttendanceTimeSettingActivity.class, bundle, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_time_set;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.attendance_time_setting);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_confirm);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAttendance();
            }
        });
    }

    private void initData() {
        workDays = new ArrayList<>(7);
        isFromBasicSettings = IntentUtils.getBooleanExtra(getIntent(), "isFromBasicSettings", false);
        attendanceBean = (ClinicLocationBean) IntentUtils.getSerializableExtra(getIntent(), "attendance_bean");



        // Nulls become empty strings first, so the snapshot below and the equals calls in
        // onBackPressed never meet null.
        if (attendanceBean.beginTime == null) {
            attendanceBean.beginTime = "";
        }
        if (attendanceBean.endTime == null) {
            attendanceBean.endTime = "";
        }
        if (attendanceBean.workDate == null) {
            attendanceBean.workDate = "";
        }

        originalBean.beginTime = attendanceBean.beginTime;
        originalBean.endTime = attendanceBean.endTime;
        originalBean.workDate = attendanceBean.workDate;

        // Empty values fall back to a 09:00 to 19:00 day on codes 2 to 6; only the live bean gets
        // these, and the snapshot keeps the received values.
        attendanceBean.beginTime = TextUtils.isEmpty(attendanceBean.beginTime) ? "09:00" : attendanceBean.beginTime;
        attendanceBean.endTime = TextUtils.isEmpty(attendanceBean.endTime) ? "19:00" : attendanceBean.endTime;
        attendanceBean.workDate = TextUtils.isEmpty(attendanceBean.workDate) ? "2,3,4,5,6" : attendanceBean.workDate;
        tvStartWorkTime.setText(attendanceBean.beginTime);
        tvOffDutyTime.setText(attendanceBean.endTime);

        String[] workDates = WanjiaApplication.getAppContext().getResources().getStringArray(R.array.attendance_work_days);
        // After the default above, workDate is never empty, so this branch always runs and
        // replaces the empty list with a mutable copy; Arrays.asList alone is fixed-size and would
        // throw on add or remove.
        if (!TextUtils.isEmpty(attendanceBean.workDate)) {
            String[] strings = attendanceBean.workDate.split(",");
            workDays = new ArrayList<>(Arrays.asList(strings));
        }

        workDayAdapter = new WeekdayAdapter(workDates, workDays);
        tclWorkday.setAdapter(workDayAdapter);
        tclWorkday.setItemClickListener(new TagCloudLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap selects or clears the day; position 6 is Sunday ("1"), the others "2".."7".
                String day = position == 6 ? "1" : String.valueOf(position + 2);
                // remove(Object) drops the first equal code and add appends, so the saved string
                // follows tap order: "2,3" followed by a tap at position 6 gives "2,3,1".
                if (workDays.contains(day)) {
                    workDays.remove(day);
                } else {
                    workDays.add(day);
                }
                workDayAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which writes to them and sets the chip adapter.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onBackPressed() {
        // Joins workDays with commas: every element but the last is followed by ",", and the last
        // is appended alone, so ["2","5"] gives "2,5" and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        int size = workDays.size();
        String split = "";
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                split = workDays.get(i);
            } else {
                sb.append(workDays.get(i));
                split = ",";
            }
            sb.append(split);
        }
        attendanceBean.workDate = sb.toString();

        // Times are read back from the text views, which hold whatever the wheel dialogs last
        // wrote.
        attendanceBean.beginTime = tvStartWorkTime.getText().toString();
        attendanceBean.endTime = tvOffDutyTime.getText().toString();

        // Leaves without asking only when all three values equal the snapshot taken before
        // defaults were applied; any difference opens the save prompt.
        if (originalBean.beginTime.equals(attendanceBean.beginTime) && originalBean.endTime.equals(attendanceBean.endTime) && originalBean.workDate.equals(attendanceBean.workDate)) {
            super.onBackPressed();
        } else {
            // "No" discards the edits and finishes; "Yes" goes through saveAttendance, which can
            // still stop on an empty day list and keep the screen open.
            CommonDialog.newInstance().setTitle("提示").setContent("是否保存修改内容?")
                    .setCancelButton("否", new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setConfirmButton("是", new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                            saveAttendance();
                        }
                    })
                    .showInActivity(this);
        }
    }

    private void saveAttendance() {

        // At least one working day is required; otherwise the screen stays open with a toast.
        if (ListUtils.isEmpty(workDays)) {
            showToast("请设置工作日");
            return;
        }

        // The same comma join as in onBackPressed, repeated here because the confirm button
        // reaches this method directly.
        StringBuilder sb = new StringBuilder();
        int size = workDays.size();
        String split = "";
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                split = workDays.get(i);
            } else {
                sb.append(workDays.get(i));
                split = ",";
            }
            sb.append(split);
        }

        attendanceBean.workDate = sb.toString();

        attendanceBean.beginTime = tvStartWorkTime.getText().toString();
        attendanceBean.endTime = tvOffDutyTime.getText().toString();

        // Makes sure a geo location object exists on the bean before it is returned or uploaded.
        if (attendanceBean.getGeoLocation() == null) {
            attendanceBean.geoLocation = new GeoLocationBean();
        }

        // When not opened from basic settings, the edited bean is only passed back to the caller,
        // with no request made.
        if (!isFromBasicSettings) {
            setResultAndFinish();
            return;
        }

        uploadSetting();
    }

    private void uploadSetting() {
        // On success the progress indicator is left showing because the screen finishes; on error
        // it is hidden before the base callback's onError runs.
        showProgress();
        ClinicApiRequests.updateAttendanceSetting(attendanceBean).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                setResultAndFinish();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isEmptyResponse) {
                hideProgress();
                super.onError(errorCode, errorMessage, isEmptyResponse);
            }
        });
    }

    private void setResultAndFinish() {
        Intent intent = new Intent();
        // The caller reads the edited bean from this extra together with RESULT_OK.
        intent.putExtra("intent_extra_data", attendanceBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tv_start_work_time, R.id.tv_off_duty_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_work_time:
                // Splits the shown time at the colon to preset the wheel; parseInt needs two
                // numeric parts, as the defaults and the listener output have.
                String[] workStart = tvStartWorkTime.getText().toString().split(":");
                if (startWorkDialog == null) {
                    // Created once; later taps only update its current time.
                    startWorkDialog = new TimeChooseWheelDialog(this);
                    startWorkDialog.setListener(new TimeChooseWheelDialog.OnTimeChosenListener() {
                        @Override
                        public void onTimeChosen(String hour, String minute) {
                            tvStartWorkTime.setText(hour + ":" + minute);
                        }
                    });
                }
                startWorkDialog.setCurrentTime(Integer.parseInt(workStart[0]), Integer.parseInt(workStart[1]));
                break;
            case R.id.tv_off_duty_time:
                String[] workOff = tvOffDutyTime.getText().toString().split(":");
                if (offDutyDialog == null) {
                    offDutyDialog = new TimeChooseWheelDialog(this);
                    offDutyDialog.setListener(new TimeChooseWheelDialog.OnTimeChosenListener() {
                        @Override
                        public void onTimeChosen(String hour, String minute) {
                            tvOffDutyTime.setText(hour + ":" + minute);
                        }
                    });
                }
                offDutyDialog.setCurrentTime(Integer.parseInt(workOff[0]), Integer.parseInt(workOff[1]));
                break;
        }
    }
}
