/*
 * Binds the views of one patient row in the executed-advice list to the fields of
 * ExeDoctorAdvicePatientAdapter.ViewHolder, and later clears them. Five text views are looked up
 * by id under the row's root and stored on the holder. Two colors are resolved from the row's
 * context. unbind nulls the view fields and may be called only once per binding.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ExeDoctorAdvicePatientAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExeDoctorAdvicePatientAdapter.ViewHolder target;

  public ExeDoctorAdvicePatientAdapter$ViewHolder_ViewBinding(ExeDoctorAdvicePatientAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView.
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_exe_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvExecStatus = Utils.findRequiredViewAsType(source, R.id.tv_exec_status, "field 'tvExecStatus'", TextView.class);
    target.tvToatalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvToatalMoney'", TextView.class);
    target.tvRegDate = Utils.findRequiredViewAsType(source, R.id.tv_reg_date, "field 'tvRegDate'", TextView.class);
    // The colors are ints resolved from this row's context; unbind does not clear them.
    Context context = source.getContext();
    target.colorLight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.colorGray = ContextCompat.getColor(context, R.color.common_text_color_secondary);
  }

  @Override
  public void unbind() {
    ExeDoctorAdvicePatientAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientName = null;
    target.tvPayStatus = null;
    target.tvExecStatus = null;
    target.tvToatalMoney = null;
    target.tvRegDate = null;
  }
}
