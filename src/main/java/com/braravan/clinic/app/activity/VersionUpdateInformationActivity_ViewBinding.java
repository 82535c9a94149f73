/*
 * Points the activity's webView field at the WebView with id web_view, and fails at construction
 * if that view is missing. unbind clears the field and throws when called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class VersionUpdateInformationActivity_ViewBinding implements Unbinder {
    private VersionUpdateInformationActivity target;

    public VersionUpdateInformationActivity_ViewBinding(VersionUpdateInformationActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        VersionUpdateInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
