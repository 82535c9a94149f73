/*
 * Connects the views of a credits order screen to fields of CreditsAffirmOrderActivity and routes
 * their clicks back to it. The constructor looks up each view in the given source view by resource
 * id and casts it to the field's type. For ten ids it also installs a debouncing listener that
 * calls the activity's single onClick(View). The unbind method later reverses all of it, and it
 * can run at most once after binding.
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

/**
 * Holds the activity plus each clickable view, so that unbind can detach the listeners even after
 * the activity's own fields have been nulled.
 */
public class CreditsAffirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released, which unbind treats as an error.
   */
  private CreditsAffirmOrderActivity target;

  /**
   * Kept apart from target.goodContent because unbind nulls the activity fields before it clears
   * the listeners; the other view fields below serve the same purpose for their ids.
   */
  private View viewRlContent;

  private View viewRlAddress;

  private View viewTvCustomerService;

  private View viewTvBottomLeft;

  private View viewTvBottomRight;

  private View viewTvPay;

  private View viewTvCancelPay;

  private View viewTvBottomCourseStu;

  private View viewTvCopy;

  /**
   * tv_exchange has no matching activity field, so this reference is the only handle unbind has to
   * remove its listener.
   */
  private View viewTvExchange;

  public CreditsAffirmOrderActivity_ViewBinding(CreditsAffirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error; castView then fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'goodContent' and method 'onClick'");
    target.goodContent = Utils.castView(view, R.id.rl_content, "field 'goodContent'", RelativeLayout.class);
    viewRlContent = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable has been
    // posted back, so a fast double tap calls onClick once; every bound listener forwards to the
    // same onClick, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener, so unbind only
    // has to null their fields.
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivOrderLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'ivOrderLogo'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderConsume = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_consume, "field 'tvOrderConsume'", TextView.class);
    target.tvOrderGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_good_number, "field 'tvOrderGoodNumber'", TextView.class);
    // Field names and ids do not always match (tvOrderNo is tv_order_title_number, tvLogistics is
    // logistics), so search by id when tracing a view back to the layout.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_title_number, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_order_title_date, "field 'tvOrderDetailDate'", TextView.class);
    target.tvOrderDetailTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total_point, "field 'tvOrderDetailTotalPoint'", TextView.class);
    target.tvOrderDetailTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total_money, "field 'tvOrderDetailTotalMoney'", TextView.class);
    target.llOrderCouponCode = Utils.findRequiredViewAsType(source, R.id.ll_order_coupon_code, "field 'llOrderCouponCode'", LinearLayout.class);
    target.llBottomSubmit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_submit, "field 'llBottomSubmit'", LinearLayout.class);
    target.llBottomService = Utils.findRequiredViewAsType(source, R.id.ll_bottom_service, "field 'llBottomService'", LinearLayout.class);
    target.llExpressTrack = Utils.findRequiredViewAsType(source, R.id.ll_express_track, "field 'llExpressTrack'", LinearLayout.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'tvLogistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onClick'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    viewTvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left and right bottom buttons are stored as tvExpressTrack and tvConfirmReceipt, but
    // their clicks still arrive with the tv_bottom_left or tv_bottom_right id.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvExpressTrack' and method 'onClick'");
    target.tvExpressTrack = Utils.castView(view, R.id.tv_bottom_left, "field 'tvExpressTrack'", TextView.class);
    viewTvBottomLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvConfirmReceipt' and method 'onClick'");
    target.tvConfirmReceipt = Utils.castView(view, R.id.tv_bottom_right, "field 'tvConfirmReceipt'", TextView.class);
    viewTvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_pay, "field 'tvCancelPay' and method 'onClick'");
    target.tvCancelPay = Utils.castView(view, R.id.tv_cancel_pay, "field 'tvCancelPay'", TextView.class);
    viewTvCancelPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_course_stu, "field 'tvCourseSty' and method 'onClick'");
    target.tvCourseSty = Utils.castView(view, R.id.tv_bottom_course_stu, "field 'tvCourseSty'", TextView.class);
    viewTvBottomCourseStu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    // Only a click handler is bound here; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreditsAffirmOrderActivity target = this.target;
    // A second unbind fails fast instead of running on a released binding; clearing target first
    // makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree once it is
    // unbound.
    target.goodContent = null;
    target.rlAddress = null;
    target.tv_select_address = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivAddress = null;
    target.ivSelect = null;
    target.ivOrderLogo = null;
    target.tvOrderName = null;
    target.tvOrderConsume = null;
    target.tvOrderGoodNumber = null;
    target.tvOrderNo = null;
    target.tvOrderDetailDate = null;
    target.tvOrderDetailTotalPoint = null;
    target.tvOrderDetailTotalMoney = null;
    target.llOrderCouponCode = null;
    target.llBottomSubmit = null;
    target.llBottomService = null;
    target.llExpressTrack = null;
    target.tvLogistics = null;
    target.tvCustomerService = null;
    target.tvExpressTrack = null;
    target.tvConfirmReceipt = null;
    target.tvPay = null;
    target.tvCancelPay = null;
    target.tvCourseSty = null;
    target.llStatus = null;
    target.tvDescription = null;
    target.tvStatus = null;
    target.tvCopy = null;
    target.llInvoice = null;

    // Removing each listener breaks the link from the views to the anonymous listeners, which
    // capture the activity, so the views no longer keep it reachable.
    viewRlContent.setOnClickListener(null);
    viewRlContent = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;
    viewTvBottomLeft.setOnClickListener(null);
    viewTvBottomLeft = null;
    viewTvBottomRight.setOnClickListener(null);
    viewTvBottomRight = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvCancelPay.setOnClickListener(null);
    viewTvCancelPay = null;
    viewTvBottomCourseStu.setOnClickListener(null);
    viewTvBottomCourseStu = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
  }
}
