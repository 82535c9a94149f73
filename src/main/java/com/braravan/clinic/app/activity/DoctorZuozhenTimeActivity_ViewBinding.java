/*
 * Wires DoctorZuozhenTimeActivity to its layout and resources. The constructor finds each required
 * view under source, casts it and stores it in the activity's field. For the six clickable views
 * it also attaches a debouncing listener that forwards to the activity's OnClick. It then loads
 * colors, drawables and strings into the activity's fields, and unbind later detaches the six
 * listeners and may run only once.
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

public class DoctorZuozhenTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DoctorZuozhenTimeActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove them; in field order they are
   * tv_open_time, tv_end_time, rl_open_time1, rl_open_time2, rl_open_time3 and et_user_define.
   */
  private View view2131298854;
  private View view2131298557;
  private View view2131297905;
  private View view2131297906;
  private View view2131297907;
  private View view2131296679;

  public DoctorZuozhenTimeActivity_ViewBinding(final DoctorZuozhenTimeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime' and method 'OnClick'");
    target.tvOpenTime = Utils.castView(view, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    view2131298854 = view;
    // The debouncing listener drops rapid repeat taps; every clickable view forwards to the same
    // OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'OnClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131298557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_time1, "field 'rlOpenTime1' and method 'OnClick'");
    target.rlOpenTime1 = Utils.castView(view, R.id.rl_open_time1, "field 'rlOpenTime1'", RelativeLayout.class);
    view2131297905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_time2, "field 'rlOpenTime2' and method 'OnClick'");
    target.rlOpenTime2 = Utils.castView(view, R.id.rl_open_time2, "field 'rlOpenTime2'", RelativeLayout.class);
    view2131297906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are bound without listeners.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.ivTicked1 = Utils.findRequiredViewAsType(source, R.id.iv_ticked1, "field 'ivTicked1'", ImageView.class);
    target.ivTicked2 = Utils.findRequiredViewAsType(source, R.id.iv_ticked2, "field 'ivTicked2'", ImageView.class);
    target.ivTicked3 = Utils.findRequiredViewAsType(source, R.id.iv_ticked3, "field 'ivTicked3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_user_define, "field 'etUserDefine' and method 'OnClick'");
    target.etUserDefine = Utils.castView(view, R.id.et_user_define, "field 'etUserDefine'", EditText.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvUserDefineContent = Utils.findRequiredViewAsType(source, R.id.tv_user_define_content, "field 'tvUserDefineContent'", TextView.class);
    target.tvUserDefine = Utils.findRequiredViewAsType(source, R.id.tv_user_define, "field 'tvUserDefine'", TextView.class);
    // rl_open_time3 has no field on the activity; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_open_time3, "method 'OnClick'");
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // Resources come from the source view's context, and ContextCompat resolves the colors and
    // drawables.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorSubmit = ContextCompat.getColor(context, R.color.text_color_949494);
    target.colorSave = ContextCompat.getColor(context, R.color.text_color_ff6602);
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.wheelBackground = ContextCompat.getDrawable(context, R.drawable.wheel_bg);
    target.wheelForeground = ContextCompat.getDrawable(context, R.drawable.wheel_val);
    target.strSave = res.getString(R.string.baocun);
    target.strWorkTime = res.getString(R.string.work_time);
    target.strOpenTime1 = res.getString(R.string.open_time_1);
    target.strOpenTime2 = res.getString(R.string.open_time_2);
  }

  @Override
  public void unbind() {
    DoctorZuozhenTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the listeners and the kept views are released here; the fields set on the activity keep
    // their values.
    view2131298854.setOnClickListener(null);
    view2131298854 = null;
    view2131298557.setOnClickListener(null);
    view2131298557 = null;
    view2131297905.setOnClickListener(null);
    view2131297905 = null;
    view2131297906.setOnClickListener(null);
    view2131297906 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
