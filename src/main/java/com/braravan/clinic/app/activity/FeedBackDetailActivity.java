/*
 * Shows the feedback detail layout under the feedback title. It binds with ButterKnife after
 * super.onCreate, but it declares no bound fields or clicks.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

public class FeedBackDetailActivity extends PASwipeBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
