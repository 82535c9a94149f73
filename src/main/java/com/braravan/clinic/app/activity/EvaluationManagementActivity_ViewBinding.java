/*
 * Binds the evaluation screen's two score texts, two star rows and two section layouts by id onto
 * the activity. Clicks on each section go to that section's own click method. The star spacing
 * dimension is converted to pixels from the source view's resources. unbind nulls the six view
 * fields and detaches both listeners, leaves mStarSpacing as it is, and throws if called a second
 * time.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class EvaluationManagementActivity_ViewBinding implements Unbinder {
  private EvaluationManagementActivity target;

  /**
   * Held apart from the activity's field so unbind can still remove the listener after nulling
   * that field.
   */
  private View clinicEvaluateView;

  private View doctorEvaluateView;

  public EvaluationManagementActivity_ViewBinding(final EvaluationManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.m_llClinicStar = Utils.findRequiredViewAsType(source, R.id.ll_clinic_star, "field 'm_llClinicStar'", LinearLayout.class);
    target.m_tvClinicScore = Utils.findRequiredViewAsType(source, R.id.tv_clinic_score_evaluation, "field 'm_tvClinicScore'", TextView.class);
    target.m_llDoctorStar = Utils.findRequiredViewAsType(source, R.id.ll_doctor_star, "field 'm_llDoctorStar'", LinearLayout.class);
    target.m_tvDoctorScore = Utils.findRequiredViewAsType(source, R.id.tv_doctor_score_evaluation, "field 'm_tvDoctorScore'", TextView.class);
    // The description names both the field and the click method, and appears in the exception
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_clinic_evaluate, "field 'llClinicEvaluateView' and method 'onClinicEvaluateClick'");
    target.llClinicEvaluateView = Utils.castView(view, R.id.ll_clinic_evaluate, "field 'llClinicEvaluateView'", LinearLayout.class);
    clinicEvaluateView = view;
    // The debounced click calls onClinicEvaluateClick, which takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClinicEvaluateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_doctor_evaluate, "field 'llDoctorEvaluateView' and method 'onDoctorEvaluateClick'");
    target.llDoctorEvaluateView = Utils.castView(view, R.id.ll_doctor_evaluate, "field 'llDoctorEvaluateView'", LinearLayout.class);
    doctorEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoctorEvaluateClick();
      }
    });
    Context context = source.getContext();
    // getDimensionPixelSize gives a whole pixel count, the integer form that the star layout
    // margins use.
    target.mStarSpacing = context.getResources().getDimensionPixelSize(R.dimen.px20);
  }

  @Override
  public void unbind() {
    EvaluationManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_llClinicStar = null;
    target.m_tvClinicScore = null;
    target.m_llDoctorStar = null;
    target.m_tvDoctorScore = null;
    target.llClinicEvaluateView = null;
    target.llDoctorEvaluateView = null;

    // Each listener is detached before the view reference is dropped, so the view stops holding
    // the listener that captures the activity.
    clinicEvaluateView.setOnClickListener(null);
    clinicEvaluateView = null;
    doctorEvaluateView.setOnClickListener(null);
    doctorEvaluateView = null;
  }
}
