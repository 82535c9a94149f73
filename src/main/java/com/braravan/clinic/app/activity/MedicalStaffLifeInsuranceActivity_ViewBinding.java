/*
 * Binds the insurance button and its click handler into the activity, and loads the two colours
 * and the already-held label from resources through the source view's context.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalStaffLifeInsuranceActivity_ViewBinding implements Unbinder {
  private MedicalStaffLifeInsuranceActivity target;

  private View sourceView;

  public MedicalStaffLifeInsuranceActivity_ViewBinding(final MedicalStaffLifeInsuranceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.get_insurance, "field 'getInsuranceView' and method 'onClick'");
    target.getInsuranceView = Utils.castView(view, R.id.get_insurance, "field 'getInsuranceView'", Button.class);
    sourceView = view;
    // Taps are debounced, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns packed ARGB ints, which setBackgroundColor takes directly.
    target.colorOrange = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.colorGrey = ContextCompat.getColor(context, R.color.text_color_94);
    // Colours and text are read once at bind time, not on each use.
    target.strAlreadyGot = res.getString(R.string.got_insurance_already);
  }

  @Override
  public void unbind() {
    MedicalStaffLifeInsuranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is cleared; the colour ints and the string keep their values.
    target.getInsuranceView = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
