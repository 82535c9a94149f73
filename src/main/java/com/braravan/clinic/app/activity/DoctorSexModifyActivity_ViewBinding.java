/*
 * Connects DoctorSexModifyActivity to its layout. Both gender rows are stored on the target and
 * routed to the single onClick method, which tells them apart by view id. The two tick images are
 * looked up, and two strings are resolved from resources. unbind() detaches both row listeners
 * through the views saved here and nulls the view fields once, leaving the strings on the target.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorSexModifyActivity_ViewBinding implements Unbinder {
  private DoctorSexModifyActivity target;

  /**
   * Saved copies of the two rows, which unbind() uses after the target's own fields have been
   * cleared.
   */
  private View rlMaleView;
  private View rlFemaleView;

  public DoctorSexModifyActivity_ViewBinding(final DoctorSexModifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_male, "field 'rlMale' and method 'onClick'");
    target.rlMale = Utils.castView(view, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    rlMaleView = view;
    // Both listeners forward to the same target.onClick, and the debouncing drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_female, "field 'rlFemale' and method 'onClick'");
    target.rlFemale = Utils.castView(view, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
    rlFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);

    Resources res = source.getContext().getResources();
    target.strSex = res.getString(R.string.sex);
    target.strSave = res.getString(R.string.baocun);
  }

  @Override
  public void unbind() {
    DoctorSexModifyActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the saved views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMale = null;
    target.rlFemale = null;
    target.ivMale = null;
    target.ivFemale = null;

    rlMaleView.setOnClickListener(null);
    rlMaleView = null;
    rlFemaleView.setOnClickListener(null);
    rlFemaleView = null;
  }
}
