/*
 * ButterKnife binding that finds the web view and progress bar by id in the given view and assigns
 * them to the activity, throwing if either is missing. unbind nulls both fields, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ClinicSignInActivity_ViewBinding implements Unbinder {
  private ClinicSignInActivity target;

  public ClinicSignInActivity_ViewBinding(ClinicSignInActivity target, View source) {
    this.target = target;
    
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_registration_agreement, "field 'mWebView'", WebView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ClinicSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    

    target.mWebView = null;
    target.pbWebView = null;
  }
}
