/*
 * Lets the user choose how the clinic's opening time is described and saves it: either one of two
 * preset labels with a start and end time, or free text. initData fills the screen from the
 * session's clinic info. Row clicks and the edit text's focus set openTimeType and its tick marks.
 * Tapping a time records which bound is being edited and calls timePickerPresenter, and
 * onCompleted builds the hour/minute wheel popup. beginMinutes and endMinutes are shared by
 * initData, the picker and the save button, and a picked bound is accepted only if start stays
 * below end.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.presenter.ClinicInfoPresenter;
import com.braravan.clinic.app.presenter.ClinicOpenTimePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.ClinicBaseInfoCallback;
import com.braravan.clinic.app.view2.CompletionView;
import com.braravan.clinic.app.widget.PopupHelper;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.braravan.clinic.app.widget.wheelview.adapters.ArrayWheelAdapter;
import com.braravan.clinic.app.widget.wheelview.adapters.NumericWheelAdapter;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ClinicOpenTimeActivity extends PASwipeBackActivity implements CompletionView, ClinicBaseInfoCallback {

    @BindView(R.id.rl_open_time1)
    RelativeLayout rlOpenTime1;
    @BindView(R.id.rl_open_time2)
    RelativeLayout rlOpenTime2;
    @BindView(R.id.iv_ticked1)
    ImageView ivTicked1;
    @BindView(R.id.iv_ticked2)
    ImageView ivTicked2;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_user_define_content)
    TextView tvUserDefineContent;
    @BindView(R.id.tv_user_define)
    TextView tvUserDefine;
    @BindView(R.id.et_user_define)
    EditText etUserDefine;
    @BindView(R.id.iv_ticked3)
    ImageView ivTicked3;


    @BindColor(R.color.text_color_949494)
    int colorSubmit;
    @BindColor(R.color.white)
    int colorWhite;

    @BindDrawable(R.drawable.wheel_bg)
    Drawable wheelBackground;
    @BindDrawable(R.drawable.wheel_val)
    Drawable wheelForeground;

    @BindString(R.string.open_time_1)
    String openTimeHoliday;
    @BindString(R.string.open_time_2)
    String openTimeAllYear;

    private ClinicInfoPresenter presenter;

    private ClinicBaseInfoBean clinicBaseInfo;
    /**
     * The activity passes itself as the CompletionView, and its refreshOpenTime is called each
     * time a time label is tapped.
     */
    ClinicOpenTimePresenter timePickerPresenter;

    /**
     * 正在选择的时间：0 开始时间，1 结束时间
     */
    int editingTimeType = -1;

    /**
     * The minute wheel's position (0 or 1) indexes this array for the shown label and is also the
     * value passed to DateUtils.toTimeValue.
     */
    String[] minuteValues = {"00", "30"};//分钟值

    int openTimeType = 1;//诊所默认营业时间

    /**
     * 开始（营业）时间
     */
    private int beginMinutes;
    /**
     * 结束（闭店时间）
     */
    private int endMinutes;
    /**
     * Assigned each time onCompleted shows the picker, and dismissed by the popup's cancel button
     * and by a confirm that passes validation.
     */
    PopupWindow timePickerPopup;

    /**
     * Moves focus and the tick marks to match the selected type, and shows exactly one of the
     * three ticks. Type 2 and every value other than 3 first take focus onto rlParent, which pulls
     * it away from the edit text. Type 3 focuses the edit text and opens the keyboard instead.
     */
    private void updateTickState(int openTimeType) {
        if (openTimeType == 2) {
            rlParent.setFocusable(true);
            rlParent.setFocusableInTouchMode(true);
            rlParent.requestFocus();
            ivTicked1.setVisibility(View.INVISIBLE);
            ivTicked2.setVisibility(View.VISIBLE);
        } else if (openTimeType == 3) {
            etUserDefine.setFocusable(true);
            etUserDefine.requestFocus();
            toggleKeyboard(true);
            ivTicked1.setVisibility(View.INVISIBLE);
            ivTicked2.setVisibility(View.INVISIBLE);
            ivTicked3.setVisibility(View.VISIBLE);
            // Returns early so ivTicked3 stays visible; both other branches fall through and hide
            // it below.
            return;
        } else {
            rlParent.setFocusable(true);
            rlParent.setFocusableInTouchMode(true);
            rlParent.requestFocus();
            ivTicked1.setVisibility(View.VISIBLE);
            ivTicked2.setVisibility(View.INVISIBLE);
        }
        ivTicked3.setVisibility(View.INVISIBLE);
    }

    /**
     * Depends on the views already being bound, so it must run after ButterKnife.bind.
     */
    private void initData() {
        clinicBaseInfo = UserSession.getInstance().getClinicInfo();
        presenter = new ClinicInfoPresenter(this);
        timePickerPresenter = new ClinicOpenTimePresenter(this);
        openTimeType = clinicBaseInfo.getOpeningTimeType();
        // A stored type of 0 or below is treated as the first preset.
        openTimeType = openTimeType < 1 ? 1 : openTimeType;
        updateTickState(openTimeType);
        if (openTimeType == 3) {
            etUserDefine.setText(clinicBaseInfo.getOpeningTime());
        }
        // With a blank stored start, the label shows 00:00 and beginMinutes keeps its default of
        // 0.
        if (StringUtils.isBlank(clinicBaseInfo.getOpeningTimeBegin())) {
            tvOpenTime.setText("00:00");
        } else {
            String openTimeBegin = DateUtils.formatTime(clinicBaseInfo.getOpeningTimeBegin());
            tvOpenTime.setText(openTimeBegin);
            // The stored value must be a plain integer string, because Integer.parseInt throws on
            // anything else.
            beginMinutes = Integer.parseInt(clinicBaseInfo.getOpeningTimeBegin());
        }
        if (StringUtils.isBlank(clinicBaseInfo.getOpeningTimeEnd())) {
            tvEndTime.setText("00:00");
        } else {
            String openTimeBegin = DateUtils.formatTime(clinicBaseInfo.getOpeningTimeEnd());
            tvEndTime.setText(openTimeBegin);
            endMinutes = Integer.parseInt(clinicBaseInfo.getOpeningTimeEnd());
        }
        // Save starts disabled unless start is below end. For example, when both stored values are
        // blank, both bounds are 0 and the button stays off until a valid pick.
        titleBar.setRightBtnEnabled(beginMinutes >= endMinutes ? false : true);
    }

    private void initListeners() {
        etUserDefine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // 输入框获得焦点即选中自定义营业时间
                if (hasFocus && openTimeType != 3) {
                    openTimeType = 3;
                    updateTickState(openTimeType);
                }
            }
        });
        // Any touch on the background takes focus away from the edit text. Returning false lets
        // the touch continue to the touched view's normal handling.
        rlParent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rlParent.setFocusable(true);
                rlParent.setFocusableInTouchMode(true);
                rlParent.requestFocus();
                return false;
            }
        });
        etUserDefine.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false leaves editor actions such as Done to the platform's default
                // handling.
                return false;
            }
        });
    }

    /**
     * The three rows and the edit text change the selected type and then refresh the ticks. The
     * two time labels only record which bound is being edited and hand off to the presenter, so
     * the ticks are left unchanged.
     */
    @OnClick({R.id.tv_open_time, R.id.tv_end_time, R.id.rl_open_time1, R.id.rl_open_time2, R.id.rl_open_time3, R.id.et_user_define})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_open_time1:
                openTimeType = 1;
                break;
            case R.id.rl_open_time2:
                openTimeType = 2;
                break;
            case R.id.rl_open_time3:
                openTimeType = 3;
                break;
            case R.id.tv_open_time:
                editingTimeType = 0;
                timePickerPresenter.refreshOpenTime();
                return;
            case R.id.tv_end_time:
                editingTimeType = 1;
                timePickerPresenter.refreshOpenTime();
                return;
            case R.id.et_user_define:
                openTimeType = 3;
                break;
            default:
                return;
        }
        updateTickState(openTimeType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_time;
    }

    /**
     * Shows the keyboard for etUserDefine when passed true, and hides it through the field's
     * window token otherwise.
     */
    public void toggleKeyboard(boolean isFocused) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isFocused) {
            manager.showSoftInput(etUserDefine, 0);
        } else {
            manager.hideSoftInputFromWindow(etUserDefine.getWindowToken(), 0);
        }

    }

    /**
     * Result callback of updateClinicTime. On success, the opening-time text from the returned
     * bean goes back to the caller under "intent_clinic_open_time" with RESULT_OK and the screen
     * closes. On failure, a network toast is shown and the screen stays open.
     */
    @Override
    public void showClinicBaseInfo(boolean success, ClinicBaseInfoBean clinicBaseInfo) {
        hideProgress();
        String openTime = clinicBaseInfo.getOpeningTime();
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("intent_clinic_open_time", openTime);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showClinicStatus(boolean b, String s, int i) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();
        this.titleBar.setTopTitle(R.string.open_time);
        this.titleBar.setRightBtnVisibility(View.VISIBLE);
        this.titleBar.setRightBtnText(R.string.title_bar_saving);
        this.titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the human-readable opening time. For the free-text type it also goes into
                // otherTime; for the preset types otherTime stays empty.
                String openTime;
                String otherTime = "";
                if (openTimeType == 3) {
                    // 自定义营业时间不能为空
                    openTime = etUserDefine.getText().toString().trim();
                    if (StringUtils.isBlank(openTime)) {
                        showToast("请输入营业时间");
                        return;
                    }
                    otherTime = openTime;
                } else {
                    // Type 2 uses the all-year label and every other type uses the holiday label,
                    // giving for example "<label> 09:00-18:00" from the two time labels.
                    String typeText = openTimeType == 2 ? openTimeAllYear : openTimeHoliday;
                    openTime = typeText + " " + tvOpenTime.getText() + "-" + tvEndTime.getText();
                }
                showProgress();
                // The integer bounds are sent as they are, even for the free-text type.
                presenter.updateClinicTime(openTime, beginMinutes, endMinutes, otherTime, openTimeType);
            }
        });
    }

    /**
     * Builds and shows the time picker for the bound chosen in OnClick. The hour wheel runs 0–23
     * for a start and 0–24 for an end, so a closing time of 24:00 can be chosen.
     */
    @Override
    public void onCompleted() {
        View contentView = layoutInflater.inflate(R.layout.view_open_time_select, null);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

        WheelView wheelOne = contentView.findViewById(R.id.wv_hour);
        if (editingTimeType == 0) {
            NumericWheelAdapter adapter = new NumericWheelAdapter(this, 0, 23, "%02d");
            wheelOne.setViewAdapter(adapter);
            adapter.setLabel("");
        } else if (editingTimeType == 1) {
            NumericWheelAdapter adapter = new NumericWheelAdapter(this, 0, 24, "%02d");
            wheelOne.setViewAdapter(adapter);
            adapter.setLabel("");
        }
        // Both wheels are cyclic, so scrolling past the last hour wraps back to 00.
        wheelOne.setCyclic(true);
        wheelOne.setBackgroundColor(colorWhite);

        WheelView wheelTwo = contentView.findViewById(R.id.wv_minute);
        wheelTwo.setViewAdapter(new ArrayWheelAdapter<String>(this, minuteValues));
        wheelTwo.setCyclic(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePickerPopup.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                int currentHour = wheelOne.getCurrentItem();
                // Stays at index 0 ("00") when hour 24 is picked, whatever the minute wheel shows.
                int currentMinutePos = 0;
                // 24 点只能选择整点
                if (currentHour < 24) {
                    currentMinutePos = wheelTwo.getCurrentItem();
                }
                // For example, hour 9 at minute position 1 gives "09:30", and hour 24 always gives
                // "24:00".
                String openTime = String.format("%02d", currentHour) + ":" + minuteValues[currentMinutePos];
                String value = DateUtils.toTimeValue(currentHour, currentMinutePos);
                if (editingTimeType == 0) {
                    int pickedBegin = Integer.parseInt(value);
                    // The pick is rejected and the popup stays open unless it is below the stored
                    // end. While the end is still 0, as after a blank stored end, every start is
                    // rejected, so the end has to be set first.
                    if (pickedBegin >= endMinutes) {
                        showToast("结束时间必须大于开始时间");
                        return;
                    }
                    beginMinutes = pickedBegin;
                    tvOpenTime.setText(openTime);
                } else if (editingTimeType == 1) {
                    int pickedEnd = Integer.parseInt(value);
                    if (beginMinutes >= pickedEnd) {
                        showToast("结束时间必须大于开始时间");
                        return;
                    }
                    endMinutes = pickedEnd;
                    tvEndTime.setText(openTime);
                }
                // Enabled only after a pick passes its check. Each check compares against the
                // other stored bound, so begin stays below end.
                titleBar.setRightBtnEnabled(true);
                timePickerPopup.dismiss();
            }
        });

        // Anchored on rlParent. The returned window is kept so that the wheel buttons can dismiss
        // it.
        timePickerPopup = PopupHelper.showPopup(this, rlParent, contentView, true);
    }


    /**
     * Binding comes first because initData and initListeners use the bound views and resources.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

}
