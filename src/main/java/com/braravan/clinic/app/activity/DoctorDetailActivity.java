/*
 * Shows one doctor's detail page. onCreate reads the doctor id from the "intent_extra_id" extra
 * and wires the scroll listener, then setUpViews computes the header ratio, attaches the schedule
 * adapter and requests the doctor record. When the request succeeds, the stored doctorInfo feeds
 * three binders in turn: profile text and avatars, the week schedule table, and the service fee
 * from the first bookable half-day. Scrolling drives updateHeaderIcons, which lifts and shrinks
 * the large avatar over the first mRange pixels and then swaps it for the small top avatar.
 * Tapping a morning or afternoon slot hands doctorInfo and that slot to the registration screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.activity.base.ShadowHelper;
import com.braravan.clinic.app.adapter.DateSelectInDetailListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DayScheduleInfo;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.model.response.PinJianDoctorInfoResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.view.dialog.OrderProtocolDialog;
import com.braravan.clinic.app.widget.ExpandableTextView;
import com.braravan.clinic.app.widget.RecordScrollView;
import com.braravan.clinic.app.widget.SearchDateSelectLayout;

/**
 * 医生详情界面：展示医生信息、可预约的时间段及服务费
 */
public class DoctorDetailActivity extends PASwipeBackActivity implements DateSelectInDetailListAdapter.OnScheduleClickListener {
    @BindView(R.id.sv_all_info)
    RecordScrollView m_svAllInfo;

    @BindView(R.id.iv_header_icon_top)
    ImageView m_ivHeaderIconTop;    // 滚动超过范围后显示的头像
    @BindView(R.id.iv_header_icon)
    ImageView m_ivHeaderIcon;       // 头像，随滚动平移缩放

    @BindView(R.id.tv_name)
    TextView m_tvDoctorName;  // 医生名称
    @BindView(R.id.tv_title)
    TextView m_tvTitle;       // 医生职称
    @BindView(R.id.tv_order_count)
    TextView m_tvOrderCount; // 该医生被预约的次数
    @BindView(R.id.tv_location)
    TextView m_tvLocation;  // 医生所在的医院及科室


    @BindView(R.id.tv_service_fee)
    TextView m_tvServiceFee;        // 服务费
    @BindView(R.id.v_date_select)
    SearchDateSelectLayout mDateSelectLayout; // 预约日期选择布局
    @BindView(R.id.tv_skill)
    ExpandableTextView mExpandableTvSkill;
    @BindView(R.id.tv_intro)
    ExpandableTextView mExpandableTvIntro;
    @BindView(R.id.tv_department)
    TextView m_tvDepartment;

    @BindView(R.id.tv_top_title)
    TextView m_tvTopTitle;

    /**
     * Scroll distance in pixels over which the avatar animates; it is the divisor both in
     * headerScrollRatio and in the scale formula, so it must be non-zero.
     */
    @BindDimen(R.dimen.px156)
    int mRange;

    /**
     * Format string filled with doctor_outpatient_count in bindDoctorInfo.
     */
    @BindString(R.string.order_count)
    String mOrderCountFormat;

    /**
     * Set once in setUpViews; until then it is 0, and any translation computed from it would be 0.
     */
    private float headerScrollRatio; ///<　头像平移距离与滚动距离之比
    private float minHeaderAlpha = 0.5f;  ///< 头像最小缩放比例

    private String doctorId;                         ///< 医生id
    /**
     * Assigned only in onSuccess, right before the three bind methods that all read it, and passed
     * on as-is by both slot click handlers.
     */
    private PinJianDoctorInfoResponse.PinJianDoctorInfoResult doctorInfo;   ///< 平针医生详细信息

    private DateSelectInDetailListAdapter scheduleAdapter; ///< 预约日期数据列表适配器

