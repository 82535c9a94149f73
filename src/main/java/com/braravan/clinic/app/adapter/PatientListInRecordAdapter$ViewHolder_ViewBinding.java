/*
 * Binds the avatar, name, info, time and button views of one record row into
 * PatientListInRecordAdapter.ViewHolder, and nulls those fields on unbind. Each lookup throws if
 * source lacks the id or the view has the wrong type.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientListInRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientListInRecordAdapter.ViewHolder target;

  public PatientListInRecordAdapter$ViewHolder_ViewBinding(PatientListInRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The header icon must be an ImageView; the other four fields must be TextViews.
    target.m_ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'm_ivHeaderIcon'", ImageView.class);
    target.m_tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'm_tvName'", TextView.class);
    target.m_tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'm_tvInfo'", TextView.class);
    target.m_tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'm_tvTime'", TextView.class);
    target.m_tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'm_tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientListInRecordAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_ivHeaderIcon = null;
    target.m_tvName = null;
    target.m_tvInfo = null;
    target.m_tvTime = null;
    target.m_tvBtn = null;
  }
}
