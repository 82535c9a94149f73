/*
 * Wires DoctorInfoActivity's view fields and its OnClick method to views found in a root view, and
 * undoes that in unbind. The constructor looks up each id with findRequiredViewAsType or
 * findRequiredView, which fail if the id is missing or of the wrong type. It gives each of the
 * five row views a debouncing listener that forwards to target.OnClick and keeps those views in
 * fields so unbind can detach the listeners. unbind nulls the activity's fields and the stored
 * views, and throws if called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings as already cleared.
   */
  private DoctorInfoActivity target;

  /**
   * The row views are kept only so unbind can remove their click listeners.
   */
  private View rlGoodAt;

  private View rlRzStatus;

  private View rlName;

  private View rlSex;

  private View rlSxStatus;

  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field name is used in the error message if the view is missing or of the wrong
    // type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvRzStatus = Utils.findRequiredViewAsType(source, R.id.tv_rz_status, "field 'tvRzStatus'", TextView.class);
    target.tvSxStatus = Utils.findRequiredViewAsType(source, R.id.tv_sx_status, "field 'tvSxStatus'", TextView.class);
    target.llDoctorWorkInfo = Utils.findRequiredViewAsType(source, R.id.ll_doctor_pinfo, "field 'llDoctorWorkInfo'", LinearLayout.class);
    target.tvPracticeArea = Utils.findRequiredViewAsType(source, R.id.tv_practice_area, "field 'tvPracticeArea'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mLogoImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_good_at, "method 'OnClick'");
    rlGoodAt = view;
    // DebouncingOnClickListener ignores further clicks until the main loop runs again, so a quick
    // double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rz_status, "method 'OnClick'");
    rlRzStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'OnClick'");
    rlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'OnClick'");
    rlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sx_status, "method 'OnClick'");
    rlSxStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvRzStatus = null;
    target.tvSxStatus = null;
    target.llDoctorWorkInfo = null;
    target.tvPracticeArea = null;
    target.tvDoctorTitle = null;
    target.tvGoodAt = null;
    target.mLogoImageView = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    rlGoodAt.setOnClickListener(null);
    rlGoodAt = null;
    rlRzStatus.setOnClickListener(null);
    rlRzStatus = null;
    rlName.setOnClickListener(null);
    rlName = null;
    rlSex.setOnClickListener(null);
    rlSex = null;
    rlSxStatus.setOnClickListener(null);
    rlSxStatus = null;
  }
}
