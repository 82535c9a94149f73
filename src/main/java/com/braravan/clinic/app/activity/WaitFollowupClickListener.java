/*
 * Finishes the WaitFollowupActivity it was built with; that activity sets it on its title-bar back
 * button.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class WaitFollowupClickListener implements android.view.View.OnClickListener {

    final WaitFollowupActivity activity;

    WaitFollowupClickListener(WaitFollowupActivity waitfollowupactivity) {
        super();
        activity = waitfollowupactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
