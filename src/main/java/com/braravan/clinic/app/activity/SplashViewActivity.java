package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.ViewPagerAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.event.HidePrivacyPolicyDialogEvent;
import com.braravan.clinic.app.model.BannerM;
import com.braravan.clinic.app.model.response.PrivacyResponse;
import com.braravan.clinic.app.model.response.RecommendBannerListResponse;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityMap;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.PrivacyChecker;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.PermissionTipsDialog;
import com.braravan.clinic.app.widget.ProtocolPopupWindow;
import com.pingan.push.client.PushMsgBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Welcome-page screen. On start it asks for the privacy consent (first run), then for the
 * permissions, shows the welcome pager once per install, restores the remembered session and goes
 * on to StartPageActivity (cached banner), MainActivity (remembered login) or LoginActivity.
 */
public  class SplashViewActivity extends BraraVanBaseActivity implements ViewPager.OnPageChangeListener {

    /** How long the splash stays up once the session has been restored. */
    private static final long SPLASH_DELAY = 1000L;

    private static final int REQUEST_PERMISSIONS = 1001;

    /** Source tag handed to the agreement pages opened from here. */
    private static final String PAGE_SOURCE = "splash";

    private static final String USER_AGREEMENT_URL = "https://docs.example/resources/pages/agreement1.html";

    private static final String PRIVACY_POLICY_URL = "https://docs.example/resources/pages/privacy.html";

    /**
     * Index into the per-page arrays below, of the page shown. The page touch listeners read it.
     */
    private int currentPage;
    

    ViewPager welcomePager;
    LinearLayout pageIndicator;
    

    private TextView titleView;
    

    private TextView contentView;
    

    private View startButton;
    
    private View enterButton;
    
    private CommonDialog privacyDialog;

    /** Message of a tapped notification, forwarded by BackAppProcessActivity. */
    private PushMsgBean pushMsg;

    private final Handler handler = new Handler();

    /**
     * The seven per-page arrays are indexed by the same page position. They must stay the same
     * length, four entries each, and in the same order. Adding a page means adding an entry to
     * every array.
     */
    int[] fillColors = {
            R.color.welcome_color_fill_1,
            R.color.welcome_color_fill_2,
            R.color.welcome_color_fill_3,
            R.color.welcome_color_fill_4,
    };

    int[] pageImages = {
            R.drawable.img_welcome_1,
            R.drawable.img_welcome_2,
            R.drawable.img_welcome_3,
            R.drawable.img_welcome_4,
    };

    int[] pageTitles = {
            R.string.welcome_page_title_1,
            R.string.welcome_page_title_2,
            R.string.welcome_page_title_3,
            R.string.welcome_page_title_4,
    };


    int[] titleColors = {
            R.color.welcome_color_title_1,
            R.color.welcome_color_title_2,
            R.color.welcome_color_title_3,
            R.color.welcome_color_title_4,
    };

    int[] pageContents = {
            R.string.welcome_page_content_1,
            R.string.welcome_page_content_2,
            R.string.welcome_page_content_3,
            R.string.welcome_page_content_4,
    };

    int[] contentColors = {
            R.color.welcome_color_content_1,
            R.color.welcome_color_content_2,
            R.color.welcome_color_content_3,
            R.color.welcome_color_content_4,
    };

    

    int[] pointImages = {
            R.drawable.img_welcome_point_1,
            R.drawable.img_welcome_point_2,
            R.drawable.img_welcome_point_3,
            R.drawable.img_welcome_point_4,
    };

    
    private boolean autoLoginDone = false;
    
