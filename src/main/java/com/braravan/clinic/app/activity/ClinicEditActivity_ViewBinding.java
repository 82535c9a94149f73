/*
 * Binds ClinicEditActivity's WebView and progress bar by id, and nulls both on unbind.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ClinicEditActivity_ViewBinding implements Unbinder {
  private ClinicEditActivity target;

  public ClinicEditActivity_ViewBinding(ClinicEditActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or names a view of another type, naming the field in
    // the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'webView'", WebView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ClinicEditActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbWebView = null;
  }
}
