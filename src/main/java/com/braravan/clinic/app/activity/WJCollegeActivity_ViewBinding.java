/*
 * Fills the container, WebView and progress bar fields of WJCollegeActivity from the given root
 * view, throwing if any id is missing or has the wrong type, and unbind clears those same fields
 * once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WJCollegeActivity_ViewBinding implements Unbinder {
  private WJCollegeActivity target;

  public WJCollegeActivity_ViewBinding(WJCollegeActivity target, View source) {
    this.target = target;

    target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFl'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'mWebView'", WebView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WJCollegeActivity target = this.target;
    // A second unbind throws, because the stored target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerFl = null;
    target.mWebView = null;
    target.pbWebView = null;
  }
}
