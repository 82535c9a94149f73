package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.BottomMenuFooterView;

/**
 * Footer menu listener bound to one MainActivity; receives the tapped tab's index.
 */
class FooterMenuListener implements BottomMenuFooterView.OnMenuItemListener{
    final MainActivity activity;

    FooterMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int footIndex) {
        // The footer reports the item's id, which is its title resource. The fourth tab's title
        // is "mine", "clinic" or "chain clinic" by role.
        AppFragment fragment;
        if (footIndex == R.string.footer_message_fragment) {
            fragment = activity.messageFragment;
        } else if (footIndex == R.string.footer_workplatform_fragment) {
            fragment = activity.workPlatformFragment;
        } else if (footIndex == R.string.footer_discovery_fragment) {
            fragment = activity.discoveryFragment;
        } else {
            fragment = activity.myFragment;
        }
        activity.switchFragment(MainActivity.CONTAINER_ID, fragment);
    }
}