    private boolean navigated = false;
    
    
    // Raw callbacks are forwarded to the two typed methods inside.
    private AsyncTask<Void, Void, Void> splashTask = new AsyncTask() {
        // doInBackground and onPostExecute only forward to these two methods.
        protected Void restoreSession(Void... params) {
            // Reads the remembered login back from the preferences, off the main thread.
            UserSession.getInstance().restoreSession();
            return null;
        }

        protected void onSessionRestored(Void result) {
            autoLoginDone = true;
            // The splash stays up a moment before moving on; onDestroy drops the pending task.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leaveSplash();
                }
            }, SPLASH_DELAY);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the background thread. The raw AsyncTask hands over an Object[], which is
            // cast before forwarding.
            return restoreSession((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground returns. The result is the Void
            // returned there, so it can only be null.
            onSessionRestored((Void) result);
        }
    };
    
    private boolean dialogShowing = false;
    
    private android.support.v7.app.AlertDialog alertDialog = null;

    private boolean privacyDialogHidden = false;
    
    private String[] mPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    /**
     * Shows the registration agreements popup over the given view. The privacy dialog would cover
     * the popup, so it is hidden while the popup is up and shown again when it closes.
     */
    private void showRegisterAgreements(View anchor) {
        ProtocolPopupWindow popupWindow = new ProtocolPopupWindow(this, true, PAGE_SOURCE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (privacyDialogHidden) {
                    privacyDialogHidden = false;
                    if (alertDialog != null && !isFinishing()) {
                        alertDialog.show();
                    }
                }
            }
        });
        if (alertDialog != null && alertDialog.isShowing()) {
            privacyDialogHidden = true;
            alertDialog.hide();
        }
        popupWindow.showAtAnchor(anchor, true);
    }

    /**
     * The user's answer to the privacy dialog. Agreeing is stored and leads on to the permissions;
     * refusing shows a second dialog that either reopens the privacy dialog or leaves the app.
     */
    private void onPrivacyAnswer(boolean agreed) {
        dialogShowing = false;
        if (agreed) {
            PrefsHelper.putBoolean(PrefsHelper.AGREE_PRIVACY_POLICY, true);
            onPrivacyAgreed();
            return;
        }
        privacyDialog = CommonDialog.newInstance();
        privacyDialog.setCancelable(false);
        privacyDialog.setTitleRes(R.string.splash_privacy_title)
                .setContentRes(R.string.splash_privacy_refuse_tips)
                .setCancelButtonRes(R.string.splash_privacy_exit, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        finish();
                    }
                })
                .setConfirmButtonRes(R.string.splash_privacy_view_again, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        showPrivacyDialog();
                    }
                });
        privacyDialog.showInActivity(this);
    }

    /**
     * Marks the dot of the given welcome page and shows the start button on the last page only.
     */
    private void selectPage(int position) {
        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            ((ImageView) pageIndicator.getChildAt(i)).setImageResource(
                    i == position ? pointImages[i] : R.drawable.img_welcome_point_gray);
        }
        startButton.setVisibility(position == pageImages.length - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * True until the welcome pager has been gone through once.
     */
    public static boolean isFirstStart() {
        return PrefsHelper.getBooleanDefaultTrue(PrefsHelper.FIRST_START_APP);
    }

    /**
     * Records that the welcome pager has been gone through.
     */
    public static void clearFirstStart() {
        PrefsHelper.putBoolean(PrefsHelper.FIRST_START_APP, false);
    }

    /** Third privacy link: the registration agreements popup. */
    private void openRegisterAgreements() {
        showRegisterAgreements(getWindow().getDecorView());
    }

    /**
     * Builds the welcome pages from the per-page arrays and shows the pager.
     */
    private void showWelcomePager() {
        int length = pageImages.length;
        List<View> pageList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            View splashPageView = getLayoutInflater().inflate(R.layout.view_splash_page, null);
            TextView pageTitleView = (TextView) splashPageView.findViewById(R.id.tv_page_title);
            TextView pageContentView = (TextView) splashPageView.findViewById(R.id.tv_page_content);
            splashPageView.setBackgroundColor(ContextCompat.getColor(this, fillColors[i]));
            ((ImageView) splashPageView.findViewById(R.id.iv_splash)).setImageResource(pageImages[i]);
            pageTitleView.setTextColor(ContextCompat.getColor(this, titleColors[i]));
            pageContentView.setTextColor(ContextCompat.getColor(this, contentColors[i]));
            pageTitleView.setText(pageTitles[i]);
            pageContentView.setText(pageContents[i]);
            final int position = i;
            splashPageView.setOnTouchListener(new View.OnTouchListener() {
                // Kept across calls: the start of a gesture is read again when it ends.
                float touchStartX;
                float touchStartY;
                float touchEndX;
                float touchEndY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean onLastPage = position == pageImages.length - 1 && currentPage == position;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartX = event.getX();
                            touchStartY = event.getY();
                            touchEndX = touchStartX;
                            touchEndY = touchStartY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            touchEndX = event.getX();
                            touchEndY = event.getY();
                            // The last page has no next page: a leftward drag is kept from the
                            // pager so that its release reaches this listener.
                            if (onLastPage && touchEndX < touchStartX) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            touchEndX = event.getX();
                            touchEndY = event.getY();
                            float dx = touchStartX - touchEndX;
                            // A leftward swipe on the last page enters the app, like the start
                            // button.
                            if (onLastPage && dx > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()
                                    && Math.abs(dx) > Math.abs(touchEndY - touchStartY)) {
                                leaveWelcomePager();
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            pageList.add(splashPageView);
        }
        welcomePager.setAdapter(new ViewPagerAdapter(pageList));
        welcomePager.addOnPageChangeListener(this);
        addPageIndicators();
        selectPage(0);
        welcomePager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
        enterButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the privacy dialog. Its text links the user agreement, the privacy policy and the
     * registration agreements; the buttons agree or refuse.
     */
    private void showPrivacyDialog() {
        if (dialogShowing) {
            return;
        }
        if (alertDialog == null) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_splash_privacy, null);
            titleView = (TextView) dialogView.findViewById(R.id.tv_privacy_title);
            contentView = (TextView) dialogView.findViewById(R.id.tv_privacy_content);
            titleView.setText(R.string.splash_privacy_title);

            String content = getString(R.string.splash_privacy_content);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            setLinkSpan(builder, content, getString(R.string.splash_privacy_user_agreement), new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opens the page once the click has been handled by the text view.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            openUserAgreement();
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(SplashViewActivity.this, R.color.text_color_ff6602));
                    ds.setUnderlineText(false);
                }
            });
            setLinkSpan(builder, content, getString(R.string.splash_privacy_policy), new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            openPrivacyPolicy();
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(SplashViewActivity.this, R.color.text_color_ff6602));
                    ds.setUnderlineText(false);
                }
            });
            setLinkSpan(builder, content, getString(R.string.splash_privacy_register_agreement), new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            openRegisterAgreements();
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(SplashViewActivity.this, R.color.text_color_ff6602));
                    ds.setUnderlineText(false);
                }
            });
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
            contentView.setText(builder);

            DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onPrivacyAnswer(which == DialogInterface.BUTTON_POSITIVE);
                }
            };
            alertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setCancelable(false)
                    .setPositiveButton(R.string.splash_privacy_agree, buttonListener)
                    .setNegativeButton(R.string.splash_privacy_disagree, buttonListener)
                    .create();
        }
        dialogShowing = true;
        alertDialog.show();
    }

    /**
     * Puts the span on the first occurrence of label in content; a label not found is skipped.
     */
    private static void setLinkSpan(SpannableStringBuilder builder, String content, String label, ClickableSpan span) {
        int start = content.indexOf(label);
        if (start >= 0) {
            builder.setSpan(span, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Closes the privacy dialogs. */
    private void dismissPrivacyDialogs() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (privacyDialog != null && privacyDialog.isAdded()) {
            privacyDialog.dismissAllowingStateLoss();
        }
        dialogShowing = false;
    }

    /**
     * After the privacy consent: refreshes the cached start-page banner, then asks for the
     * permissions once per install (a tip first, then the system prompt) and goes on.
     */
    private void onPrivacyAgreed() {
        fetchSplashBanner();
        boolean granted = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || granted
                || PrefsHelper.getBoolean(PrefsHelper.PERMISSION_TIPS_DIALOG)) {
            showWelcomeOrRestoreSession();
            return;
        }
        final PermissionTipsDialog permissionTipsDialog = PermissionTipsDialog.newInstance();
        permissionTipsDialog.setOnConfirmListener(new PermissionTipsDialog.OnConfirmListener() {
            @Override
            public void onConfirm(PermissionTipsDialog dialog) {
                // The tip does not close itself.
                permissionTipsDialog.dismissAllowingStateLoss();
                PrefsHelper.putBoolean(PrefsHelper.PERMISSION_TIPS_DIALOG, true);
                ActivityCompat.requestPermissions(SplashViewActivity.this, mPermissions, REQUEST_PERMISSIONS);
            }
        });
        permissionTipsDialog.showDialog(this);
    }

    /**
     * Shows the welcome pager on the first run; otherwise restores the session and moves on.
     */
    private void showWelcomeOrRestoreSession() {
        if (isFirstStart()) {
            showWelcomePager();
        } else if (splashTask.getStatus() == AsyncTask.Status.PENDING) {
            splashTask.execute();
        }
    }

    /** Second privacy link: the privacy policy page. */
    private void openPrivacyPolicy() {
        ProtocolPopupWindow.openAgreementPage(this, PRIVACY_POLICY_URL, getString(R.string.splash_privacy_policy), true, PAGE_SOURCE);
    }

    /** Leaves the welcome pager for good. */
    private void leaveWelcomePager() {
        clearFirstStart();
        showWelcomeOrRestoreSession();
    }

    /**
     * Adds one grey dot per welcome page.
     */
    private void addPageIndicators() {
        int pointMargin = getResources().getDimensionPixelSize(R.dimen.px20);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(pointMargin, pointMargin, pointMargin, pointMargin);
        pageIndicator.removeAllViews();
        for (int i = 0; i < pageImages.length; i++) {
            ImageView pointImageView = new ImageView(this);
            pointImageView.setLayoutParams(layoutParams);
            pointImageView.setImageResource(R.drawable.img_welcome_point_gray);
            pageIndicator.addView(pointImageView);
        }
    }

    /**
     * Fetches the start-page banner for the next launch. Only the first banner and its first
     * image are considered.
     */
    private void fetchSplashBanner() {
        new BannerM().getSplashBanner(new Callback<RecommendBannerListResponse>() {
            @Override
            public void onResponse(Call<RecommendBannerListResponse> call, Response<RecommendBannerListResponse> response) {
                RecommendBannerListResponse body = response.body();
                // A null body, a failure, or a null or empty result clears both cached banner keys below.
                if (body != null && body.isSuccess() && body.getResult() != null
                        && body.getResult().size() != 0) {
                    RecommendBannerBean bean = body.getResult().get(0);
                    if (bean != null) {
                        List<RecommendBannerBean.PageRecommendImgBean> pageRecommendImgList = bean.getPageRecommendImgList();
                        if (pageRecommendImgList != null && pageRecommendImgList.size() > 0) {
                            String imgUrl = StringUtils2.formatUrl(pageRecommendImgList.get(0).getImg());
                            // Only absolute http or https URLs are cached. Any other URL leaves the
                            // existing cache untouched.
                            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                                // Cache the banner and its fetch time, then preload the image.
                                String json = JSONObject.toJSONString(bean);
                                PrefsHelper.putString(PrefsHelper.KEY_SPLASH_BANNER, json);
                                PrefsHelper.putString(PrefsHelper.KEY_SPLASH_BANNER_TIME, String.valueOf(System.currentTimeMillis()));
                                ImageLoader.preload(imgUrl, null);
                            }
                        }
                    }
                    // A successful non-empty result returns here even when the bean, its image list or the
                    // URL is unusable. In those cases the previously cached banner is kept.
                    return;
                }
                PrefsHelper.remove(PrefsHelper.KEY_SPLASH_BANNER);
                PrefsHelper.remove(PrefsHelper.KEY_SPLASH_BANNER_TIME);
            }

            /**
             * Network failures are ignored. The cached banner and its time stay as they were.
             */
            @Override
            public void onFailure(Call<RecommendBannerListResponse> call, Throwable e) {}
        });
    }

    /**
     * Asks for the current privacy policy version. A version newer than the one agreed to opens
     * the re-consent page (PrivacyChecker); before the first consent the version is only noted.
     */
    private void checkPrivacyUpdate() {
        ClinicApiRequests.gePrivacyUpdate().enqueue(new ResponseCallback<PrivacyResponse>() {
            @Override
            protected void onSuccess(PrivacyResponse response) {
                PrivacyResponse.PrivacyResult result = response.getResult();
                if (result == null || TextUtils.isEmpty(result.getPrivacyVersion())) {
                    return;
                }
                PrefsHelper.putString(PrefsHelper.PRIVACY_UPDATE_VERSION, result.getPrivacyVersion());
                PrivacyChecker.checkPrivacyAgreement(SplashViewActivity.this);
            }

            // Without an answer the stored version stays as it is and start-up goes on.
            @Override
            protected void onError(String errorCode, String errorMessage, boolean throwable) {
            }
        });
    }

    /** First privacy link: the user agreement page. */
    private void openUserAgreement() {
        ProtocolPopupWindow.openAgreementPage(this, USER_AGREEMENT_URL, getString(R.string.splash_privacy_user_agreement), true, PAGE_SOURCE);
    }

    /**
     * Leaves the splash, once: to the start page when a banner is cached (it then goes on to Login
     * or Main itself), to MainActivity with a remembered login, otherwise to LoginActivity. A
     * notification message or a link that started the app is opened over MainActivity.
     */
    private void leaveSplash() {
        if (navigated || !autoLoginDone) {
            return;
        }
        navigated = true;
        ActivityMap.ActivityEntry linkEntry = AppConstants.FilterSelection.pendingLink;
        Intent intent = new Intent();
        boolean toMain = false;
        if (pushMsg == null && linkEntry == null
                && !TextUtils.isEmpty(PrefsHelper.getString(PrefsHelper.KEY_SPLASH_BANNER))) {
            intent.setClass(this, StartPageActivity.class);
        } else if (UserSession.getInstance().isLoggedIn()) {
            intent.setClass(this, MainActivity.class);
            intent.putExtra("intent_auto_login", true);
            toMain = true;
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        if (toMain) {
            if (linkEntry != null) {
                AppConstants.FilterSelection.pendingLink = null;
                if (linkEntry.getActivityClass() != null) {
                    Intent linkIntent = new Intent(this, linkEntry.getActivityClass());
                    linkIntent.setData(linkEntry.uri);
                    startActivity(linkIntent);
                }
            }
            if (pushMsg != null) {
                PushHelper.jumpFromPush(this, pushMsg);
            }
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_view;
    }

    /**
     * The message of a tapped notification, as BackAppProcessActivity forwards it; null otherwise.
     */
    public PushMsgBean getPushMessage(Activity activity) {
        return (PushMsgBean) activity.getIntent().getSerializableExtra("NOTIFICATION_MESSAGE");
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        selectPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Registered for HidePrivacyPolicyDialogEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Whether the privacy policy has been agreed to.
     */
    public boolean isPrivacyAgreed() {
        return PrefsHelper.getBoolean(PrefsHelper.AGREE_PRIVACY_POLICY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        welcomePager = (ViewPager) findViewById(R.id.vp_welcome);
        pageIndicator = (LinearLayout) findViewById(R.id.ll_page_indicator);
        startButton = findViewById(R.id.btn_start);
        enterButton = findViewById(R.id.tv_enter);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveWelcomePager();
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveWelcomePager();
            }
        });
        pushMsg = getPushMessage(this);
        // The consent state at launch: a consent given on this run already covers the current
        // privacy version.
        PrivacyChecker.privacyAgreed = isPrivacyAgreed();
        checkPrivacyUpdate();
        if (isPrivacyAgreed()) {
            onPrivacyAgreed();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (splashTask.getStatus() == AsyncTask.Status.RUNNING) {
            splashTask.cancel(false);
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * POSTING delivers on the thread that posted the event. Nothing here switches to the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(HidePrivacyPolicyDialogEvent event) {
        dismissPrivacyDialogs();
    }

    /**
     * Start-up goes on whatever was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            showWelcomeOrRestoreSession();
        }
    }

}
