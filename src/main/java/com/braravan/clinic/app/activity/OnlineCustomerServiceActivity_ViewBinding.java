/*
 * Binds the WebView and progress bar of OnlineCustomerServiceActivity and loads its default-name
 * string from resources. With no click listeners there is nothing to detach, so unbind() only
 * drops the activity reference and rejects a second call.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class OnlineCustomerServiceActivity_ViewBinding implements Unbinder {
    private OnlineCustomerServiceActivity target;

    public OnlineCustomerServiceActivity_ViewBinding(OnlineCustomerServiceActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'mWebView'", WebView.class);
        target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
        // The string is resolved from the layout's context once, at bind time.
        target.defaultName = source.getContext().getResources().getString(R.string.zn_registe_default_name);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
