/*
 * Binds the six views of one advice-record row into an ExeDoctorAdviceRecordAdapter.ViewHolder,
 * and releases them later. The constructor looks each view up by id under the row's root view and
 * assigns it to the matching holder field. unbind nulls those fields and drops the holder
 * reference, so each binding can be cleared only once.
 */
package com.braravan.clinic.app.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ExeDoctorAdviceRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExeDoctorAdviceRecordAdapter.ViewHolder target;

  public ExeDoctorAdviceRecordAdapter$ViewHolder_ViewBinding(
      ExeDoctorAdviceRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class,
    // and the message names the field. A layout that loses any of these six ids therefore fails as
    // soon as a row is created.
    target.tvExecName = Utils.findRequiredViewAsType(source, R.id.tv_performance_method, "field 'tvExecName'", TextView.class);
    target.tvExecType = Utils.findRequiredViewAsType(source, R.id.tv_performance_type, "field 'tvExecType'", TextView.class);
    target.tvExecDoctor = Utils.findRequiredViewAsType(source, R.id.tv_performance_operator, "field 'tvExecDoctor'", TextView.class);
    target.tvExecDate = Utils.findRequiredViewAsType(source, R.id.tv_performance_date, "field 'tvExecDate'", TextView.class);
    target.tvExecNum = Utils.findRequiredViewAsType(source, R.id.tv_performance_num, "field 'tvExecNum'", TextView.class);
    target.cvCancel = Utils.findRequiredViewAsType(source, R.id.cv_cancel_exe, "field 'cvCancel'", CardView.class);
  }

  @Override
  public void unbind() {
    ExeDoctorAdviceRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExecName = null;
    target.tvExecType = null;
    target.tvExecDoctor = null;
    target.tvExecDate = null;
    target.tvExecNum = null;
    target.cvCancel = null;
  }
}
