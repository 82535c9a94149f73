/*
 * Binds NewAppointGetPatientActivity's annotated fields to its layout: the constructor looks up
 * the empty tip and the pull-to-refresh list under source, failing if either is missing or of the
 * wrong type, and resolves both colours through the source view's context. unbind clears the view
 * fields and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class NewAppointGetPatientActivity_ViewBinding implements Unbinder {
  private NewAppointGetPatientActivity target;

  public NewAppointGetPatientActivity_ViewBinding(NewAppointGetPatientActivity target, View source) {
    this.target = target;

    target.tvEmptyTip = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
    target.lvPatientChoose = Utils.findRequiredViewAsType(source, R.id.lv_patient_choose, "field 'lvPatientChoose'", PullToRefreshListView.class);
    Context context = source.getContext();
    // Colours are read as plain int values, so they stay usable after unbind clears the views.
    target.highlightColor = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.highlightDisabledColor = ContextCompat.getColor(context, R.color.common_view_highlight_color_disable);
  }

  @Override
  public void unbind() {
    NewAppointGetPatientActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.lvPatientChoose = null;
  }
}
