/*
 * Shows the about page opened from settings: the title caption, the app version with a "V" in
 * front, and two rows that each open a web page through ProtocolPopupWindow.openAgreementPage.
 * Each row passes a fixed address and a caption taken from string resources.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.ProtocolPopupWindow;

/**
 * 关于我们（设置页打开）：显示应用版本，并可打开用户协议和隐私政策页面。
 */
public class AboutUsActivity extends PASwipeBackActivity {

    /**
     * Address that the agreement row opens; the privacy row uses the constant below it.
     */
    private static final String USER_AGREEMENT_URL = "https://docs.example/resources/pages/agreement1.html";

    private static final String PRIVACY_POLICY_URL = "https://docs.example/resources/pages/privacy.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.l21b_about_us);
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tvVersion = (TextView) findViewById(R.id.tv_about_version);
        // The version name goes in unchanged after the letter, so a version name of 3.2.0 shows as
        // "V3.2.0".
        tvVersion.setText("V" + StringUtils2.getVersionName());
        findViewById(R.id.rl_about_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows pass the same last two arguments, true and "about"; what they do is
                // decided inside openAgreementPage.
                ProtocolPopupWindow.openAgreementPage(AboutUsActivity.this, USER_AGREEMENT_URL,
                        getString(R.string.splash_privacy_user_agreement), true, "about");
            }
        });
        findViewById(R.id.rl_about_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolPopupWindow.openAgreementPage(AboutUsActivity.this, PRIVACY_POLICY_URL,
                        getString(R.string.splash_privacy_policy), true, "about");
            }
        });
    }
}
