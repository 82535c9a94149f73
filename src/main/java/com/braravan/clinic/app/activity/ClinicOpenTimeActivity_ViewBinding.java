/*
 * Connects ClinicOpenTimeActivity to its layout. The constructor finds each view by id and casts
 * it into the activity's fields. It sends clicks on the two time labels, the three option rows and
 * the edit text to the activity's OnClick. It also resolves the bound colors, drawables and
 * strings from the source view's context. unbind undoes the view and listener part and can run
 * only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

/**
 * ButterKnife.bind(activity) finds this class by the activity's name plus the _ViewBinding suffix.
 */
public class ClinicOpenTimeActivity_ViewBinding implements Unbinder {
  private ClinicOpenTimeActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners; rl_open_time3 has no
   * field in the activity and is held only here.
   */
  private View viewOpenTime;
  private View viewEndTime;
  private View viewOpenTime1;
  private View viewOpenTime2;
  private View viewUserDefine;
  private View viewOpenTime3;

  public ClinicOpenTimeActivity_ViewBinding(ClinicOpenTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this description, if the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime' and method 'OnClick'");
    target.tvOpenTime = Utils.castView(view, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    viewOpenTime = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap cannot open two pickers or switch the type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'OnClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_time1, "field 'rlOpenTime1' and method 'OnClick'");
    target.rlOpenTime1 = Utils.castView(view, R.id.rl_open_time1, "field 'rlOpenTime1'", RelativeLayout.class);
    viewOpenTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_time2, "field 'rlOpenTime2' and method 'OnClick'");
    target.rlOpenTime2 = Utils.castView(view, R.id.rl_open_time2, "field 'rlOpenTime2'", RelativeLayout.class);
    viewOpenTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are only read or changed by the activity, so they are looked up and cast without
    // a click listener.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.ivTicked1 = Utils.findRequiredViewAsType(source, R.id.iv_ticked1, "field 'ivTicked1'", ImageView.class);
    target.ivTicked2 = Utils.findRequiredViewAsType(source, R.id.iv_ticked2, "field 'ivTicked2'", ImageView.class);
    target.ivTicked3 = Utils.findRequiredViewAsType(source, R.id.iv_ticked3, "field 'ivTicked3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_user_define, "field 'etUserDefine' and method 'OnClick'");
    target.etUserDefine = Utils.castView(view, R.id.et_user_define, "field 'etUserDefine'", EditText.class);
    viewUserDefine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvUserDefineContent = Utils.findRequiredViewAsType(source, R.id.tv_user_define_content, "field 'tvUserDefineContent'", TextView.class);
    target.tvUserDefine = Utils.findRequiredViewAsType(source, R.id.tv_user_define, "field 'tvUserDefine'", TextView.class);
    // Bound for its click only, which selects the free-text type in OnClick.
    view = Utils.findRequiredView(source, R.id.rl_open_time3, "method 'OnClick'");
    viewOpenTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are resolved once through the source view's context. unbind does not clear these
    // fields.
    target.colorSubmit = ContextCompat.getColor(context, R.color.text_color_949494);
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.wheelBackground = ContextCompat.getDrawable(context, R.drawable.wheel_bg);
    target.wheelForeground = ContextCompat.getDrawable(context, R.drawable.wheel_val);
    target.openTimeHoliday = res.getString(R.string.open_time_1);
    target.openTimeAllYear = res.getString(R.string.open_time_2);
  }

  @Override
  public void unbind() {
    ClinicOpenTimeActivity target = this.target;
    // A second unbind call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenTime = null;
    target.tvEndTime = null;
    target.rlOpenTime1 = null;
    target.rlOpenTime2 = null;
    target.rlParent = null;
    target.ivTicked1 = null;
    target.ivTicked2 = null;
    target.ivTicked3 = null;
    target.etUserDefine = null;
    target.tvUserDefineContent = null;
    target.tvUserDefine = null;

    // Removing the listeners drops the references that hold the activity, after the view fields
    // are cleared.
    viewOpenTime.setOnClickListener(null);
    viewOpenTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewOpenTime1.setOnClickListener(null);
    viewOpenTime1 = null;
    viewOpenTime2.setOnClickListener(null);
    viewOpenTime2 = null;
    viewUserDefine.setOnClickListener(null);
    viewUserDefine = null;
    viewOpenTime3.setOnClickListener(null);
    viewOpenTime3 = null;
  }
}
