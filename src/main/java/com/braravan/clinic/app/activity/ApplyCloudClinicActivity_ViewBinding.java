/*
 * Binds ApplyCloudClinicActivity's WebView and progress bar from the given root view, failing when
 * either id is missing or of the wrong type, and copies one string resource into its field. unbind
 * only drops the reference to the activity; the bound fields stay set.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ApplyCloudClinicActivity_ViewBinding implements Unbinder {
    private ApplyCloudClinicActivity target;

    public ApplyCloudClinicActivity_ViewBinding(ApplyCloudClinicActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_registration_agreement, "field 'mWebView'", WebView.class);
        target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pb_universal_webview, "field 'pbWebView'", ProgressBar.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.had_apply_cloud_clnic = res.getString(R.string.had_apply_cloud_clnic);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
