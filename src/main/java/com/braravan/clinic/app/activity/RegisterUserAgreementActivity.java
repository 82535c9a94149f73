/*
 * Shows a registration agreement page in a WebView, picking the URL and title from the role passed
 * at launch. start packs the role and an optional agreement-mode flag into the launch bundle.
 * After binding, loadAgreement reads them back, sets up the WebView and loads the page.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;

public class RegisterUserAgreementActivity extends PASwipeBackActivity {
    @BindView(R.id.wv_registration_agreement)
    WebView wvAgreement;

    String agreementUrl = "https://media.example/eula/eula-2b.html";
    /**
     * Starts from the session's user type, but loadAgreement replaces it with the launch extra, or
     * -1 when the extra is missing.
     */
    private int userRole = UserSession.getInstance().getUserType();
    private boolean useAgreementMode;


    /**
     * Only the first element of showAgr is read. With none, the extra is not put, and
     * loadAgreement reads it as false.
     */
    public static void start(Context context, int userRole, boolean... showAgr) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_role", userRole);
        if (showAgr != null && showAgr.length > 0) {
            bundle.putBoolean("is_use_agreement", showAgr[0]);
        }
        ActivityNavigator.startActivityWithBundle(context, RegisterUserAgreementActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user_agreement;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadAgreement() {
        userRole = getIntent().getIntExtra("user_role", -1);
        useAgreementMode = getIntent().getBooleanExtra("is_use_agreement", false);
        // Role 3 gets the clinic agreement and role 2 the user agreement. Any other role keeps the
        // default URL and does not set a title here.
        if (userRole == 3) {
            agreementUrl = "https://portal.example/resources/pages/agreement1.html";
            titleBar.setTopTitle(R.string.clinic_registration_agreement);
        } else if (userRole == 2) {
            agreementUrl = "https://media.example/eula/eula-2b.html";
            titleBar.setTopTitle(R.string.user_registration_agreement);
        }
        // Agreement mode replaces whichever title the role set.
        if (useAgreementMode) {
            titleBar.setTopTitle(R.string.user_manual_agreement);
        }

        // These interface names are removed from the WebView before any page loads.
        wvAgreement.removeJavascriptInterface("searchBoxJavaBridge_");
        wvAgreement.removeJavascriptInterface("accessibility");
        wvAgreement.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = wvAgreement.getSettings();
        webSettings.setSupportZoom(true);
        // Zoom is on and local file access is off before the URL loads.
        webSettings.setAllowFileAccess(false);
        wvAgreement.loadUrl(agreementUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must follow binding, since loadAgreement uses wvAgreement and the title bar.
        loadAgreement();
    }
}
