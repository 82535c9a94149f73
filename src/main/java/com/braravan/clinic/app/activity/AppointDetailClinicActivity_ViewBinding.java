/*
 * Connects the views of an inflated layout to fields of an AppointDetailClinicActivity and sends
 * their events back to it. The constructor looks up each id under source, casts it to the field's
 * type and stores it in the target. Clickable views get a debounced listener that passes the
 * tapped View to target.onClick, and the photo grid gets an item listener that passes to
 * target.onItemClick. Each view with a listener is also kept in a private field so that unbind can
 * detach it. unbind nulls every field it set and clears those listeners, and it may run only once
 * per binding.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;

/**
 * The target's fields are usable only between this constructor and unbind, because unbind sets
 * them all back to null.
 */
public class AppointDetailClinicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the "already cleared" marker checked at the start of
   * unbind.
   */
  private AppointDetailClinicActivity target;

  /**
   * These hold the same View objects as the matching target fields, kept here because unbind nulls
   * the target fields before it removes the listeners.
   */
  private View viewVoucherUpload;

  private View viewPhotosGrid;

  private View viewCancel;

  private View viewConfirmAppt;

  private View viewConfirmVisit;

  private View viewArrowVisit;

  private View viewProduct;

  private View viewMemberMobile;

  private View viewApptHeader;

  /**
   * Lookups search under source; Utils.findRequiredView and castView throw when an id is absent or
   * has an unexpected type, naming the field or method given in the description string.
   */
  public AppointDetailClinicActivity_ViewBinding(final AppointDetailClinicActivity target,
      View source) {
    this.target = target;

    // Reused as a scratch reference because a clickable view is needed both uncast (for the
    // listener and for unbinding) and cast (for the field).
    View view;
    target.imgHeadLog = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'imgHeadLog'", ImageView.class);
    target.tvApptName = Utils.findRequiredViewAsType(source, R.id.tv_appoint_name, "field 'tvApptName'", TextView.class);
    target.tvApptOld = Utils.findRequiredViewAsType(source, R.id.tv_appoint_old, "field 'tvApptOld'", TextView.class);
    target.tvHealthyTag = Utils.findRequiredViewAsType(source, R.id.tv_healthy_pro_tag, "field 'tvHealthyTag'", TextView.class);
    target.tvApptStatus = Utils.findRequiredViewAsType(source, R.id.tv_appoint_status, "field 'tvApptStatus'", TextView.class);
    target.tvSymptomDesc = Utils.findRequiredViewAsType(source, R.id.tv_symptom_desc, "field 'tvSymptomDesc'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.llUploadVoucher = Utils.findRequiredViewAsType(source, R.id.ll_upload_voucher, "field 'llUploadVoucher'", LinearLayout.class);
    target.tvServiceItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_item_title, "field 'tvServiceItemTitle'", TextView.class);
    target.tvServiceItem = Utils.findRequiredViewAsType(source, R.id.tv_service_item, "field 'tvServiceItem'", TextView.class);
    // The voucher-upload row is looked up once and then serves three roles: the cast target field,
    // the retained view for unbinding, and the click source.
    view = Utils.findRequiredView(source, R.id.rr_voucher_upload, "field 'rrUploadVoucher' and method 'onClick'");
    target.rrUploadVoucher = Utils.castView(view, R.id.rr_voucher_upload, "field 'rrUploadVoucher'", RelativeLayout.class);
    viewVoucherUpload = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares target.onClick, so the activity must tell them apart by
        // the View it receives, for example by its id.
        target.onClick(p0);
      }
    });
    // The grid takes an item listener rather than a click listener, so it is used through
    // AdapterView and is not debounced.
    view = Utils.findRequiredView(source, R.id.photos_gridview, "field 'myGridView' and method 'onItemClick'");
    target.myGridView = Utils.castView(view, R.id.photos_gridview, "field 'myGridView'", MyGridView.class);
    viewPhotosGrid = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes all four arguments unchanged: the adapter view, the tapped item view, its
        // position and its row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_appt, "field 'tvConfirmAppt' and method 'onClick'");
    target.tvConfirmAppt = Utils.castView(view, R.id.tv_confirm_appt, "field 'tvConfirmAppt'", TextView.class);
    viewConfirmAppt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_visit, "field 'tvConfirmVisit' and method 'onClick'");
    target.tvConfirmVisit = Utils.castView(view, R.id.tv_confirm_visit, "field 'tvConfirmVisit'", TextView.class);
    viewConfirmVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm container only becomes a field; its child buttons are the ones that take clicks.
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_arrow_visit, "field 'llArrowVisit' and method 'onClick'");
    target.llArrowVisit = Utils.castView(view, R.id.ll_arrow_visit, "field 'llArrowVisit'", LinearLayout.class);
    viewArrowVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPackageName = Utils.findRequiredViewAsType(source, R.id.ll_package_name, "field 'llPackageName'", LinearLayout.class);
    // Plain View fields such as this divider go through findRequiredView with no cast, so any view
    // type under this id is accepted.
    target.vPackageName = Utils.findRequiredView(source, R.id.view_package_name, "field 'vPackageName'");
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvDiseaseDesc = Utils.findRequiredViewAsType(source, R.id.tv_disease_desc, "field 'tvDiseaseDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProductName' and method 'onClick'");
    target.rlProductName = Utils.castView(view, R.id.rl_product, "field 'rlProductName'", RelativeLayout.class);
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vProductName = Utils.findRequiredView(source, R.id.view_product_name, "field 'vProductName'");
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.ivProductArrow = Utils.findRequiredViewAsType(source, R.id.iv_product_arrow, "field 'ivProductArrow'", ImageView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.vMemberMobile = Utils.findRequiredView(source, R.id.view_member_mobile, "field 'vMemberMobile'");
    view = Utils.findRequiredView(source, R.id.rl_member_mobile, "field 'rlMemberMobile' and method 'onClick'");
    target.rlMemberMobile = Utils.castView(view, R.id.rl_member_mobile, "field 'rlMemberMobile'", RelativeLayout.class);
    viewMemberMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberMobile = Utils.findRequiredViewAsType(source, R.id.tv_member_mobile, "field 'tvMemberMobile'", TextView.class);
    target.vApptCode = Utils.findRequiredView(source, R.id.view_appt_code, "field 'vApptCode'");
    target.rlApptCode = Utils.findRequiredViewAsType(source, R.id.rl_appt_code, "field 'rlApptCode'", RelativeLayout.class);
    target.tvApptCode = Utils.findRequiredViewAsType(source, R.id.tv_appt_code, "field 'tvApptCode'", TextView.class);
    // The header takes clicks but has no field in the target; only the retained reference below
    // keeps it for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_appt_header, "method 'onClick'");
    viewApptHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The string is read from the source view's context at bind time, so it follows the resources
    // and locale current when binding runs.
    Context context = source.getContext();
    target.strNotDistributed = context.getResources().getString(R.string.not_distributed);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any work, so a second call fails at the
    // check instead of clearing twice.
    AppointDetailClinicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are released in any order; none of these assignments depends on another.
    target.imgHeadLog = null;
    target.tvApptName = null;
    target.tvApptOld = null;
    target.tvHealthyTag = null;
    target.tvApptStatus = null;
    target.tvSymptomDesc = null;
    target.tvVisitTime = null;
    target.tvAppointTime = null;
    target.llUploadVoucher = null;
    target.tvServiceItemTitle = null;
    target.tvServiceItem = null;
    target.rrUploadVoucher = null;
    target.myGridView = null;
    target.tvCancel = null;
    target.tvConfirmAppt = null;
    target.tvConfirmVisit = null;
    target.llConfirm = null;
    target.llArrowVisit = null;
    target.llPackageName = null;
    target.vPackageName = null;
    target.tvPackageName = null;
    target.tvDiseaseDesc = null;
    target.rlProductName = null;
    target.vProductName = null;
    target.tvProductName = null;
    target.ivProductArrow = null;
    target.llService = null;
    target.vMemberMobile = null;
    target.rlMemberMobile = null;
    target.tvMemberMobile = null;
    target.vApptCode = null;
    target.rlApptCode = null;
    target.tvApptCode = null;

    // Removing each listener drops the anonymous listener objects, which capture the target and
    // would otherwise keep it reachable from views that outlive the binding.
    viewVoucherUpload.setOnClickListener(null);
    viewVoucherUpload = null;
    ((AdapterView<?>) viewPhotosGrid).setOnItemClickListener(null);
    viewPhotosGrid = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirmAppt.setOnClickListener(null);
    viewConfirmAppt = null;
    viewConfirmVisit.setOnClickListener(null);
    viewConfirmVisit = null;
    viewArrowVisit.setOnClickListener(null);
    viewArrowVisit = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewMemberMobile.setOnClickListener(null);
    viewMemberMobile = null;
    // The header is released here too, even though the target never had a field for it.
    viewApptHeader.setOnClickListener(null);
    viewApptHeader = null;
  }
}
