/*
 * Connects a TitleBar's view fields to views found under a source view, and later detaches them.
 * The constructor looks up each id and assigns it to the matching field, and unbind sets every
 * field back to null. Binding and unbinding are paired, and unbind may run only once per binding.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    // The bottom line is kept as a plain View, while the other lookups are cast to the declared
    // field type. A missing id fails with an exception that names the field, so a layout lacking
    // any of these ids cannot be bound.
    target.vTbBottomLine = Utils.findRequiredView(source, R.id.v_tb_bottom_line, "field 'vTbBottomLine'");
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_view_title_text, "field 'tvTitle'", TextView.class);
    target.llTitleGroup = Utils.findRequiredViewAsType(source, R.id.ll_title_group, "field 'llTitleGroup'", LinearLayout.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleBar target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before the fields are nulled.
    this.target = null;

    // After this, the TitleBar's setters would hit null fields until the view is bound again.
    target.vTbBottomLine = null;
    target.rlTitleBar = null;
    target.btnLeft = null;
    target.btnDelete = null;
    target.btnRight = null;
    target.tvTitle = null;
    target.llTitleGroup = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;
  }
}
