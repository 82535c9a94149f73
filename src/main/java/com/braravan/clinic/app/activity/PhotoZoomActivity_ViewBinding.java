/*
 * Binds PhotoZoomActivity's pager, description text and delete text from the given root view, and
 * routes clicks on the delete text and the back icon to the activity's single onClick handler. The
 * constructor does every lookup through the Utils helpers, which fail when a required id is
 * absent. unbind reverses exactly what the constructor set, so the two stay paired one to one.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.scaleimageview.HackyViewPager;

public class PhotoZoomActivity_ViewBinding implements Unbinder {

    private PhotoZoomActivity target;
    private View tvDeleteView;
    private View ivBackView;

    /**
     * The delete view is looked up once and used twice: cast into the typed field, and kept as a
     * raw View so unbind can detach its click listener later.
     */
    public PhotoZoomActivity_ViewBinding(final PhotoZoomActivity activity, View view) {
        this.target = activity;
        activity.vpBigPic = Utils.findRequiredViewAsType(view, R.id.vp_big_pic, "field 'vpBigPic'", HackyViewPager.class);
        activity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        activity.tvDelete = Utils.castView(findRequiredView, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        this.tvDeleteView = findRequiredView;
        this.tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        // The back icon has no field in the activity; only the raw view is kept, so its listener
        // can be removed.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.ivBackView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoZoomActivity activity = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.vpBigPic = null;
        activity.tvDesc = null;
        activity.tvDelete = null;
        this.tvDeleteView.setOnClickListener(null);
        this.tvDeleteView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
