/*
 * Binds the address activity's row, detail field and counter to views in the source view, and
 * routes clicks on the address row and the submit button to onViewClicked.
 * DebouncingOnClickListener drops rapid repeat taps. unbind nulls the fields and removes both
 * click listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class PatientlAddressEditActivity_ViewBinding implements Unbinder {
  private PatientlAddressEditActivity target;

  private View addressClickView;
  private View submitClickView;

  public PatientlAddressEditActivity_ViewBinding(final PatientlAddressEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The address view is both a field and a click target, so it is looked up once and then cast
    // to ItemView.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", ItemView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addrDetail = Utils.findRequiredViewAsType(source, R.id.addr_detail, "field 'addrDetail'", EditText.class);
    target.wordsNum = Utils.findRequiredViewAsType(source, R.id.words_num, "field 'wordsNum'", TextView.class);
    // The submit button has no field; only its click listener is set, and the view is kept so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PatientlAddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.addrDetail = null;
    target.wordsNum = null;

    // Removing the listeners stops later clicks from reaching an activity whose bindings have been
    // cleared.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
