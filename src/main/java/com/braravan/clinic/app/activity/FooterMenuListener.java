package com.braravan.clinic.app.activity;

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
    }
}
