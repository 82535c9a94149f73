// Stand-in for SwipeBackActivityHelper of the SwipeBack library (com.way.ui.swipeback), which no
// registry serves: only the members the app calls.
package com.way.ui.swipeback;

import android.app.Activity;
import android.view.View;

/**
 * Gives an activity a SwipeBackLayout: made in onActivityCreate, put around the content in
 * onPostCreate.
 */
public class SwipeBackActivityHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
