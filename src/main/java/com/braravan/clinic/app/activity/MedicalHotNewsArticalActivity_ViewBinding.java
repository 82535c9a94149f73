/*
 * Wires an article screen's web view, read-count label and progress bar from a view hierarchy into
 * the activity's fields, and clears those fields again on unbind.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalHotNewsArticalActivity_ViewBinding implements Unbinder {
  private MedicalHotNewsArticalActivity target;

  public MedicalHotNewsArticalActivity_ViewBinding(MedicalHotNewsArticalActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // without ww_content, read_count or pb_universal_webview cannot be bound.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.ww_content, "field 'mWebView'", WebView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCount'", TextView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MedicalHotNewsArticalActivity target = this.target;
    // The first unbind sets target to null, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mReadCount = null;
    target.pbWebView = null;
  }
}
