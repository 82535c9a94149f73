/*
 * Butter Knife binding for QRCaptureActivity: the constructor looks up five views in the inflated
 * layout plus one dimension and writes them into the activity's fields, and unbind clears the view
 * fields again.
 */
package com.braravan.clinic.app.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.zxing.ViewfinderView;

public class QRCaptureActivity_ViewBinding implements Unbinder {
    private QRCaptureActivity target;

    public QRCaptureActivity_ViewBinding(QRCaptureActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has another view type; the quoted string
        // names the field in that error.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.ivQrScanLine = Utils.findRequiredViewAsType(source, R.id.iv_qr_scan_line, "field 'ivQrScanLine'", ImageView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
        target.m_tvScanTips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'm_tvScanTips'", TextView.class);

        // Pixel size of px60 as whole pixels; startScanAnimation uses it to space the tips below
        // the frame.
        target.tipMarginTop = source.getContext().getResources().getDimensionPixelSize(R.dimen.px60);
    }

    @Override
    public void unbind() {
        QRCaptureActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
        target.ivQrScanLine = null;
        target.viewfinderView = null;
        target.surfaceView = null;
        target.m_tvScanTips = null;
    }
}
