/*
 * Each button writes one flag through PrefsHelper and then closes the page; the screen keeps no
 * state of its own.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.PrivacyChecker;

/**
 * 隐私政策更新后的再次确认页（PrivacyChecker 打开）。同意后记下当前版本并关闭；不同意则撤回同意并退出应用，
 * 下次启动时重新弹出隐私政策。
 */
public class PrivacyAgainActivity extends BraraVanBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_again;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_privacy_again_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is PRIVACY_UPDATE_VERSION_KEY followed by the current privacyVersion.
                // Each policy version is therefore recorded under its own key, and a later version
                // starts unflagged.
                PrefsHelper.putBoolean(PrefsHelper.PRIVACY_UPDATE_VERSION_KEY + PrivacyChecker.privacyVersion, true);
                finish();
            }
        });
        findViewById(R.id.tv_privacy_again_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.putBoolean(PrefsHelper.AGREE_PRIVACY_POLICY, false);
                // finish is still called after finishAllActivities, so this page closes whether or
                // not that call covers it.
                AppManager.getInstance().finishAllActivities();
                finish();
            }
        });
    }
}
