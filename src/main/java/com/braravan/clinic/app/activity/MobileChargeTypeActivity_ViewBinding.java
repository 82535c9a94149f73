/*
 * Binds MobileChargeTypeActivity's list, content container and confirm button in the Butter Knife
 * manner. The confirm button's taps are routed through a debouncing listener to the activity's
 * OnClick, and unbind removes that listener and nulls the fields. It may be unbound only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargeTypeActivity_ViewBinding implements Unbinder {
  private MobileChargeTypeActivity target;

  private View viewConfirm;

  public MobileChargeTypeActivity_ViewBinding(final MobileChargeTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
    // mContent is bound as a plain View, so no cast is made.
    target.mContent = Utils.findRequiredView(source, R.id.sv_content, "field 'mContent'");
    // The confirm view serves both as a field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileChargeTypeActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mContent = null;
    target.btnConfirm = null;

    // Detaching the listener drops the reference from the button back to the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
