/*
 * Opens an in-app screen for a link delivered as a VIEW intent. The link's path is looked up in an
 * ActivityMap built from two resource arrays, and a match keeps the full URI. If AppManager still
 * holds a MainActivity, the matched screen is started with CLEAR_TOP and the URI as data, and this
 * screen finishes. Otherwise the match, or null, is stored in
 * AppConstants.FilterSelection.pendingLink and the splash screen is started.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.utils.ActivityMap;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppManager;

public class OpenAppActivityByUri extends PASwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser_open_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMap map = new ActivityMap(R.array.scheme_jump_id, R.array.scheme_jump_class);
        ActivityMap.ActivityEntry activityEntry = null;
        Intent intent = getIntent();
        // Other actions, or a VIEW intent without data, leave activityEntry null, so only the
        // finish or the splash start below takes place.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                activityEntry = map.getEntry(uri.getPath());
                if (activityEntry != null)
                    activityEntry.uri = uri;
            }
        }
        if (AppManager.getInstance().getActivity(MainActivity.class) != null) {
            if (activityEntry != null) {
                Intent intent2 = new Intent(OpenAppActivityByUri.this, activityEntry.getActivityClass());
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.setData(activityEntry.uri);
                startActivity(intent2);
            }
            finish();
        } else {
            AppConstants.FilterSelection.pendingLink = activityEntry;
            ActivityNavigator.start(OpenAppActivityByUri.this, SplashViewActivity.class);
        }
    }
}
