/*
 * Connects ClinicHomePageActivity's layout to its fields and click handler. The constructor looks
 * up six views and two share buttons, and the buttons forward clicks to onClicked. unbind undoes
 * all of this and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ClinicHomePageActivity_ViewBinding implements Unbinder {
    private ClinicHomePageActivity target;

    /**
     * The button views are kept so unbind can detach their listeners.
     */
    private View wxButton;
    private View pyqButton;

    public ClinicHomePageActivity_ViewBinding(ClinicHomePageActivity target, View source) {
        this.target = target;

        // Any missing id or wrong view type throws at bind time, naming the field.
        target.ivClinicQrCode = Utils.findRequiredViewAsType(source, R.id.iv_clinic_qr_code, "field 'ivClinicQrCode'", ImageView.class);
        target.ivClinicThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_clinic_home_page_thumbnail, "field 'ivClinicThumbnail'", ImageView.class);
        target.ivClinicThumbnailBig = Utils.findRequiredViewAsType(source, R.id.iv_clinic_thumbnail, "field 'ivClinicThumbnailBig'", ImageView.class);
        target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
        target.tvClinicAddress = Utils.findRequiredViewAsType(source, R.id.tv_clinic_address, "field 'tvClinicAddress'", TextView.class);
        target.tvCodeScanHint = Utils.findRequiredViewAsType(source, R.id.tv_scan_code_hint, "field 'tvCodeScanHint'", TextView.class);
        // The debouncing listener drops rapid repeated taps, so one burst of taps starts only one
        // share.
        pyqButton = Utils.findRequiredView(source, R.id.tv_pyq, "method 'onClicked'");
        pyqButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        wxButton = Utils.findRequiredView(source, R.id.tv_wx, "method 'onClicked'");
        wxButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClinicHomePageActivity target = this.target;
        // A second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClinicQrCode = null;
        target.ivClinicThumbnail = null;
        target.ivClinicThumbnailBig = null;
        target.tvClinicName = null;
        target.tvClinicAddress = null;
        target.tvCodeScanHint = null;

        // Removing the listeners breaks the path from the button views back to the activity.
        pyqButton.setOnClickListener(null);
        pyqButton = null;
        wxButton.setOnClickListener(null);
        wxButton = null;
    }
}
