/*
 * Shows the account information screen, with a row that reveals a privacy-protocol layer and, for
 * non-visitors, a row that starts account cancellation. Cancelling takes two confirmation dialogs;
 * the second calls logoff, and on success logoff clears stored user info, opens the login screen
 * and finishes all activities. In the protocol layer, agreeing hides the layer. Disagreeing opens
 * a non-cancelable dialog whose confirm button ends the app's other processes, wipes three
 * preference files and restarts the app at the splash screen. Two text views get red clickable
 * spans built over their own text: one opens the privacy page, the other shows a logo popup that
 * darkens the status bar until it is dismissed.
 */
package com.braravan.clinic.app.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view.StatusBarUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.ProtocolPopupWindow;
import com.braravan.clinic.app.widget.TitleBar;

import java.util.List;

public class AccountInfoActivity extends PASwipeBackActivity implements View.OnClickListener {
    TitleBar titleBar2;
    private RelativeLayout protocolLayout;
    private RelativeLayout cancelLayout;
    private View privateProtocolLayer;
    private TextView protocolSpanText;
    private TextView bottomSpanText;
    private TextView disagreeButton;
    private TextView agreeButton;
    /**
     * Built lazily by showProtocolCancelDialog and reused on later disagree clicks; the dialogs in
     * the cancel-account flow are separate local instances that share this name.
     */
    private CommonDialog cancelDialog = null;
    private static final String PRIVACY_POLICY_URL = "https://docs.example/resources/pages/privacy.html";
    /** The appPageSourceFrom of the pages opened from here. */
    private static final String PAGE_SOURCE = "account";
    private View frameLayout;
    /**
     * Both are read once in onCreate and sent by logoff; userId is filled from the session's
     * clinic id.
     */
    private String casUuid, userId;

    /**
     * Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the file is already empty
     * when exitApp moves on to the restart. Any exception is printed and swallowed, so the
     * remaining files are still cleared.
     */
    private static void clearSharedPreferences(Context context, String settingName) {

        try {
            SharedPreferences settings = context.getSharedPreferences(settingName, 0);
            SharedPreferences.Editor edit = settings.edit();
            edit.clear();
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extras carry the url, title, backMode and page source to AppProtocalViewActivity.
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the given context is not an
     * Activity.
     */
    public static void openWebPage(Context activity, String url, String title, boolean backMode, String appPageSourceFrom) {
        Intent intentToQRCodeFind = new Intent(activity, AppProtocalViewActivity.class);
        intentToQRCodeFind.putExtra("web_url", url);
        intentToQRCodeFind.putExtra("backMode", backMode);
        intentToQRCodeFind.putExtra("appPageSourceFrom", appPageSourceFrom);
        intentToQRCodeFind.putExtra("title", title);
        intentToQRCodeFind.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intentToQRCodeFind);
    }

    /**
     * Only the success path acts: it shows an optional toast, clears stored user info, starts the
     * login screen and then finishes all activities. onError takes no action here, so on failure
     * the user stays on this screen.
     */
    private void logoff(final boolean showToast) {
        final ResponseCallback responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (showToast) {
                    ToastUtils.show(R.string.logoff_success);
                }

                StringUtils2.clearUserInfo();

                ActivityNavigator.start(AccountInfoActivity.this, LoginActivity.class);
                AppManager.getInstance().finishAllActivities();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean showError) {

            }
        };

