/*
 * Connects PatientReceptionActivity to its layout. The constructor finds fourteen views by id and
 * stores them in the activity's fields. It gives the type row, the end button and the save button
 * a debouncing listener that forwards to onViewClicked, which then branches on the view id. unbind
 * sets every field to null, removes those three listeners, and may run only once.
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
import com.braravan.clinic.app.widget.ItemView;

public class PatientReceptionActivity_ViewBinding implements Unbinder {
  private PatientReceptionActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been set to null.
   */
  private View typeView;

  private View saveView;

  private View endView;

  public PatientReceptionActivity_ViewBinding(final PatientReceptionActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired calls throw if the layout lacks the id, so a removed or renamed
    // view fails at bind time instead of later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.itvMobile = Utils.findRequiredViewAsType(source, R.id.itv_mobile, "field 'itvMobile'", ItemView.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    typeView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap on save or end calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.itvAddress = Utils.findRequiredViewAsType(source, R.id.itv_address, "field 'itvAddress'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatientReceptionActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGender = null;
    target.ivGender = null;
    target.tvAge = null;
    target.itvMobile = null;
    target.rlGender = null;
    target.llGender = null;
    target.tvType = null;
    target.ivExpand = null;
    target.rlType = null;
    target.rlContainer = null;
    target.itvAddress = null;
    target.btnEnd = null;
    target.btnSave = null;

    // Listeners are removed as well as fields cleared, so a click arriving after unbind cannot
    // reach the activity.
    typeView.setOnClickListener(null);
    typeView = null;
    endView.setOnClickListener(null);
    endView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
