/*
 * Binds the face screen's three views by id onto FaceRecognitionActivity and routes clicks on
 * iv_back to onViewClicked through a debouncing listener. The back view has no field on the
 * activity, so viewBack keeps it only for unbind to detach its listener. unbind works once: it
 * nulls target first, so a second call throws, and then it clears the three fields and the
 * listener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
    private FaceRecognitionActivity target;

    private View viewBack;

    public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
        this.target = target;

        View view;
        target.m_ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'm_ivAction'", ImageView.class);
        target.m_tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'm_tvWarn'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        // The description names only the method, since this view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no view argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FaceRecognitionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_ivAction = null;
        target.m_tvWarn = null;
        target.mFrameLayout = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
