/*
 * Shows the start-page banner that the splash cached in the preferences and counts down from five
 * seconds, then moves on to LoginActivity, or to MainActivity when the session is logged in.
 * onCreate parses the cached JSON, loads the first image and posts countdownTask, which
 * reschedules itself each second on the shared handler. A tap on the counter or on the image
 * removes the pending tick before leaving, and onDestroy removes it again so that no tick runs
 * after the page is gone.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils2;

/**
 * Start page: shows the banner cached by the splash for a few seconds, then goes on to
 * LoginActivity or MainActivity. Tapping skips the wait.
 */
public class StartPageActivity extends BraraVanBaseActivity {

    @BindView(R.id.image_page)
    ImageView imageView;
    @BindView(R.id.loading_time)
    TextView loadTime;
    /**
     * Seconds shown on the skip counter; starting from 5, the page leaves about five seconds after
     * onCreate.
     */
    int countdownSeconds = 5;
    RecommendBannerBean banner = null;
    
    Handler handler = new Handler();
    
    /**
     * Ticks once a second; at zero it leaves the page.
     */
    Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // Trace from 5: the ticks at one to four seconds show 4, 3, 2 and 1; the fifth tick
            // reaches 0 and leaves.
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                leave();
                return;
            }
            loadTime.setText(getString(R.string.start_page_skip, countdownSeconds));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Leaves the page the way the skip button does.
     */
    private void leave() {
        handler.removeCallbacks(countdownTask);
        Intent intent = new Intent();
        if (!UserSession.getInstance().isLoggedIn()) {
            intent.setClass(this, LoginActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
            // MainActivity gets intent_auto_login, as the splash passes it for a remembered login.
            intent.putExtra("intent_auto_login", true);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_page;
    }


    @OnClick({R.id.loading_time, R.id.image_page})
    public void onClicked(View view) {
        // Stops the countdown so that it cannot leave a second time after this tap.
        handler.removeCallbacks(countdownTask);
        int id = view.getId();
        Intent intent;
        if (id != R.id.image_page) {
            if (id != R.id.loading_time) {
                return;
            }
            intent = new Intent();
            if (!UserSession.getInstance().isLoggedIn()) {
                intent.setClass(this, LoginActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
                intent.putExtra("intent_auto_login", true);
            }
        } else {
            intent = new Intent();
            // A tap on the image, unlike one on the counter, is recorded in the preferences before
            // leaving; the destination is the same.
            PrefsHelper.putString(PrefsHelper.KEY_START_PAGE_CLICK, "navagition_click");
            if (!UserSession.getInstance().isLoggedIn()) {
                intent.setClass(this, LoginActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
                intent.putExtra("intent_auto_login", true);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String bannerJson = PrefsHelper.getString(PrefsHelper.KEY_SPLASH_BANNER);
        if (!TextUtils.isEmpty(bannerJson)) {
            // The JSON is the RecommendBannerBean the splash serialized when it fetched the
            // banner.
            banner = JSON.parseObject(bannerJson, RecommendBannerBean.class);
        }
        // Without a usable cached image there is nothing to show: go on at once.
        if (banner == null || banner.getPageRecommendImgList() == null
                || banner.getPageRecommendImgList().isEmpty()) {
            leave();
            return;
        }
        // Only the first image is shown, the same one the splash checked and preloaded.
        ImageLoader.loadImage(StringUtils2.formatUrl(banner.getPageRecommendImgList().get(0).getImg()), imageView);
        loadTime.setText(getString(R.string.start_page_skip, countdownSeconds));
        // The first tick is a second away, so the counter shows 5 for a full second.
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownTask);
    }
}