    /**
     * 随滚动平移并缩放头像
     * @param scrollY 滚动距离
     */
    private void updateHeaderIcons(int scrollY) {
        try {
            // Visibility is decided from the unclamped value, so the icons swap exactly when
            // scrolling reaches mRange and stay swapped beyond it.
            m_ivHeaderIcon.setVisibility(scrollY >= mRange ? View.GONE : View.VISIBLE);
            m_ivHeaderIconTop.setVisibility(scrollY >= mRange ? View.VISIBLE : View.GONE);

            // Clamping holds translation and scale at their end values once the range is passed,
            // so further scrolling does not move the hidden icon.
            scrollY = Math.min(mRange, scrollY);

            float imageHeaderTranslation = -scrollY * headerScrollRatio;
            ViewCompat.setTranslationY(m_ivHeaderIcon, imageHeaderTranslation);

            float scale = 1.0f - ((float) scrollY / mRange) * (1.0f - minHeaderAlpha);
            // Centre pivots make the icon shrink around its middle; measured sizes are 0 before
            // layout, which is why bindDoctorInfo calls this again later.
            ViewCompat.setPivotX(m_ivHeaderIcon, m_ivHeaderIcon.getMeasuredWidth() / 2);
            ViewCompat.setPivotY(m_ivHeaderIcon, m_ivHeaderIcon.getMeasuredHeight() / 2);
            ViewCompat.setScaleX(m_ivHeaderIcon, scale);
            ViewCompat.setScaleY(m_ivHeaderIcon, scale);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_detail;
    }

    @Override
    public void onMorningClicked(HalfDayScheduleInfo info) {
        RegistrationInformationActivity.start(this, doctorInfo, info);
    }

    @Override
    public void onAfternoonClicked(HalfDayScheduleInfo info) {
        RegistrationInformationActivity.start(this, doctorInfo, info);
    }

    /**
     * 初始化滚动监听
     */
    private void initScrollListener() {
        // Each scroll event passes only the vertical offset y on to updateHeaderIcons; x is
        // ignored.
        m_svAllInfo.setScrollListener(new RecordScrollView.ScrollListener() {
            @Override
            public void onScroll(int x, int y) {
                updateHeaderIcons(y);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void setUpViews() {
        // Ratio = (half the shadow width + the px88 dimension) / mRange, so at full range the
        // avatar has risen by that sum; e.g. shadow width 20, px88 of 88 and mRange 156 give
        // 98/156 ≈ 0.63.
        headerScrollRatio = (float) (ShadowHelper.getShadowWidth(this) / 2
                + getResources().getDimensionPixelOffset(R.dimen.px88)) / mRange;

        scheduleAdapter = new DateSelectInDetailListAdapter(this);     // 初始化预约数据适配器
        scheduleAdapter.setOnScheduleClickListener(this);   // 设置"点击可预约"点击事件监听

        mDateSelectLayout.setAdapter(scheduleAdapter);      // 设置预约数据适配器

        // The request is sent last, so the adapter is already attached when bindScheduleTable
        // fills it.
        loadDoctorDetail();                    // 请求该医生详细信息
    }

    /**
     * 获取医生信息
     */
    public void loadDoctorDetail() {
        // A missing or empty id sends no request, and the page keeps the values its layout starts
        // with.
        if (!TextUtils.isEmpty(doctorId)) {
            ClinicApiRequests.queryPJDoctorInfo(doctorId).enqueue(new ResponseCallback<PinJianDoctorInfoResponse>() {
                @Override
                protected void onError(String serverErrorMsg, String errorMsg, boolean isConnectionError) {
                }

                @Override
                protected void onSuccess(PinJianDoctorInfoResponse response) {
                    // A null response or a null result returns before any binding, leaving every
                    // view unfilled.
                    if (response == null) {
                        return;
                    }
                    doctorInfo = response.getResult();
                    if (doctorInfo == null) {
                        return;
                    }
                    bindDoctorInfo();
                    bindScheduleTable();
                    bindServiceFee();
                }
            });
        }
    }

    /**
     * Stores the id under the same "intent_extra_id" key that onCreate reads back with
     * getStringExtra; a String is Serializable, so both sides agree.
     */
    public static void start(Context context, String doctorId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_extra_id", doctorId);
        ActivityNavigator.startActivity(context, DoctorDetailActivity.class, bundle);
    }

    /**
     * Back finishes with a slide transition; the protocol link builds and shows a new dialog on
     * every tap.
     */
    @OnClick({R.id.tv_order_protocol, R.id.iv_back})
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (id == R.id.tv_order_protocol) {
            OrderProtocolDialog dialog = new OrderProtocolDialog(this);
            dialog.show();
        }
    }

    /**
     * 绑定详细信息：
     * 医生头像、姓名、称号、被预约次数、所在科室、擅长、个人简介
     */
    private void bindDoctorInfo() {
        // Both avatar views load the same image, with icon_default as placeholder, so whichever
        // one is visible shows the doctor.
        ImageLoader.loadImage(doctorInfo.doctor_avatar, m_ivHeaderIconTop, R.drawable.icon_default);
        ImageLoader.loadImage(doctorInfo.doctor_avatar, m_ivHeaderIcon, R.drawable.icon_default);

        m_tvDoctorName.setText(doctorInfo.doctor_name);

        m_tvTitle.setText(doctorInfo.doctor_grade);

        // The count is formatted into mOrderCountFormat and the view is made visible in the same
        // step.
        m_tvOrderCount.setText(String.format(mOrderCountFormat, doctorInfo.doctor_outpatient_count));
        m_tvOrderCount.setVisibility(View.VISIBLE);

        // The location line joins hospital and department with two spaces, while m_tvDepartment
        // below joins the same two values with " - ".
        m_tvLocation.setText(doctorInfo.hosp_name + "  " + doctorInfo.dept_name);

        mExpandableTvSkill.setText(doctorInfo.doctor_expert);
        mExpandableTvIntro.setText(doctorInfo.doctor_resume);
        m_tvDepartment.setText(doctorInfo.hosp_name + " - " + doctorInfo.dept_name);

        // Posted with a fixed 500 ms delay rather than waiting for a layout callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 布局测量完成后按当前滚动位置刷新头像
                updateHeaderIcons(m_svAllInfo.getScrollY());
            }
        }, 500);
    }

    /**
     * @brief 绑定一周内预约表
     */
    private void bindScheduleTable() {
        // Both the header dates and the body schedules must be present; otherwise the adapter
        // keeps whatever data it had.
        if( doctorInfo.table_head_dates == null ||
                doctorInfo.table_body_schedules == null) {
            return;
        }
        scheduleAdapter.setData(doctorInfo.table_head_dates, doctorInfo.table_body_schedules);
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定服务费
     */
    private void bindServiceFee() {
        // The fee comes from the first non-null day, preferring its morning slot over its
        // afternoon one; e.g. day 0 null and day 1 with only pm set shows day 1's pm fee. If no
        // day has either slot, the text is left unchanged.
        if (doctorInfo.table_body_schedules == null || doctorInfo.table_body_schedules.size() <= 0)
            return;
        int size = doctorInfo.table_body_schedules.size();
        for (int i = 0; i < size; i++) {
            DayScheduleInfo dayScheduleInfo = doctorInfo.table_body_schedules.get(i);
            if (dayScheduleInfo != null) {
                if ( dayScheduleInfo.am != null) {  // 上午时段不为空
                    m_tvServiceFee.setText(getResources().getString(R.string.service_fee, String.valueOf(dayScheduleInfo.am.service_fee)));
                    return;
                } else if(dayScheduleInfo.pm != null) { // 下午时段不为空
                    m_tvServiceFee.setText(getResources().getString(R.string.service_fee, String.valueOf(dayScheduleInfo.pm.service_fee)));
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because initScrollListener and setUpViews use the bound views
        // and mRange.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // If the extra is absent, doctorId stays null and loadDoctorDetail skips the request.
        if( intent != null ) {
            doctorId = intent.getStringExtra("intent_extra_id");
        }
        initScrollListener();
        setUpViews();
    }
}
