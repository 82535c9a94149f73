/*
 * Connects InnerStaffInfoActivity's sixteen annotated fields to views found under a root view, and
 * undoes that wiring. Each view is looked up by id and cast to its field's type, and a missing id
 * or wrong type fails binding. The sex, phone and birth rows also get debouncing listeners that
 * forward the clicked view to target.onClick, and the binding keeps its own references to those
 * three rows. unbind nulls the target reference and every view field, then detaches the three
 * listeners through the stored references. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InnerStaffInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses null to detect a repeated call.
   */
  private InnerStaffInfoActivity target;
  
  /**
   * Own reference to the sex row so its listener can be removed after target.m_rlSex has been
   * nulled.
   */
  private View viewSex;
  
  private View viewPhone;
  
  private View viewBirth;
  
  public InnerStaffInfoActivity_ViewBinding(final InnerStaffInfoActivity target, View source) {
    this.target = target;
    
    View view;
    // Plain view fields are found and cast in one call; the quoted description names the field in
    // any failure message.
    target.m_ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'm_ivHeader'", ImageView.class);
    target.m_rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'm_rlHeader'", RelativeLayout.class);
    target.m_tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'm_tvName'", TextView.class);
    target.m_rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'm_rlName'", RelativeLayout.class);
    target.m_tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'm_tvSex'", TextView.class);
    // Rows that carry a click handler are found first and then cast, because the same view is
    // stored and gets a listener.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'm_rlSex' and method 'onClick'");
    target.m_rlSex = Utils.castView(view, R.id.rl_sex, "field 'm_rlSex'", RelativeLayout.class);
    viewSex = view;
    // Forwards the clicked view itself, so the activity's onClick can switch on its id; rapid
    // repeat clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'm_tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'm_rlPhone' and method 'onClick'");
    target.m_rlPhone = Utils.castView(view, R.id.rl_phone, "field 'm_rlPhone'", RelativeLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'm_tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'm_rlBirth' and method 'onClick'");
    target.m_rlBirth = Utils.castView(view, R.id.rl_birth, "field 'm_rlBirth'", RelativeLayout.class);
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tvJobNum = Utils.findRequiredViewAsType(source, R.id.tv_job_num, "field 'm_tvJobNum'", TextView.class);
    target.m_rlJobNum = Utils.findRequiredViewAsType(source, R.id.rl_job_num, "field 'm_rlJobNum'", RelativeLayout.class);
    target.m_tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'm_tvJobTitle'", TextView.class);
    target.m_rlJobTitle = Utils.findRequiredViewAsType(source, R.id.rl_job_title, "field 'm_rlJobTitle'", RelativeLayout.class);
    target.m_tvJobDepartment = Utils.findRequiredViewAsType(source, R.id.tv_job_department, "field 'm_tvJobDepartment'", TextView.class);
    // Cast to LinearLayout, which matches the field's declared type.
    target.m_rlJobDepartment = Utils.findRequiredViewAsType(source, R.id.rl_job_department, "field 'm_rlJobDepartment'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    InnerStaffInfoActivity target = this.target;
    // Captures target locally before nulling the field so the view fields below can still be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Nulls every view field set in the constructor so the activity holds no views after
    // unbinding.
    target.m_ivHeader = null;
    target.m_rlHeader = null;
    target.m_tvName = null;
    target.m_rlName = null;
    target.m_tvSex = null;
    target.m_rlSex = null;
    target.m_tvPhone = null;
    target.m_rlPhone = null;
    target.m_tvBirth = null;
    target.m_rlBirth = null;
    target.m_tvJobNum = null;
    target.m_rlJobNum = null;
    target.m_tvJobTitle = null;
    target.m_rlJobTitle = null;
    target.m_tvJobDepartment = null;
    target.m_rlJobDepartment = null;
    
    // Listeners are detached through the stored row references, since the target's row fields were
    // nulled above.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
  }
}
