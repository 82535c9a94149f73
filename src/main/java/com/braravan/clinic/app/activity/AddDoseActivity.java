/*
 * Swipe-back activity whose only member is a getLayoutId that returns 0.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

public class AddDoseActivity extends PASwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