        // The request is sent with the casUuid and clinic id captured in onCreate.
        ClinicApiRequests.postDefaultRequest(casUuid, userId).enqueue(responseCallback);

    }

    /**
     * First of the two confirmations. The message names the account by userName, or by the
     * formatted mobile number when userName is empty. Its confirm button only opens
     * showClearAccountDialog, so no request is sent from this dialog.
     */
    private void showCancelAccountDialog() {
        CommonDialog cancelDialog = CommonDialog.newInstance();

        cancelDialog.setTitleResAndColor(R.string.account_cancel_tip, R.color.theme_orange);
        String nickname = UserSession.getInstance().getLoginInfo().userName;
        if (TextUtils.isEmpty(nickname)) {
            nickname = StringUtils2.formatMobile(UserSession.getInstance().getLoginInfo().mobile);
        }

        String confirmMessage = nickname;
        StringBuilder sb = new StringBuilder();
        // confirm_to_logoff is a format string; the chosen name fills its placeholder before the
        // fixed suffix is appended.
        sb.append(WanjiaApplication.getAppContext().getString(R.string.confirm_to_logoff, confirmMessage)).append("，此操作将让您失去本账户");
        cancelDialog.setContent(sb.toString())
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.cancel_account_confim, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // 第二次确认：账户信息将被清除
                        showClearAccountDialog();
                    }
                });

        cancelDialog.showInActivity(this);
    }

    /**
     * Second confirmation. Only its confirm button calls logoff, with true, so a successful logoff
     * shows the success toast.
     */
    private void showClearAccountDialog() {
        CommonDialog cancelDialog = CommonDialog.newInstance();
        cancelDialog.setTitleResAndColor(R.string.cancel_account_info_clear, R.color.theme_orange);
        cancelDialog.setContentRes(R.string.logoff_account_info_clear_desc).setCancelTextRes(R.string.cancel).setConfirmButtonRes(R.string.confirm_loginoff_, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                logoff(true);
            }
        });

        cancelDialog.showInActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        frameLayout = findViewById(R.id.frame_layout_account);
        titleBar2 = (TitleBar)findViewById(R.id.tb_app_title_account);
        titleBar2.setTopTitle(R.string.setting_account_info);
        titleBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        protocolLayout = (RelativeLayout) findViewById(R.id.account_info_protocol);
        cancelLayout = (RelativeLayout) findViewById(R.id.account_info_cancel);
        privateProtocolLayer = findViewById(R.id.private_protocol_layer);
        protocolSpanText = (TextView) findViewById(R.id.tv_click_span);
        agreeButton = (TextView) findViewById(R.id.btnAgree);
        disagreeButton = (TextView) findViewById(R.id.btnDisagree);

        // Captured once, so logoff uses the session values present when the screen opened.
        casUuid = UserSession.getInstance().getLoginInfo().casUuid;
        userId = UserSession.getInstance().getClinicId();

        agreeButton.setText(R.string.privacy_agree_);
        disagreeButton.setText(R.string.privacy_disagree_);

        // Both span setups read the text the layout already holds, so they must run after the
        // layout is in place.
        setupProtocolSpans();
        setupBottomSpan();
        protocolLayout.setOnClickListener(this);
        // The layer matches no case in onClick, but because it is clickable it takes taps that
        // would otherwise reach the rows under it.
        privateProtocolLayer.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        //注销,游客不展示
        if (UserSession.getInstance().isVisitor()) {
            cancelLayout.setVisibility(View.GONE);
        } else {
            cancelLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here, the protocol layer's among them, do nothing.
        switch (v.getId()) {
            case R.id.account_info_protocol:
                privateProtocolLayer.setVisibility(View.VISIBLE);
                break;
            case R.id.account_info_cancel:
                showCancelAccountDialog();
                break;
            case R.id.btnAgree:
                privateProtocolLayer.setVisibility(View.GONE);
                break;

            case R.id.btnDisagree:
                showProtocolCancelDialog();
                break;
        }
    }

    /**
     * For each label found in the view's text, colours a fixed number of characters from the match
     * start red and makes them clickable. For example, a match at index 10 for the first label
     * gives a span from 10 to 16. If a label is absent, indexOf returns -1 and that span is
     * skipped, but the text is still set.
     */
    private void setupProtocolSpans() {
        protocolSpanText = (TextView) findViewById(R.id.tv_click_span);
        String protocolSpanString = protocolSpanText.getText().toString();
        SpannableStringBuilder msgClickableSpan = new SpannableStringBuilder(protocolSpanString);

        ForegroundColorSpan spanColor = new ForegroundColorSpan(Color.RED);
        //span1
        String spanText1 = getString(R.string.privacy_label);
        int index1Start = protocolSpanString.indexOf(spanText1);
        if (index1Start >= 0 && index1Start < protocolSpanString.length()) {
            int index1End = index1Start + 6;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the page once the click has been handled by the text view.
                    widget.post(new Runnable() {
                        @Override
                        public void run() {
                            openWebPage(AccountInfoActivity.this, PRIVACY_POLICY_URL,
                                    getString(R.string.splash_privacy_policy), true, PAGE_SOURCE);
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                }
            };
            msgClickableSpan.setSpan(spanColor, index1Start, index1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgClickableSpan.setSpan(clickableSpan, index1Start, index1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //span2
        String spanText2 = getString(R.string.privacy_label2);
        int index2Start = protocolSpanString.indexOf(spanText2);
        if (index2Start >= 0 && index2Start < protocolSpanString.length()) {
            int index2End = index2Start + 8;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.post(new Runnable() {
                        @Override
                        public void run() {
                            showLogoPopup();
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                }
            };
            // A new colour span is needed here: spanColor is already attached for the first label,
            // and setting the same object again would move it rather than copy it.
            msgClickableSpan.setSpan(new ForegroundColorSpan(Color.RED), index2Start, index2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgClickableSpan.setSpan(clickableSpan, index2Start, index2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what routes taps to the ClickableSpans. A transparent highlight
        // hides the pressed-state background.
        protocolSpanText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolSpanText.setHighlightColor(Color.TRANSPARENT);
        protocolSpanText.setText(msgClickableSpan);
    }

    /**
     * Same pattern as the second label in setupProtocolSpans, applied to the bottom text view.
     * With only one span here, reusing spanColor is fine.
     */
    private void setupBottomSpan() {
        bottomSpanText = (TextView) findViewById(R.id.tv_click_bottom_span);
        String clickSpanString = bottomSpanText.getText().toString();
        SpannableStringBuilder msgClickableSpan = new SpannableStringBuilder(clickSpanString);

        ForegroundColorSpan spanColor = new ForegroundColorSpan(Color.RED);
        //span2
        String spanText2 = getString(R.string.privacy_label2);
        int index2Start = clickSpanString.indexOf(spanText2);
        if (index2Start >= 0 && index2Start < clickSpanString.length()) {
            int index2End = index2Start + 8;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.post(new Runnable() {
                        @Override
                        public void run() {
                            showLogoPopup();
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                }
            };
            msgClickableSpan.setSpan(spanColor, index2Start, index2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgClickableSpan.setSpan(clickableSpan, index2Start, index2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bottomSpanText.setMovementMethod(LinkMovementMethod.getInstance());
        bottomSpanText.setHighlightColor(Color.TRANSPARENT);
        bottomSpanText.setText(msgClickableSpan);
    }

    /**
     * Dims the status bar while the popup is open and restores it on dismiss. Both colour changes
     * are limited to API 23+, where Context.getColor(int) exists.
     */
    private void showLogoPopup() {
        ProtocolPopupWindow protocolPopupWindow = new ProtocolPopupWindow(AccountInfoActivity.this, false,
                "logo");

        // popup window listener
        protocolPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The status bar gets back the colour that onResume sets.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtils.setStatusBarColor(getWindow(), getColor(R.color.ac_title_bg));
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ARGB colour: alpha 0x7F (127 of 255) over black, giving a half-transparent dark bar.
            int color = 0x7F000000;
            StatusBarUtils.setStatusBarColor(getWindow(), color);
        }

        // The popup is anchored to the screen's root frame layout.
        protocolPopupWindow.showAtAnchor(frameLayout, true);


    }


    /**
     * 结束本应用的其他进程，清除本地配置后从启动页重新启动
     */
    private void exitApp() {

        // Kills only processes whose name starts with this package name and is longer than it,
        // such as pkgName + ":remote". The main process is skipped, because it must live on to
        // clear the preferences and start the splash screen.
        String pkgName = getPackageName();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (null != am) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
                if (null == appProcess) continue;
                if (!TextUtils.isEmpty(appProcess.processName)) {
                    if (appProcess.processName.startsWith(pkgName) && appProcess.processName.compareTo(pkgName) != 0) {
                        try {
                            android.os.Process.killProcess(appProcess.pid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The three files are cleared before the restart, so the splash screen starts with none of
        // their stored values.
        clearSharedPreferences(AccountInfoActivity.this, "default_settings");
        clearSharedPreferences(AccountInfoActivity.this, "last_user_info");
        // The app's own settings (PrefsHelper), the privacy consent among them.
        clearSharedPreferences(AccountInfoActivity.this, "compawanjiaclinicapp");

        Intent intent = new Intent(AccountInfoActivity.this, SplashViewActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the existing task, so the
        // splash screen becomes the only one.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The start request has already been handed to the system, so ending this process now
        // drops all in-memory state before the app comes back.
        Runtime.getRuntime().exit(0);

        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Hides the protocol layer first, so it stays hidden whichever button is pressed. The dialog
     * cannot be dismissed by Back or by an outside touch. Because of setDismissOnConfirm(false),
     * it stays up while exitApp runs.
     */
    private void showProtocolCancelDialog() {
        privateProtocolLayer.setVisibility(View.GONE);

        if (null == cancelDialog) {
            cancelDialog = CommonDialog.newInstance();
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.setCancelable(false);
            cancelDialog.setDismissOnConfirm(false);
            cancelDialog.setHideCancel(false)
                    .setMaxLines(15)
                    .setContentResAndGravity(R.string.account_info_protocol_cancel_tips, Gravity.LEFT)
                    .setCancelButtonRes(R.string.account_info_protocol_cancel_dialog_cancel, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                        }
                    })
                    .setConfirmButtonRes(R.string.account_info_protocol_cancel_dialog_sure, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            exitApp();
                        }
                    });
        }
        cancelDialog.showInActivity(this);
    }

    @Override
    protected void onResume() {
        // Sets light icons and the title background colour on API 23+. The logo popup's dismiss
        // listener restores the same colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setLightStatusBarIcons(getWindow());
            StatusBarUtils.setStatusBarColor(getWindow(), getColor(R.color.ac_title_bg));
        }
        super.onResume();
    }
}
