/*
 * Binds DoctorDetailActivity's views, click handlers and resource values by id in its constructor,
 * and clears them again in unbind. Each required lookup fails with the quoted field or method name
 * if the id is missing or has the wrong type. Both clickable views route to target.onClicked
 * through ButterKnife's debouncing listeners, which ignore a second click until the first has been
 * handled, and both views are kept so unbind can detach them.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ExpandableTextView;
import com.braravan.clinic.app.widget.RecordScrollView;
import com.braravan.clinic.app.widget.SearchDateSelectLayout;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private DoctorDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View orderProtocolView;

  private View backView;

  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the target field in the exception thrown when the view is absent or of
    // another type.
    target.m_tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'm_tvTopTitle'", TextView.class);
    target.m_svAllInfo = Utils.findRequiredViewAsType(source, R.id.sv_all_info, "field 'm_svAllInfo'", RecordScrollView.class);
    target.m_ivHeaderIconTop = Utils.findRequiredViewAsType(source, R.id.iv_header_icon_top, "field 'm_ivHeaderIconTop'", ImageView.class);
    target.m_ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'm_ivHeaderIcon'", ImageView.class);
    target.m_tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'm_tvDoctorName'", TextView.class);
    target.m_tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tvTitle'", TextView.class);
    target.m_tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'm_tvOrderCount'", TextView.class);
    target.m_tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'm_tvLocation'", TextView.class);
    target.m_tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'm_tvServiceFee'", TextView.class);
    target.mDateSelectLayout = Utils.findRequiredViewAsType(source, R.id.v_date_select, "field 'mDateSelectLayout'", SearchDateSelectLayout.class);
    target.mExpandableTvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'mExpandableTvSkill'", ExpandableTextView.class);
    target.mExpandableTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mExpandableTvIntro'", ExpandableTextView.class);
    target.m_tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'm_tvDepartment'", TextView.class);
    // Both clickable ids share the one onClicked method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_order_protocol, "method 'onClicked'");
    orderProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });

    // Resources come from the source view's context; getDimensionPixelSize rounds px156 to whole
    // pixels, and a non-zero dimension gives at least one pixel.
    Resources res = source.getContext().getResources();
    target.mRange = res.getDimensionPixelSize(R.dimen.px156);
    target.mOrderCountFormat = res.getString(R.string.order_count);
  }

  @Override
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the activity no longer refers to them; mRange and
    // mOrderCountFormat keep their values.
    target.m_tvTopTitle = null;
    target.m_svAllInfo = null;
    target.m_ivHeaderIconTop = null;
    target.m_ivHeaderIcon = null;
    target.m_tvDoctorName = null;
    target.m_tvTitle = null;
    target.m_tvOrderCount = null;
    target.m_tvLocation = null;
    target.m_tvServiceFee = null;
    target.mDateSelectLayout = null;
    target.mExpandableTvSkill = null;
    target.mExpandableTvIntro = null;
    target.m_tvDepartment = null;

    // Listeners are taken off the stored views before the references are dropped.
    orderProtocolView.setOnClickListener(null);
    orderProtocolView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
