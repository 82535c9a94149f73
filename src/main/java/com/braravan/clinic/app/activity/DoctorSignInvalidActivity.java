/*
 * Screen shown when a doctor cannot sign in, with a message that depends on a numeric reason code.
 * start() puts the code into the launch extras under "invalid_style", and onCreate() binds the
 * views and then calls updateTipViews(), which reads the code back and chooses which tip views to
 * show. Code 1 shows the not-related tip with a link, and the link's tap handler opens
 * MyPracticePlaceActivity. Codes 2 to 5 show the current clinic name above a reason text.
 * onDestroy() stops the sign-in click view's timer before the activity is torn down.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.widget.SignInClickView;

public class DoctorSignInvalidActivity extends PASwipeBackActivity {
    @BindView(R.id.v_sign_click)
    SignInClickView vSignClick;
    @BindView(R.id.tv_clinic_tip)
    TextView tvClinicTip;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;
    @BindView(R.id.tv_not_relate_tip)
    TextView tvNotRelateTip;
    @BindView(R.id.tv_relate_now)
    TextView tvRelateNow;

    //无效标识，1 没关联， 2 未配置签到地点，3 无法获取签到地点，4 未配置签到时间，5 未配置签到设置
    private int invalidStyle;

    /**
     * Entry point for other screens; the code travels in a Bundle passed to ActivityNavigator, so
     * it must be one of the values listed above to pick a specific message.
     */
    public static void start(Context context, int invalidStyle) {
        Bundle bundle = new Bundle();
        bundle.putInt("invalid_style", invalidStyle);
        ActivityNavigator.startActivity(context, DoctorSignInvalidActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_sign_invalid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind(), because it writes to the bound view fields and would
        // hit null fields before binding.
        updateTipViews();
    }

    private void updateTipViews() {
        // If the extra is missing the code falls back to 3, so a launch without it shows the
        // clinic name with the location-failed text.
        invalidStyle = getIntent().getIntExtra("invalid_style", 3);
        // Every reason code, including the fallback, puts the click view into the same mode before
        // the tip views are chosen.
        vSignClick.setViewMode(false);

        // Every numbered branch sets the visibility of all four tip views, so the result never
        // depends on what the layout declared for them.
        switch (invalidStyle) {
            case 1: {
                tvNotRelateTip.setVisibility(View.VISIBLE);
                tvRelateNow.setVisibility(View.VISIBLE);
                tvClinicTip.setVisibility(View.GONE);
                tvTipContent.setVisibility(View.GONE);
                break;
            }
            // Codes 2 to 5 differ only in the string resource placed in tvTipContent; the clinic
            // name is read from the session each time the screen is set up.
            case 2: {
                tvNotRelateTip.setVisibility(View.GONE);
                tvRelateNow.setVisibility(View.GONE);
                tvClinicTip.setVisibility(View.VISIBLE);
                tvTipContent.setVisibility(View.VISIBLE);
                tvClinicTip.setText(UserSession.getInstance().getClinicName());
                tvTipContent.setText(R.string.sign_in_not_have_sign_location_tip);
                break;
            }
            case 3: {
                tvNotRelateTip.setVisibility(View.GONE);
                tvRelateNow.setVisibility(View.GONE);
                tvClinicTip.setVisibility(View.VISIBLE);
                tvTipContent.setVisibility(View.VISIBLE);
                tvClinicTip.setText(UserSession.getInstance().getClinicName());
                tvTipContent.setText(R.string.sign_in_get_sign_location_failed);
                break;
            }
            case 4: {
                tvNotRelateTip.setVisibility(View.GONE);
                tvRelateNow.setVisibility(View.GONE);
                tvClinicTip.setVisibility(View.VISIBLE);
                tvTipContent.setVisibility(View.VISIBLE);
                tvClinicTip.setText(UserSession.getInstance().getClinicName());
                tvTipContent.setText(R.string.sign_in_not_have_sign_time_tip);
                break;
            }
            case 5: {
                tvNotRelateTip.setVisibility(View.GONE);
                tvRelateNow.setVisibility(View.GONE);
                tvClinicTip.setVisibility(View.VISIBLE);
                tvTipContent.setVisibility(View.VISIBLE);
                tvClinicTip.setText(UserSession.getInstance().getClinicName());
                tvTipContent.setText(R.string.sign_setting_not_config);
                break;
            }
            // Any other code leaves all four tip views as the layout inflated them and sets no
            // text.
            default: {
                break;
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.sign_in_sign_title);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, while the bound view is still available, so it does not
        // keep running after the screen closes.
        vSignClick.cancelTimer();
        super.onDestroy();
    }

    /**
     * The link that triggers this is visible only for code 1, the not-related case.
     */
    @OnClick(R.id.tv_relate_now)
    public void onClick() {
        ActivityNavigator.startActivity(this, MyPracticePlaceActivity.class);
    }
}
