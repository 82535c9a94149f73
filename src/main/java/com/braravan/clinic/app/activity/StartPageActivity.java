package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.PrefsHelper;

public class StartPageActivity extends BraraVanBaseActivity {

    @BindView(R.id.image_page)
    ImageView imageView;
    @BindView(R.id.loading_time)
    TextView loadTime;
    int countdownSeconds = 5;
    RecommendBannerBean banner = null;
    
    Handler handler = new Handler();
    
    Runnable countdownTask = new Runnable() {

        @Override
        public native void run();
    };

    private native void f();

    @Override
    protected native int a();


    @OnClick({R.id.loading_time, R.id.image_page})
    public void onClicked(View view) {
        // Cancel the pending countdown first so it cannot start a second navigation after this
        // one.
        handler.removeCallbacks(countdownTask);
        int id = view.getId();
        Intent intent;
        // Both views route to LoginActivity or MainActivity by session state. Only an image tap
        // stores the click flag in prefs.
        if (id != R.id.image_page) {
            if (id != R.id.loading_time) {
                return;
            }
            intent = new Intent();
            if (!UserSession.getInstance().isLoggedIn()) {
                intent.setClass(this, LoginActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
                // Logged-in users reach MainActivity with intent_auto_login set to true.
                intent.putExtra("intent_auto_login", true);
            }
        } else {
            intent = new Intent();
            PrefsHelper.putString(PrefsHelper.KEY_START_PAGE_CLICK, "navagition_click");
            if (!UserSession.getInstance().isLoggedIn()) {
                intent.setClass(this, LoginActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
                intent.putExtra("intent_auto_login", true);
            }
        }
        startActivity(intent);
        // Finishing removes this page from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
