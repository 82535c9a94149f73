/*
 * Connects the five views of a feedback list row to its ViewHolder fields and clears them on
 * unbind. The ViewHolder constructor runs this through ButterKnife.bind on the inflated row.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FeedBackListActivity$FeedBackAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeedBackListActivity.FeedBackAdapter.ViewHolder target;

    public FeedBackListActivity$FeedBackAdapter$ViewHolder_ViewBinding(FeedBackListActivity.FeedBackAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup must find its id in the row layout, or binding fails.
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackListActivity.FeedBackAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTag = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvResult = null;
    }
}
