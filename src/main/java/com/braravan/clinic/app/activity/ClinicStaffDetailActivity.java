/*
 * Shows one staff member's details from a ClinicStaffBean that launch passes under KEY_STAFF.
 * initViews finds every field and then, if the bean is there, showStaff fills them. With no bean
 * the screen keeps the layout's own contents.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;

/**
 * 员工详情：头像、姓名、性别年龄、职务职称、科室、执业范围和联系方式
 */
public class ClinicStaffDetailActivity extends BraraVanBaseActivity {

    public static final String KEY_STAFF = "clinic_staff";

    ImageView ivStaffHead;
    TextView tvStaffName;
    TextView tvStaffAge;
    TextView tvStaffPost;
    TextView tvStaffTechpost;
    TextView tvStaffDepartment;
    TextView tvStaffPracticeArea;
    TextView tvStaffMobile;
    TextView tvStaffCode;
    TextView tvStaffAttendanceGroup;

    public static void launch(Activity activity, ClinicStaffBean staffBean) {
        Intent intent = new Intent(activity, ClinicStaffDetailActivity.class);
        // The bean travels as a Serializable extra, which initViews reads back with
        // getSerializableExtra.
        intent.putExtra(KEY_STAFF, staffBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_staff_detail;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.clinic_staff_detail_title);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivStaffHead = (ImageView) findViewById(R.id.iv_staff_head);
        tvStaffName = (TextView) findViewById(R.id.tv_staff_name);
        tvStaffAge = (TextView) findViewById(R.id.tv_staff_age);
        tvStaffPost = (TextView) findViewById(R.id.tv_staff_post);
        tvStaffTechpost = (TextView) findViewById(R.id.tv_staff_techpost);
        tvStaffDepartment = (TextView) findViewById(R.id.tv_staff_department);
        tvStaffPracticeArea = (TextView) findViewById(R.id.tv_staff_practice_area);
        tvStaffMobile = (TextView) findViewById(R.id.tv_staff_mobile);
        tvStaffCode = (TextView) findViewById(R.id.tv_staff_code);
        tvStaffAttendanceGroup = (TextView) findViewById(R.id.tv_staff_attendance_group);

        // Null when the activity was started without launch's extra.
        ClinicStaffBean bean = (ClinicStaffBean) getIntent().getSerializableExtra(KEY_STAFF);
        if (bean != null) {
            showStaff(bean);
        }
    }

    private void showStaff(ClinicStaffBean bean) {
        // The relative photo path is prefixed with the session's image root. When the path is
        // empty, "" is passed instead of the root alone, with icon_user_logo_default as the
        // fallback drawable.
        ImageLoader.loadImageNoFade(TextUtils.isEmpty(bean.headPhotoUrl) ? "" :
                UserSession.getInstance().getImageRootUrl() + bean.headPhotoUrl, ivStaffHead, R.drawable.icon_user_logo_default);
        tvStaffName.setText(bean.employeeName);
        // An age of 0 counts as unknown and shows empty text; otherwise the number goes into
        // my_patients_age, so 35 is passed as 35.
        tvStaffAge.setText(bean.age == 0 ? "" : getString(R.string.my_patients_age, bean.age));
        // sexCode 2 shows the female icon and 1 the male icon; any other code adds no gender icon.
        if (bean.sexCode == 2) {
            tvStaffAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
        } else if (bean.sexCode == 1) {
            tvStaffAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        }
        tvStaffPost.setText(bean.employeePostName);
        tvStaffTechpost.setText(bean.employeeTechpostName);
        tvStaffDepartment.setText(bean.departmentNames);
        tvStaffPracticeArea.setText(bean.doctorPracticeArea);
        // Staff records carry the mobile under either spelling (see PatientOrStaffSearchActivity).
        tvStaffMobile.setText(TextUtils.isEmpty(bean.employeeMobile) ? bean.employeeMoblie : bean.employeeMobile);
        // Code and attendance group are shown as the bean holds them, without any fallback.
        tvStaffCode.setText(bean.employeeCode);
        tvStaffAttendanceGroup.setText(bean.attendanceGroupName);
    }
}
