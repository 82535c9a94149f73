/*
 * Hosts two doctor-management pages in the fl_doctor_manage container and switches between them
 * from a two-item title group. onCreate creates the schedule fragment and shows it first. The
 * statistics fragment is created on the first right-item click and reused after that. Both
 * switches go through the base class's switchFragment with the same container id.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.fragment.DoctorScheduleFragment;
import com.braravan.clinic.app.fragment.DoctorTreatStatisticFragment;
import com.braravan.clinic.app.widget.TitleBar;

public class DoctorManagementActivity extends PASwipeBackActivity {

    /**
     * Created in onCreate; the null check in onLeftClick skips a switch before that has happened.
     */
    private DoctorScheduleFragment scheduleFragment;
    private DoctorTreatStatisticFragment treatStatisticFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_management;
    }

    @Override
    protected String getTitleText() {
        return "app_WP_doctorManagement";
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitleGroupVisibility(View.VISIBLE);
        titleBar.setTitleGroupText(R.string.doctor_manege_schedule, R.string.doctor_manege_treat_statistics);
        titleBar.setTitleItemChangeListener(new TitleBar.TitleItemChangeListener() {
            @Override
            public void onLeftClick() {
                if (null != scheduleFragment) {
                    switchFragment(R.id.fl_doctor_manage, scheduleFragment);
                }
            }

            @Override
            public void onRightClick() {
                // Created lazily and kept, so later right clicks reuse the same instance.
                if (null == treatStatisticFragment) {
                    treatStatisticFragment = new DoctorTreatStatisticFragment();
                }
                switchFragment(R.id.fl_doctor_manage, treatStatisticFragment);
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The schedule page is the one shown when the screen opens.
        scheduleFragment = new DoctorScheduleFragment();
        switchFragment(R.id.fl_doctor_manage, scheduleFragment);
    }
}
