/*
 * Binds FeedbackActivity's content field, photo grid, phone field and submit view, and routes
 * clicks on the submit view to the activity's OnClick. The submit view is kept so that unbind can
 * detach its listener. unbind clears the four fields and the listener, and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Held only so unbind can remove the click listener from the same view it was set on.
     */
    private View viewSubmit;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.photosGridview = Utils.findRequiredViewAsType(source, R.id.photos_gridview, "field 'photosGridview'", GridView.class);
        target.etTelephone=Utils.findRequiredViewAsType(source,R.id.et_telephone,"field 'etTelephone'",EditText.class);
        // The view is fetched untyped first so that one instance can be cast into tvSubmit, stored
        // and given the listener.
        view =Utils.findRequiredView(source,R.id.tv_submit,"field 'tvSubmit' and method 'OnClick'");
        target.tvSubmit=Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.photosGridview = null;
        target.etTelephone = null;
        target.tvSubmit = null;

        // Clearing the listener removes the anonymous class's hold on target, which would
        // otherwise keep the activity reachable from the view.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
