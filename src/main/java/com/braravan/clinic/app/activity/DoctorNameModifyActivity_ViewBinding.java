/*
 * Binds DoctorNameModifyActivity's etName field and routes the field's afterTextChanged events to
 * the activity's method of the same name. The TextWatcher's other two callbacks do nothing. The
 * view and watcher are kept in fields so unbind can remove exactly this watcher and null the
 * activity's field, and a second unbind throws.
 */
package com.braravan.clinic.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorNameModifyActivity_ViewBinding implements Unbinder {
  private DoctorNameModifyActivity target;

  private View etNameView;

  private TextWatcher etNameViewTextWatcher;

  public DoctorNameModifyActivity_ViewBinding(final DoctorNameModifyActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the text-change method, and the message names both for
    // the error case.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'afterTextChanged'");
    // castView fails if the view with this id is not an EditText.
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // chosen on its annotation.
    etNameViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNameViewTextWatcher);
  }

  @Override
  public void unbind() {
    DoctorNameModifyActivity target = this.target;
    // A second unbind call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    ((TextView) etNameView).removeTextChangedListener(etNameViewTextWatcher);
    // The watcher and view are dropped only after the watcher has been detached from the field.
    etNameViewTextWatcher = null;
    etNameView = null;
  }
}
