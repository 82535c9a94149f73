/*
 * Fills PiecesBottomChooseDialog's three view fields from the given root view and its string
 * fields from that view's context resources. The strings are read once at bind time. unbind clears
 * only the view fields and leaves the strings in place, and it throws if called twice.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PiecesBottomChooseDialog_ViewBinding implements Unbinder {
  private PiecesBottomChooseDialog target;

  public PiecesBottomChooseDialog_ViewBinding(PiecesBottomChooseDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing, so the
    // layout must hold all three views.
    target.mSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'mSelectTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollView'", ScrollView.class);
    // The strings come from the root view's context, so they follow that context's current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPiecesTitle = res.getString(R.string.dialog_select_pieces_used);
    target.mSelectFrequency = res.getString(R.string.select_frequency);
    target.mSelectUsage = res.getString(R.string.select_usage);
    target.mSelectDay = res.getString(R.string.select_day);
    target.mSelectGroup = res.getString(R.string.select_group);
    target.mFrequencyTitle = res.getString(R.string.dialog_select_frequency);
    target.plesseSel = res.getString(R.string.please_select);
  }

  @Override
  public void unbind() {
    PiecesBottomChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectTitle = null;
    target.llContainer = null;
    target.mScrollView = null;
  }
}
