/*
 * Shows one booked appointment, with its time span, patient details, remark and a strip of symptom
 * pictures. The appointment object comes from the launch intent and is drawn right away by
 * showDetails. If it carries an appointment order code, a ReservationDetailPresenter is asked to
 * load data with that code. The presenter calls back through the TagListCallback methods on this
 * activity. showTagList stores the picture URLs, and setupPicList puts them in the strip and opens
 * a full-size viewer when one is tapped.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.SymptomThumbnailAdapter;
import com.braravan.clinic.app.bean.DoctorScheduleByShiftBean;
import com.braravan.clinic.app.bean.LargePicData;
import com.braravan.clinic.app.presenter.ReservationDetailPresenter;
import com.braravan.clinic.app.view2.TagListCallback;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.widget.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationDetailActivity extends PASwipeBackActivity implements TagListCallback {
    /**
     * Starts empty and is replaced only by a non-empty list from showTagList.
     */
    private List<String> symptomPics = new ArrayList<>();
    private DoctorScheduleByShiftBean schedule;
    private List<LargePicData> picData;
    /**
     * These are the sex codes compared against PatientVisit.getSexCode. Any other code, including
     * null, shows the gender label with no value.
     */
    private final String maleCode = "1";
    private final String femaleCode = "2";

    private ReservationDetailPresenter presenter;

    /**
     * Each of these prefix strings is placed before its value in showDetails.
     */
    @BindString(R.string.schedule_range)
    String strScheduleRange;
    @BindString(R.string.patient_name)
    String strPatientName;
    @BindString(R.string.patient_gender)
    String strPatientGender;
    @BindString(R.string.male)
    String strMale;
    @BindString(R.string.female)
    String strFemale;
    @BindString(R.string.patient_birthday)
    String strPatientBirthday;
    @BindString(R.string.patient_mobile)
    String strMobile;

    @BindView(R.id.hlv_symptom_pics)
    HorizontalListView hlvSymptomPics;

    @BindView(R.id.tv_reservation_time)
    TextView tvReservationTime;

    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;

    @BindView(R.id.tv_patient_gender)
    TextView tvPatientGender;

    @BindView(R.id.tv_patient_birthday)
    TextView tvPatientBirthday;

    @BindView(R.id.tv_symptom_description)
    TextView tvSymotomDesc;

    @BindView(R.id.tv_patient_phone_num)
    TextView tvPatientMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_detail;
    }

    private void initData() {
        presenter = new ReservationDetailPresenter(this);
        // The cast yields null when the extra is missing, and both showDetails and the code check
        // below tolerate that.
        schedule = (DoctorScheduleByShiftBean) IntentUtils.getSerializableExtra(getIntent(), "extraPatientInfo");
        // The screen is filled from the intent before any network result arrives.
        showDetails();
        String visitCode = schedule != null ? schedule.getApptOrderCode() : null;
        // An empty or null order code skips the load, which leaves the picture strip unfilled.
        if (!TextUtils.isEmpty(visitCode)) {
            presenter.loadMonthSchedule(visitCode);
        }
    }

    private void showDetails() {
        if (schedule != null) {
            // For example, a start of "09:00" and an end of "09:30" produce the range prefix
            // followed by "09:00~09:30".
            tvReservationTime.setText(strScheduleRange + StringUtils2.nullToEmpty(schedule.getTimeSpanStartTime()) + "~" + StringUtils2.nullToEmpty(schedule.getTimeSpanEndTime()));
            DoctorScheduleByShiftBean.PatientVisit visit = schedule.getPatientVisit();
            // Without a PatientVisit, only the time line is filled. The remark is skipped as well,
            // even though it sits on the schedule object.
            if (visit != null) {
                tvPatientName.setText(strPatientName + StringUtils2.nullToEmpty(visit.getName()));
                String sexCode = visit.getSexCode();
                if (maleCode.equals(sexCode)) {
                    tvPatientGender.setText(strPatientGender + strMale);
                } else if (femaleCode.equals(sexCode)) {
                    tvPatientGender.setText(strPatientGender + strFemale);
                } else {
                    tvPatientGender.setText(strPatientGender);
                }
                tvPatientBirthday.setText(strPatientBirthday + StringUtils2.nullToEmpty(visit.getBirthday()));
                tvPatientMobile.setText(strMobile + StringUtils2.nullToEmpty(visit.getMobile()));
                tvSymotomDesc.setText(schedule.getApptRemark());
            }
        }
    }

    @Override
    public void showTagList(List<String> tags) {
        // A null or empty list keeps the earlier pictures and adapter in place.
        if (tags != null && tags.size() > 0) {
            symptomPics = tags;
            setupPicList();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.reservation_detail);
        // The back button in the title bar closes the screen.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void setupPicList() {
        // A new adapter is built on each call, and it reflects symptomPics as it is at that
        // moment.
        SymptomThumbnailAdapter adapter = new SymptomThumbnailAdapter(this, symptomPics);
        hlvSymptomPics.setAdapter(adapter);

        hlvSymptomPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // picData is rebuilt from symptomPics on every tap, with an empty string as each
                // item's second argument, so it always mirrors the current list.
                picData = new ArrayList<>();
                for (int i = 0; i < symptomPics.size(); i++) {
                    picData.add(new LargePicData(symptomPics.get(i), ""));
                }

                Intent intent = new Intent(ReservationDetailActivity.this, LargeDisplayPicActivity.class);
                // The tapped position tells the viewer which picture to open first. The list is
                // cast to Serializable so it can go into the intent as a single extra.
                intent.putExtra("index", index);
                intent.putExtra("img_list", (Serializable) picData);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to finish before initData, because showDetails writes to the bound
        // TextViews.
        ButterKnife.bind(this);
        initData();
    }
}
