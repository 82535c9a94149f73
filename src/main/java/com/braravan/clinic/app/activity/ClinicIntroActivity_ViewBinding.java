/*
 * Binds ClinicIntroActivity's et_intro EditText to its etIntro field and attaches a TextWatcher
 * that forwards after-change events to the activity's afterTextChanged. unbind clears the field
 * and removes that same watcher, so it can run only once.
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

public class ClinicIntroActivity_ViewBinding implements Unbinder {
  private ClinicIntroActivity target;

  /**
   * Kept so unbind can remove this exact watcher instance from the view.
   */
  private TextWatcher textWatcher;

  private View introView;

  public ClinicIntroActivity_ViewBinding(final ClinicIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_intro, "field 'etIntro' and method 'afterTextChanged'");
    target.etIntro = Utils.castView(view, R.id.et_intro, "field 'etIntro'", EditText.class);
    introView = view;
    textWatcher = new TextWatcher() {
      // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    ClinicIntroActivity target = this.target;
    // Nulling target first makes a second unbind throw at this guard instead of removing the
    // watcher twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntro = null;

    ((TextView) introView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    introView = null;
  }
}
