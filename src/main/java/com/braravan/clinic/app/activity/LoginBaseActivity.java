/*
 * Base for plain Activity screens with an optional shared title bar. After onCreate,
 * setContentView or setTitle it looks for the bar. When the bar is present, it caches the buttons,
 * title and avatar image and copies the activity title into it. Layouts without the bar are left
 * alone.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;

public abstract class LoginBaseActivity extends Activity {
    private Button leftButton, rightButton;
    private TextView titleView;
    protected ImageView headerImage;

    /**
     * Needs the title bar to have been found first; otherwise titleView is null.
     */
    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        initTitleBar();
    }

    private void initTitleBar() {
            // The left layout acts as the marker for the whole bar; without it, no view fields are
            // touched.
            View view = findViewById(R.id.title_bar_left_layout);
            if (view != null) {
                leftButton = (Button) findViewById(R.id.title_bar_left_btn);
                rightButton = (Button) findViewById(R.id.title_bar_right_btn);
                titleView = (TextView) findViewById(R.id.title_bar_title);
                headerImage = (ImageView) findViewById(R.id.title_bar_company_avatar);
                setTitleText(getTitle().toString());
            }
    }

    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
