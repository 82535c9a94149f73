/*
 * Opens the credits mall layout with its title and a back button that finishes the activity. It
 * also creates a CreditsPresenter during onCreate, before setUpViews runs.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.CreditsPresenter;

public class CreditsMallActivity extends PASwipeBackActivity {

    private CreditsPresenter model;

    private void initModel() {
        model = new CreditsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credits_mall;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.credits_mall);
        // The left title button only closes this screen; no result is set.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate, so code run inside that call cannot use
        // model yet.
        initModel();
        setUpViews();
    }

    private void setUpViews() {
    }
}
