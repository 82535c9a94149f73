/*
 * Collects a reason for cancelling or changing a customer appointment and sends it through
 * CommonNativePagePresenter. The caller's intent supplies the order code, the new date and time
 * range, the source, and whether this is a cancellation. The cancellation flag picks the title and
 * whether submit calls updateRecord or createRecord. Five radio buttons give four fixed reasons
 * and one free-text option. The reply arrives in showAppointmentResult, which posts an
 * AppointmentEvent on success, sets RESULT_OK and closes.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.presenter.CommonNativePagePresenter;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view2.CustomerAppointmentCallback;

import java.util.List;

public class AppointAdjustReasonActivity extends PASwipeBackActivity implements CustomerAppointmentCallback {

    private CommonNativePagePresenter presenter;

    private boolean isOtherReason =false;
    private String adjustReason;
    private boolean isCancel = false;
    /**
     * Each value is copied from the intent only when it is non-null, so a missing extra leaves it
     * as an empty string.
     */
    private String orderCode="",date="",startTime="",endTime ="";
    private int source;

    @BindView(R.id.radio_group) RadioGroup radioGroup;
    @BindView(R.id.rbt_reason1) RadioButton rbtReason1;
    @BindView(R.id.rbt_reason2) RadioButton rbtReason2;
    @BindView(R.id.rbt_reason3) RadioButton rbtReason3;
    @BindView(R.id.rbt_reason4) RadioButton rbtReason4;
    @BindView(R.id.rbt_reason5) RadioButton rbtReason5;
    @BindView(R.id.et_raason_qita) EditText etReasonQita;
    @BindView(R.id.tv_submit) TextView mSubmit;
    @BindView(R.id.scroll) ScrollView scrollView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_adjust_reason;
    }

    @Override
    protected void initViews() {
        // This title is replaced in readIntentParams by the cancel or change title.
        super.initViews();

        titleBar.setTopTitle(R.string.custom_appoint_title_adjust);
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

        presenter = new CommonNativePagePresenter(this);
        // Runs after binding, since it uses radioGroup and titleBar.
        readIntentParams();
    }

    public void readIntentParams() {
        Intent intent = getIntent();
        // "src" falls back to 0 when the intent lacks it.
        source = IntentUtils.getIntValue(intent, "src", 0);

        if(IntentUtils.getStringValue(this,"appOrderCode")!=null){
            orderCode =IntentUtils.getStringValue(this,"appOrderCode");
        }
        if(IntentUtils.getStringValue(this,"date")!=null){
            date =IntentUtils.getStringValue(this,"date");
        }
        if(IntentUtils.getStringValue(this,"startTime")!=null){
            startTime =IntentUtils.getStringValue(this,"startTime");
        }
        if(IntentUtils.getStringValue(this,"endTime")!=null){
            endTime =IntentUtils.getStringValue(this,"endTime");
        }
        //是否取消预约
        isCancel = IntentUtils.getBooleanValue(this,"isCancel",false);
        if(isCancel){
            titleBar.setTopTitle(R.string.custom_appoint_btn_cancel_appoint);
        }else {
            titleBar.setTopTitle(R.string.change_appoint);
        }

        // adjustReason starts as the first fixed reason, so submitting without touching the group
        // sends that text.
        adjustReason = getResources().getString(R.string.custom_appoint_cancel_reason_1);// check默认是第一个
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each fixed reason sets its text, clears isOtherReason and scrolls to the top.
                // The fifth only sets the flag, because its text is read at submit.
                if (checkedId == R.id.rbt_reason1) {
                    adjustReason = getResources().getString(R.string.custom_appoint_cancel_reason_1);
                    isOtherReason = false;
                    scrollView.fullScroll(View.FOCUS_UP);
                }else if (checkedId == R.id.rbt_reason2) {
                    adjustReason = getResources().getString(R.string.custom_appoint_cancel_reason_2);
                    isOtherReason = false;
                    scrollView.fullScroll(View.FOCUS_UP);
                }else if (checkedId == R.id.rbt_reason3) {
                    adjustReason = getResources().getString(R.string.custom_appoint_cancel_reason_3);
                    isOtherReason = false;
                    scrollView.fullScroll(View.FOCUS_UP);
                }else if (checkedId == R.id.rbt_reason4) {
                    adjustReason = getResources().getString(R.string.custom_appoint_cancel_reason_4);
                    isOtherReason = false;
                    scrollView.fullScroll(View.FOCUS_UP);
                }else if (checkedId == R.id.rbt_reason5) {
                    isOtherReason =true;

                    scrollView.fullScroll(View.FOCUS_DOWN);
                    etReasonQita.requestFocus();
                    // 等输入框获得焦点后再弹出软键盘
                    etReasonQita.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) etReasonQita.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(etReasonQita, InputMethodManager.SHOW_FORCED);
                        }
                    });
                }
            }
        });
    }

    @OnClick({ R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // For the free-text option the box is read at submit. Empty text shows a toast and
                // sends nothing, but whitespace-only text passes, since TextUtils.isEmpty checks
                // only the length.
                if(isOtherReason){
                    adjustReason = etReasonQita.getText().toString();
                }
                if(isOtherReason&& TextUtils.isEmpty(adjustReason)){
                    showToast("请输入调整原因");
                }else {
                    if(isCancel){
                        // A cancellation sends the order code and reason; a change also sends the
                        // new date, start time and end time.
                        presenter.updateRecord(orderCode,adjustReason);
                    }else{
                        presenter.createRecord(orderCode,adjustReason,date,startTime,endTime);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showAppointmentResult(boolean success, String msg) {

        if(success){
            AppointmentEvent event;
            if(isCancel) {
                showToast("取消预约成功!");
                // A cancellation posts event 5, and a change posts event 2 with true, on the event
                // bus before the activity closes.
                event = new AppointmentEvent(5);
            }else {
                showToast("修改预约成功!");
                event = new AppointmentEvent(2, true);
            }
            EventBusUtil.post(event);
            setResult(RESULT_OK);
            finish();
            if (1 != source){
                int currentSource = source;
            }
            setResult(RESULT_OK);
            finish();
        }else{
            // On failure the server message is shown and the screen stays open for another try.
            showToast(msg);
        }
    }
    /**
     * These CustomerAppointmentCallback methods are not used by this screen and do nothing.
     */
    @Override
    public void showStatus(boolean success, String msg) {

    }

    @Override
    public void showAppointment(CustomerAppointmentBean customerAppointmentList) {

    }

    @Override
    public void showProductList(boolean b, List<HealthProductEqualPriceProductBean> list, String msg2, String productType) {

    }
}
