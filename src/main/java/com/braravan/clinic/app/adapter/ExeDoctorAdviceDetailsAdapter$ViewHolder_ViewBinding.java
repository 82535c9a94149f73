/*
 * Binds the views of one detail-list row to the fields of
 * ExeDoctorAdviceDetailsAdapter.ViewHolder, and later clears them. The constructor looks up each
 * required view by id under the row's root view and stores it on the holder. It then resolves two
 * color resources against that view's context. unbind nulls the view fields and may be called only
 * once per binding.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ExeDoctorAdviceDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is set to null by unbind, and that null value marks
   * the binding as cleared.
   */
  private ExeDoctorAdviceDetailsAdapter.ViewHolder target;

  public ExeDoctorAdviceDetailsAdapter$ViewHolder_ViewBinding(ExeDoctorAdviceDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing under source
    // or the view has another type. A row layout without one of these ids therefore fails here at
    // bind time, not later when the view is used.
    target.rlExeItem = Utils.findRequiredViewAsType(source, R.id.exe_item, "field 'rlExeItem'", RelativeLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.civ_select, "field 'ivCheck'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_exe_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvExecDoctor = Utils.findRequiredViewAsType(source, R.id.tv_exec_doctor, "field 'tvExecDoctor'", TextView.class);
    target.tvExecProgress = Utils.findRequiredViewAsType(source, R.id.tv_exec_progrss, "field 'tvExecProgress'", TextView.class);
    target.tvExecStatus = Utils.findRequiredViewAsType(source, R.id.tv_exec_status, "field 'tvExecStatus'", TextView.class);
    // The divider is kept as a plain View, so no type check or cast is done for it.
    target.vCheckLine = Utils.findRequiredView(source, R.id.v_check_line, "field 'vCheckLine'");
    // The colors are resolved once per holder from the row's own context. They are ints, so unbind
    // leaves them in place.
    Context context = source.getContext();
    target.colorLight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.colorGray = ContextCompat.getColor(context, R.color.common_text_color_secondary);
  }

  @Override
  public void unbind() {
    ExeDoctorAdviceDetailsAdapter.ViewHolder target = this.target;
    // A second call throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first; from then on this object holds no reference to the
    // holder.
    this.target = null;

    target.rlExeItem = null;
    target.ivCheck = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPayStatus = null;
    target.tvPrice = null;
    target.tvTotalMoney = null;
    target.tvExecDoctor = null;
    target.tvExecProgress = null;
    target.tvExecStatus = null;
    target.vCheckLine = null;
  }
}
