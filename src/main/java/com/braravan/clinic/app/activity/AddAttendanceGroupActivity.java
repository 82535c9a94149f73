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
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.event.WifiAddEvent;
import com.braravan.clinic.app.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for creating or editing an attendance group: choose location, time and staff, then save.
 */
public class AddAttendanceGroupActivity extends PASwipeBackActivity {
    /**
     * These statics are shared by every instance and persist across screens for the life of the
     * process.
     */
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
    AttendanceGroupBean attendanceGroup;
    /**
     * Request codes that tell the three picker results apart in onActivityResult.
     */
    private int timeRequestCode = 100;
    private int addressRequestCode = 200;
    private int nameRequestCode = 300;
    ClinicLocationBean location = new ClinicLocationBean();
    private List<ClinicStaffBean> staffList = new ArrayList<>();
    private int groupIndex = 0;
    private int selectedCount = 0;
    public static String currentGroupName;
    private Boolean groupChecked;

    private native void setupViews();

    private native void submitGroup();

    private native boolean checkInput();

    @Override
    protected native int getLayoutId();

    /**
     * The bean is added only when non-null. This overload leaves out group_num and group_checked,
     * so those keys are absent from the bundle.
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
    protected native boolean isTitleBarVisible();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void initViews();

    /**
     * Picker rows start their screen and return. Only btn_save validates, shows progress and
     * submits; if checkInput fails, nothing is sent.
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
    public native void onActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * POSTING delivers on the poster's thread, so this event must be posted from the main thread
     * because the handler changes a view.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(WifiAddEvent event) {
        if (event != null && event.isRealAdd()) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.wifi_item);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mLocationName.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            // A null event, or one that is not a real add, removes the icon.
            mLocationName.setCompoundDrawables(null, null, null, null);
        }
    }
}
