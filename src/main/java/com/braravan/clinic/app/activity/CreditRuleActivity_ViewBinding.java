/*
 * Binds CreditRuleActivity's WebView and progress bar fields to R.id.wv_credit_rule and
 * R.id.pb_universal_webview in the given layout, and ButterKnife fails if either view is missing
 * or of another type. unbind sets both fields back to null and drops the target.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditRuleActivity_ViewBinding implements Unbinder {
  private CreditRuleActivity target;

  public CreditRuleActivity_ViewBinding(CreditRuleActivity target, View source) {
    this.target = target;

    target.wvCreditRule = Utils.findRequiredViewAsType(source, R.id.wv_credit_rule, "field 'wvCreditRule'", WebView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CreditRuleActivity target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCreditRule = null;
    target.pbWebView = null;
  }
}
