/*
 * Points webView at the WebView with id web_view and pb at the ProgressBar with id
 * pb_universal_webview. Both views are required at construction. unbind clears both fields, and
 * calling it again throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
    private UserGuideActivity target;

    public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UserGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.pb = null;
    }
}
