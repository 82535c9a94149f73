/*
 * Shows the logged-in staff member's profile: avatar, name, gender, masked phone, birth date, job
 * number, job title and departments. onCreate binds the views with ButterKnife and then calls
 * loadStaffInfo, which creates an InnerStaffInfoPresenter and, when the session's login record has
 * a non-empty casUuid, shows progress and asks the presenter to load that staff record.
 * showStaffInfo, the InnerStaffView callback, fills the views from the bean and posts a
 * UserUpdateEvent carrying the avatar, name and mobile. The phone shown on screen comes from the
 * session's login info rather than from the bean.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.InnerStaffInfoBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.UserUpdateEvent;
import com.braravan.clinic.app.presenter.InnerStaffInfoPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.InnerStaffView;

public class InnerStaffInfoActivity extends PASwipeBackActivity implements InnerStaffView {

    @BindView(R.id.iv_header)
    ImageView m_ivHeader;
    @BindView(R.id.rl_header)
    RelativeLayout m_rlHeader;
    @BindView(R.id.tv_name)
    TextView m_tvName;
    @BindView(R.id.rl_name)
    RelativeLayout m_rlName;
    @BindView(R.id.tv_sex)
    TextView m_tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout m_rlSex;
    @BindView(R.id.tv_phone)
    TextView m_tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout m_rlPhone;
    @BindView(R.id.tv_birth)
    TextView m_tvBirth;
    @BindView(R.id.rl_birth)
    RelativeLayout m_rlBirth;
    @BindView(R.id.tv_job_num)
    TextView m_tvJobNum;
    @BindView(R.id.rl_job_num)
    RelativeLayout m_rlJobNum;
    @BindView(R.id.tv_job_title)
    TextView m_tvJobTitle;
    @BindView(R.id.rl_job_title)
    RelativeLayout m_rlJobTitle;
    @BindView(R.id.tv_job_department)
    TextView m_tvJobDepartment;
    @BindView(R.id.rl_job_department)
    LinearLayout m_rlJobDepartment;

    /**
     * Created in loadStaffInfo with this activity as its view.
     */
    private InnerStaffInfoPresenter presenter;
    private String staffUuid;

    // gender codes: 1 male, 2 female, 3 undisclosed, -1 unset
    private void showSex(String gender) {
        // Null or empty input leaves the sex text unchanged; a non-numeric value makes parseInt
        // throw NumberFormatException, and numbers other than 1, 2 or 3 also leave the text as it
        // was.
        if (TextUtils.isEmpty(gender)) {
            return;
        }
        int genderValue = Integer.parseInt(gender);
        if (genderValue == -1) {
            return;
        }
        if (genderValue == 1) {
            m_tvSex.setText(R.string.male);
        } else if (genderValue == 2) {
            m_tvSex.setText(R.string.female);
        } else if (genderValue == 3) {
            m_tvSex.setText(R.string.gender_secret);
        }
    }

    private void setupViews() {
    }

    /**
     * The presenter is always created, but when casUuid is empty no progress is shown and no
     * request is sent, so the views keep their layout defaults.
     */
    private void loadStaffInfo() {
        presenter = new InnerStaffInfoPresenter(this);
        staffUuid = UserSession.getInstance().getLoginInfo().casUuid;
        if (!TextUtils.isEmpty(staffUuid)) {
            showProgress();
            presenter.loadStaffInfo(staffUuid);
        }
    }

    @OnClick({R.id.rl_sex, R.id.rl_phone, R.id.rl_birth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                break;
            case R.id.rl_phone:
                break;
            case R.id.rl_birth:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before loadStaffInfo so the fields already exist when the presenter's
        // result reaches showStaffInfo.
        ButterKnife.bind(this);
        setupViews();
        loadStaffInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inner_staff_info;
    }

    @Override
    public void showStaffInfo(InnerStaffInfoBean bean) {
        // A null bean changes nothing on screen and posts no event.
        if (bean != null) {
            // The avatar URL is the session's image root followed by the bean's relative path;
            // with no path the image view keeps whatever it already shows.
            if (!TextUtils.isEmpty(bean.userHeadIcon)) {
                ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + bean.userHeadIcon, m_ivHeader, R.drawable.icon_default_doctor);
            }
            showSex(bean.employeeGender);
            m_tvName.setText(bean.employeeName);
            // Uses the session's mobile, passed through maskPhoneNumber, instead of any phone
            // number on the bean.
            m_tvPhone.setText(StringUtils.maskPhoneNumber(UserSession.getInstance().getLoginInfo().mobile));
            m_tvBirth.setText(DateUtils.formatDate(bean.employeeBirth));
            m_tvJobNum.setText(bean.employeeCode);
            m_tvJobTitle.setText(bean.employeePostCode);
            // Departments arrive joined by "|" and are shown comma-separated, e.g.
            // "Internal|Pediatrics" becomes "Internal,Pediatrics".
            m_tvJobDepartment.setText(StringUtils2.toSafeString(bean.clinicDept).replace("|", ","));
            // Posted after the views are filled; the event carries the unmasked session mobile,
            // not the masked text shown.
            EventBusUtil.post(new UserUpdateEvent(bean.userHeadIcon, bean.employeeName, UserSession.getInstance().getLoginInfo().mobile));
        }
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
}
