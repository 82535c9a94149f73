/*
 * Shows the signed-in doctor's profile from UserSession and sends taps on its rows to edit or
 * status screens. onCreate binds the views, shows progress and calls requestCasUuid. That asks
 * AppDataSync.loadUserInfo to reload user data; on success refreshDoctorInfo copies the session's
 * DoctorBaseInfoBean into the views and into the onlineStatus and qualificationStatus fields.
 * OnClick and the two status-text helpers read those fields. Name and sex edits come back through
 * onActivityResult codes 1 and 2 and update their text directly, while a code-3 result with
 * RESULT_OK reloads everything through requestCasUuid again.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.presenter.InnerStaffInfoPresenter;
import com.braravan.clinic.app.view2.LoadingView;
import com.braravan.clinic.app.event.UserUpdateEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ImageLoader;

public class DoctorInfoActivity extends PASwipeBackActivity implements LoadingView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_rz_status)
    TextView tvRzStatus;
    @BindView(R.id.tv_sx_status)
    TextView tvSxStatus;
    @BindView(R.id.ll_doctor_pinfo)
    LinearLayout llDoctorWorkInfo;
    @BindView(R.id.tv_practice_area)
    TextView tvPracticeArea;
    @BindView(R.id.doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.iv_header)
    ImageView mLogoImageView;

    /**
     * Gender codes matched by updateSexText; a value other than these three leaves the sex text as
     * it was.
     */
    private final int MALE_GENDER = 1;
    private final int FEMALE_GENDER = 2;
    private final int SECRET_GENDER = 3;

    /**
     * Both status strings start as "" so the equals and isEmpty checks never see null;
     * refreshDoctorInfo overwrites them only when the session has doctor info, passing them
     * through nullToEmpty.
     */
    String onlineStatus = "";
    String qualificationStatus = "";
    DoctorBaseInfoBean doctorInfo;
    InnerStaffInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_info;
    }

    @Override
    protected String getTitleText(){
        return "app_mine_info";
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.doctor_info);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The request codes 1 and 2 used here must match the cases in onActivityResult that read the
     * edited name and gender.
     */
    @OnClick({R.id.rl_name, R.id.rl_sex, R.id.rl_rz_status, R.id.rl_sx_status, R.id.rl_good_at})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_name:
                startActivityForResult(new Intent(this, DoctorNameModifyActivity.class), 1);
                break;
            case R.id.rl_sex:
                startActivityForResult(new Intent(this, DoctorSexModifyActivity.class), 2);
                break;
            case R.id.rl_rz_status:
                // Visitor sessions get no navigation from either status row; refreshDoctorInfo
                // also clears the compound drawables on those rows for visitors.
                if(!UserSession.getInstance().isVisitor()) {
                    AppDataSync.trackEvent(this, "app_mine_info_doctorCredential");
                    // An empty or "00" qualification status opens QualificationActivity; any other
                    // value, such as "12" or "03", opens QualificationResultActivity.
                    if (qualificationStatus.equals("00") || qualificationStatus.isEmpty()) {
                        QualificationActivity.start(this, false,3);
                    } else {
                        QualificationResultActivity.start(this, false,3);
                    }
                }
                break;
            case R.id.rl_sx_status:
                if(!UserSession.getInstance().isVisitor()) {
                    Intent intent = new Intent(this, OnlineAuthenticationResultActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // With no result Intent, for example when the editor closes without setResult, the
                // shown name stays unchanged and no event is posted.
                if (data == null) {
                    return;
                }
                // The extra key must match the one DoctorNameModifyActivity puts when a save
                // succeeds.
                String doctorName = data.getStringExtra("intent_doctor_name");
                tvName.setText(doctorName);
                // The event carries only the new name; its other two arguments are null.
                EventBusUtil.post(new UserUpdateEvent(null, doctorName, null));
                break;
            case 2:
                if (data == null) {
                    return;
                }
                // A missing extra yields -1, which updateSexText ignores, so the old text stays.
                int modifyGender = data.getIntExtra("intent_doctor_gender", -1);
                updateSexText(modifyGender);
                break;
            case 3:
                // Only a RESULT_OK result triggers a reload; any other result code leaves the
                // screen as it is.
                if (resultCode == RESULT_OK) {
                    requestCasUuid();
                }
                break;
        }
    }

    /**
     * Maps a numeric gender to a string resource: 1 gives male, 2 female, 3 gender_secret; -1 or
     * any other value keeps the previous text.
     */
    private void updateSexText(int gender) {
        if (gender == -1) return;
        if (gender == MALE_GENDER) {
            tvSex.setText(R.string.male);
        } else if (gender == FEMALE_GENDER) {
            tvSex.setText(R.string.female);
        } else if (gender == SECRET_GENDER) {
            tvSex.setText(R.string.gender_secret);
        }
    }

    /**
     * Hides the work-info block first so it stays hidden when the session has no doctor info; it
     * becomes visible only when canEnterWorkPlatform returns true. Phone, status texts and visitor
     * drawables are refreshed in both cases.
     */
    private void refreshDoctorInfo() {
        doctorInfo = UserSession.getInstance().getDoctorInfo();
        llDoctorWorkInfo.setVisibility(View.GONE);
        if (doctorInfo != null) {
            onlineStatus = StringUtils2.nullToEmpty(doctorInfo.getIsView());
            qualificationStatus = StringUtils2.nullToEmpty(doctorInfo.getCheckStatus());
            // The photo value is appended to the session's image root URL; icon_default_doctor is
            // passed as the fallback image.
            if (doctorInfo.getDoctorPhoto() != null) {
                ImageLoader.loadImageNoFade(
                        UserSession.getInstance().getImageRootUrl() + doctorInfo.getDoctorPhoto(),
                        mLogoImageView, R.drawable.icon_default_doctor);
            }
            updateSexText(doctorInfo.getDoctorGender());
            tvName.setText(doctorInfo.getDoctorName());
            if (doctorInfo.getDiagnosisType1() != null) {
                // The practice areas arrive separated by '|' and are shown separated by '、', so
                // "A|B" displays as "A、B".
                String practiceAreaString = doctorInfo.getDiagnosisType1().replace("|", "、");
                tvPracticeArea.setText(practiceAreaString);
            }

            String doctendTitle = "";
            String medicineTitle = StringUtils2.nullToEmpty(doctorInfo.getMedicineTitle());
            // title_code and title are parallel arrays: the index of the first code equal to
            // medicineTitle picks the displayed title. For example, a match at codes[2] shows
            // titles[2]; with no match the title text is set to "".
            String[] titles = getResources().getStringArray(R.array.title);
            String[] codes = getResources().getStringArray(R.array.title_code);
            for (int i = 0; i < codes.length; i++) {
                if (medicineTitle.equals(codes[i])) {
                    doctendTitle = titles[i];
                    break;
                }
            }
            tvDoctorTitle.setText(doctendTitle);

            tvGoodAt.setText(doctorInfo.getGoodArea());
            llDoctorWorkInfo.setVisibility(doctorInfo.canEnterWorkPlatform() ?
                    View.VISIBLE : View.GONE);
        }
        // The phone comes from the login info rather than the doctor bean, so it is set even when
        // doctorInfo is null.
        tvPhone.setText(StringUtils.maskPhoneNumber(UserSession.getInstance().getLoginInfo().mobile));
        // These run from the status fields, which keep their previous values (initially "") when
        // doctorInfo is null.
        updateQualificationStatusText();
        updateOnlineStatusText();
        if (UserSession.getInstance().isVisitor()) {
            tvRzStatus.setCompoundDrawables(null, null, null, null);
            tvSxStatus.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * "0" or "" shows not_online, "1" already_online, "2" already_offline; any other value leaves
     * the text unchanged.
     */
    private void updateOnlineStatusText() {
        if (onlineStatus.equals("0") || onlineStatus.isEmpty()) {
            tvSxStatus.setText(R.string.not_online);
        } else if (onlineStatus.equals("1")) {
            tvSxStatus.setText(R.string.already_online);
        } else if (onlineStatus.equals("2")) {
            tvSxStatus.setText(R.string.already_offline);
        }
    }

    /**
     * "12" shows check_passed, "03" or "13" check_rejceted, "00" or "" check_not_submit, "01" or
     * "02" check_in_process; any other code leaves the text unchanged.
     */
    private void updateQualificationStatusText() {
        if (qualificationStatus.equals("12")) {
            tvRzStatus.setText(R.string.check_passed);
        } else if (qualificationStatus.equals("03") || qualificationStatus.equals("13")) {
            tvRzStatus.setText(R.string.check_rejceted);
        } else if (qualificationStatus.equals("00") || qualificationStatus.isEmpty()) {
            tvRzStatus.setText(R.string.check_not_submit);
        } else if (qualificationStatus.equals("01") || qualificationStatus.equals("02")) {
            tvRzStatus.setText(R.string.check_in_process);
        }
    }

    /**
     * Reloads user data for the login's casUuid with argument 2. Every callback calls
     * hideProgress, so the progress shown in onCreate ends on any outcome; only onSuccess
     * refreshes the views, and onError also shows the returned hint as a toast.
     */
    private void requestCasUuid() {
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 2,
                new AppDataSync.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        hideProgress();
                        refreshDoctorInfo();
                    }

                    @Override
                    public void onError(String failureHint) {
                        hideProgress();
                        showToast(failureHint);
                    }

                    @Override
                    public void onFailure() {
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must precede requestCasUuid, whose success callback writes into the bound views.
        ButterKnife.bind(this);
        presenter = new InnerStaffInfoPresenter(this);
        // Paired with hideProgress in each requestCasUuid callback.
        showProgress();
        requestCasUuid();
    }
}
