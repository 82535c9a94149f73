/*
 * Binds LuckDrawWebActivity's web view and progress bar by id from the given root view into the
 * activity's fields; unbind nulls both fields.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class LuckDrawWebActivity_ViewBinding implements Unbinder {
    private LuckDrawWebActivity target;

    public LuckDrawWebActivity_ViewBinding(LuckDrawWebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_registration_agreement, "field 'mWebView'", WebView.class);
        target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LuckDrawWebActivity target = this.target;
        // Target is cleared on the first unbind, so a second call throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.pbWebView = null;
    }
}
