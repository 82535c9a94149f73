/*
 * Lets a doctor set a consulting-time range and a remark, then hands them back to the caller as a
 * result. Begin and end are kept as strings of half-hour counts: initData reads them from the
 * launching intent, DateUtils.formatTime displays them, and a wheel popup changes them. Tapping
 * either time sets pickerType and asks the presenter to refresh; onCompleted, the CompletionView
 * callback, then builds the popup for whichever end pickerType names, so pickerType must be set
 * first. The remark is one of two preset strings or free text, tracked by timeOption and mirrored
 * by three tick icons.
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
import com.braravan.clinic.app.presenter.ClinicOpenTimePresenter;
import com.braravan.clinic.app.view2.CompletionView;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.widget.PopupHelper;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.braravan.clinic.app.widget.wheelview.adapters.ArrayWheelAdapter;
import com.braravan.clinic.app.widget.wheelview.adapters.NumericWheelAdapter;

/**
 * 坐诊时间
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DoctorZuozhenTimeActivity extends PASwipeBackActivity implements CompletionView {

  //-------------------dialog---------------------------
  PopupWindow popupWindow;

  // 0：开始时间，1：结束时间
  int pickerType = -1;

  /**
   * Remark from the intent, compared with the two preset strings in initData to choose timeOption.
   */
  String workingTimeRemark = "";
  /**
   * Fallbacks used when the intent carries no non-blank begin or end; every comparison parses
   * these with Integer.parseInt, and they are sent back as extras unchanged.
   */
  String beginTime = "16";
  String endTime = "36";

  /**
   * The index into this array is the stored value modulo 2, so index 0 means on the hour and index
   * 1 means half past.
   */
  String[] minuteOptions = new String[]{"00", "30"};

  /**
   * 1 and 2 pick the preset remarks strOpenTime1 and strOpenTime2, and 3 picks the custom text in
   * etUserDefine; starting at 1 means a missing or empty remark selects the first preset.
   */
  int timeOption = 1;

  private long lastClickTime = 0L;
  private long lastActionTime = 0L;

  @BindView(R.id.tv_open_time)
  TextView tvOpenTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.rl_open_time1)
  RelativeLayout rlOpenTime1;
  @BindView(R.id.rl_open_time2)
  RelativeLayout rlOpenTime2;
  @BindView(R.id.iv_ticked1)
  ImageView ivTicked1;
  @BindView(R.id.iv_ticked2)
  ImageView ivTicked2;
  @BindView(R.id.iv_ticked3)
  ImageView ivTicked3;
  @BindView(R.id.et_user_define)
  EditText etUserDefine;
  @BindView(R.id.tv_user_define_content)
  TextView tvUserDefineContent;
  @BindView(R.id.tv_user_define)
  TextView tvUserDefine;
  /**
   * Root layout; making it focusable and requesting focus on it pulls focus off the edit box.
   */
  @BindView(R.id.rl_parent)
  RelativeLayout  rlParent;

  @BindDrawable(R.drawable.wheel_bg)
  Drawable wheelBackground;
  @BindDrawable(R.drawable.wheel_val)
  Drawable wheelForeground;
  @BindColor(R.color.text_color_949494)
  int colorSubmit;
  @BindColor(R.color.text_color_ff6602)
  int colorSave;
  /**
   * Background color of the hour wheel in the popup.
   */
  @BindColor(R.color.white)
  int colorWhite;

  @BindString(R.string.baocun)
  String strSave;
  @BindString(R.string.work_time)
  String strWorkTime;
  /**
   * The two preset remarks; an incoming remark equal to one of them picks that preset, and saving
   * returns the chosen one verbatim.
   */
  @BindString(R.string.open_time_1)
  String strOpenTime1;
  @BindString(R.string.open_time_2)
  String strOpenTime2;

  /**
   * Created in initData; each tap on a time view calls refreshOpenTime before the popup appears.
   */
  ClinicOpenTimePresenter presenter;

  @Override
  @SuppressLint("ResourceAsColor")
  protected void initViews() {
    super.initViews();
    titleBar.setTopTitle(R.string.work_time);
    titleBar.setRightBtnVisibility(View.VISIBLE);
    titleBar.setRightBtnText(R.string.title_bar_saving);
    // Saving hands the hours back as ZuozhenTimeStart/End (half-hour values) and the remark as
    // ZuozhenTimeType: one of the two presets or the custom text, which must not be empty.
    titleBar.setRightBtnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String remark;
        if (timeOption == 3) {
          // Trimmed first, so text made only of spaces counts as empty and blocks saving.
          remark = etUserDefine.getText().toString().trim();
          if (remark.length() == 0) {
            showToast("请输入坐诊时间");
            return;
          }
        } else {
          // Any option other than 2 or 3 returns the first preset.
          remark = timeOption == 2 ? strOpenTime2 : strOpenTime1;
        }
        Intent intent = new Intent();
        intent.putExtra("ZuozhenTimeStart", beginTime);
        intent.putExtra("ZuozhenTimeEnd", endTime);
        intent.putExtra("ZuozhenTimeType", remark);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_open_time;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Binding must come before initData, which writes into etUserDefine and the two time views.
    ButterKnife.bind(this);
    initData();
    initListeners();
  }

  private void initData() {
    presenter = new ClinicOpenTimePresenter(this);
    // 1、得到beginTime
    String beginTime = getIntent().getStringExtra("workingTimeBegin");
    String endTime = getIntent().getStringExtra("workingTimeEnd");
    workingTimeRemark = getIntent().getStringExtra("workingTimeRemark");

    // 2、判断坐诊时间选项
    if (workingTimeRemark != null && workingTimeRemark.equals(strOpenTime1)) {
      timeOption = 1;
    } else if (workingTimeRemark != null && workingTimeRemark.equals(strOpenTime2)) {
      timeOption = 2;
    } else {
      // 自定义
      if (workingTimeRemark != null && workingTimeRemark.length() > 0) {
        // A non-empty remark that matches neither preset is treated as custom and copied into the
        // edit box; a null or empty remark leaves timeOption at 1.
        timeOption = 3;
        etUserDefine.setText(workingTimeRemark);
      }
    }
    if (beginTime != null && beginTime.trim().length() > 0) {
      this.beginTime = beginTime;
    }

    if (endTime != null && endTime.trim().length() > 0) {
      this.endTime = endTime;
    }
    // Runs after the fields are settled so the ticks and focus match the restored option; for
    // option 3 this also focuses the edit box and asks for the keyboard.
    selectTimeOption(timeOption);
    tvOpenTime.setText(DateUtils.formatTime(this.beginTime));
    tvEndTime.setText(DateUtils.formatTime(this.endTime));
  }

  private void initListeners() {
    etUserDefine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the edit box picks the custom option.
        if (hasFocus && timeOption != 3) {
          // The timeOption check means the box regaining focus while custom is already chosen does
          // not run selectTimeOption and request the keyboard again.
          timeOption = 3;
          selectTimeOption(timeOption);
        }
      }
    });


    // A touch that reaches the root takes focus there, so the edit box loses it; returning false
    // lets the touch go on to other handling.
    rlParent.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        rlParent.setFocusable(true);
        rlParent.setFocusableInTouchMode(true);
        rlParent.requestFocus();
        return false;
      }
    });

    etUserDefine.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action to the default handling.
        return false;
      }
    });
  }



  /**
   * The two time views return before selectTimeOption and leave the remark choice alone; the
   * option rows and the edit box set timeOption and then reach selectTimeOption.
   */
  @OnClick({R.id.tv_open_time, R.id.tv_end_time, R.id.rl_open_time1, R.id.rl_open_time2, R.id.rl_open_time3,
            R.id.et_user_define})
  public void OnClick(View view){
    switch (view.getId()) {
      case R.id.tv_open_time :{
        pickerType = 0;
        presenter.refreshOpenTime();
      }return;
      case R.id.tv_end_time :{
        pickerType = 1;
        presenter.refreshOpenTime();
      }return;
      case R.id.rl_open_time1 :{
        timeOption = 1;
      }break;
      case R.id.rl_open_time2 :{
        timeOption = 2;
      }break;
      case R.id.rl_open_time3 :{
        timeOption = 3;
      }break;
      // Tapping the edit box also selects the custom option, even when it already has focus and
      // the focus listener does not fire.
      case R.id.et_user_define :{
        timeOption = 3;
      }break;
      default:
        return;
    }
    selectTimeOption(timeOption);
  }

  /**
   * Any option other than 2 or 3 is shown as option 1. Options 1 and 2 move focus to rlParent so
   * the edit box loses it; option 3 focuses the box and shows the keyboard.
   */
  private void selectTimeOption(int option) {
    if (option == 2) {
      rlParent.setFocusable(true);
      rlParent.setFocusableInTouchMode(true);
      rlParent.requestFocus();
      ivTicked1.setVisibility(View.INVISIBLE);
      ivTicked2.setVisibility(View.VISIBLE);
    } else if (option == 3) {
      etUserDefine.setFocusable(true);
      etUserDefine.requestFocus();
      toggleSoftInput(true);

      ivTicked1.setVisibility(View.INVISIBLE);
      ivTicked2.setVisibility(View.INVISIBLE);
      ivTicked3.setVisibility(View.VISIBLE);
      // The early return keeps the custom tick visible; the shared line below hides it for the
      // other options.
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
   * Both directions go through the system input method service; hiding uses the edit box's window
   * token.
   */
  public void toggleSoftInput(boolean isShow) {
    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (isShow) {
      imm.showSoftInput(this.etUserDefine, 0);
    } else {
      imm.hideSoftInputFromWindow(this.etUserDefine.getWindowToken(), 0);
    }
  }

  /**
   * Builds a new popup on each call; the time it edits depends on pickerType, which the click that
   * triggered the refresh set.
   */
  @Override
  public void onCompleted() {
    View popupView = layoutInflater.inflate(R.layout.view_open_time_select, null);
    TextView confirmView = popupView.findViewById(R.id.tv_confirm);
    TextView cancelView = popupView.findViewById(R.id.tv_cancel);

    WheelView hours = popupView.findViewById(R.id.wv_hour);
    NumericWheelAdapter hourAdapter;
    if (pickerType == 0) {
      // Both pickers use the same 24 hour entries, 0 to 23, padded to two digits.
      hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
      hours.setViewAdapter(hourAdapter);

      hourAdapter.setLabel("");
    } else if (pickerType == 1) {
      hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
      hours.setViewAdapter(hourAdapter);

      hourAdapter.setLabel("");
    }
    // Non-cyclic wheels stop at their ends instead of wrapping.
    hours.setCyclic(false);
    hours.setBackgroundColor(colorWhite);

    WheelView mins = popupView.findViewById(R.id.wv_minute);
    mins.setViewAdapter(new ArrayWheelAdapter<>(this, minuteOptions));
    mins.setCyclic(false);

    if (pickerType == 0) {
      // Dividing by two maps the stored value onto the hour wheel. The default "16" selects item 8
      // ("08"), and "36" selects item 18 ("18"). The remainder selects the minute entry.
      hours.setCurrentItem(Integer.parseInt(beginTime) / 2);
      mins.setCurrentItem(Integer.parseInt(beginTime) % 2);
    } else if (pickerType == 1) {
      // Same mapping for the end time.
      hours.setCurrentItem(Integer.parseInt(endTime) / 2);
      mins.setCurrentItem(Integer.parseInt(endTime) % 2);
    }

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    // The picked time must leave the begin strictly before the end; otherwise the popup stays.
    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // DateUtils.toTimeValue combines the chosen hour index and minute index, and the result is
        // compared numerically with the other end.
        String value = DateUtils.toTimeValue(hours.getCurrentItem(), mins.getCurrentItem());
        if (pickerType == 0) {
          // Equal values are rejected too, so begin and end can never coincide.
          if (Integer.parseInt(value) >= Integer.parseInt(endTime)) {
            showToast("开始时间需早于结束时间");
            return;
          }
          beginTime = value;
          tvOpenTime.setText(DateUtils.formatTime(beginTime));
        } else if (pickerType == 1) {
          // Likewise, the end must be strictly later than the stored begin.
          if (Integer.parseInt(value) <= Integer.parseInt(beginTime)) {
            showToast("结束时间需晚于开始时间");
            return;
          }
          endTime = value;
          tvEndTime.setText(DateUtils.formatTime(endTime));
        }
        popupWindow.dismiss();
      }
    });


    // The confirm and cancel listeners read popupWindow only when clicked, so assigning it here,
    // after they are created, is enough.
    popupWindow = PopupHelper.showPopup(this, rlParent, popupView, true);
  }
}
