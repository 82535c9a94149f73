/*
 * Connects AppUpdateProgressDialog's views and strings when ButterKnife.bind(this, dialog) runs.
 * It looks up nine views in the dialog content and gives each of the four buttons a debounced
 * listener that calls onClick(View). It also reads the two @BindString texts from resources.
 * unbind clears the view fields and detaches those listeners, but leaves the string fields set.
 * Every lookup is required, so the layout must contain all nine ids or the constructor throws.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppUpdateProgressDialog_ViewBinding implements Unbinder {
  private AppUpdateProgressDialog target;

  /**
   * The button views are kept apart from the typed fields, so unbind can still detach their
   * listeners after it has nulled the fields on the fragment.
   */
  private View viewStopDownload;

  private View viewInstall;

  private View viewForceInstall;

  private View viewCancel;

  public AppUpdateProgressDialog_ViewBinding(final AppUpdateProgressDialog target, View source) {
    this.target = target;

    View view;
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // A clickable view is found once and then cast. The same lookup therefore gives both the
    // listener target and the typed field, and the message names both if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_stop_download, "field 'btnStopDownload' and method 'onClick'");
    target.btnStopDownload = Utils.castView(view, R.id.btn_stop_download, "field 'btnStopDownload'", TextView.class);
    viewStopDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llInstall = Utils.findRequiredViewAsType(source, R.id.ll_install, "field 'llInstall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onClick'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", TextView.class);
    viewInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_force_install, "field 'btnForceInstall' and method 'onClick'");
    target.btnForceInstall = Utils.castView(view, R.id.btn_force_install, "field 'btnForceInstall'", TextView.class);
    viewForceInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings come from the resources of the source view's context, so they follow that
    // context's configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.downloadComplete = res.getString(R.string.download_complete);
    target.goInstall = res.getString(R.string.go_install);
  }

  @Override
  public void unbind() {
    AppUpdateProgressDialog target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgress = null;
    target.tvNum = null;
    target.btnStopDownload = null;
    target.tvProgress = null;
    target.llInstall = null;
    target.btnInstall = null;
    target.btnForceInstall = null;
    target.tvTitle = null;
    target.btnCancel = null;

    // Removing each listener stops a click after unbind from calling onClick on the released
    // fragment.
    viewStopDownload.setOnClickListener(null);
    viewStopDownload = null;
    viewInstall.setOnClickListener(null);
    viewInstall = null;
    viewForceInstall.setOnClickListener(null);
    viewForceInstall = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
