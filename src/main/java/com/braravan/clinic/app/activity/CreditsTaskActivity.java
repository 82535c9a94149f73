/*
 * Shows the user's credit level screen: onCreate binds the views, then setupContent requests a
 * credit overview. On success it picks one of five point bands, styles the header for that band,
 * and animates the level progress bar, which then reveals the diamond badge for the top band. A
 * CreditTaskFragment fills the task area. An app-bar offset listener blends the title bar from
 * transparent with white text to white with black text as the header collapses. reloadData repeats
 * the request with the callback and ids stored by setupContent.
 */
package com.braravan.clinic.app.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.fragment.CreditTaskFragment;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.ClinicLevelProgressBar;

import java.util.ArrayList;

import retrofit2.Callback;

public class CreditsTaskActivity extends PASwipeBackActivity {

    /**
     * Header backgrounds in four tiers: a bgValue drawable goes behind the point total and the
     * matching bgTask drawable behind llHeader, passed as a pair by applyLevelStyle.
     */
    @BindDrawable(R.drawable.bg_clinic_level_common)
    Drawable bgValueCommon;
    @BindDrawable(R.drawable.bg_clinic_level_gold)
    Drawable bgValueGold;
    @BindDrawable(R.drawable.bg_clinic_level_platinum)
    Drawable bgValuePlatinum;
    @BindDrawable(R.drawable.bg_clinic_level_diamond)
    Drawable bgValueDiamond;

    @BindDrawable(R.drawable.bg_task_common_member)
    Drawable bgTaskCommon;
    @BindDrawable(R.drawable.bg_task_gold_member)
    Drawable bgTaskGold;
    @BindDrawable(R.drawable.bg_task_platinum_member)
    Drawable bgTaskPlatinum;
    @BindDrawable(R.drawable.bg_task_diamond_member)
    Drawable bgTaskDiamond;

    /**
     * The four color_* values are the per-tier tints given to applyLevelStyle for the progress bar
     * and both point texts.
     */
    @BindColor(R.color.text_color_353535)
    int color35;
    @BindColor(R.color.text_color_ff6602)
    int colorOranage;
    @BindColor(R.color.color_e8daba)
    int color_e8daba;
    @BindColor(R.color.color_fce078)
    int color_fce078;
    @BindColor(R.color.color_e7f2fe)
    int color_e7f2fe;
    @BindColor(R.color.color_90d3fe)
    int color_90d3fe;

    /**
     * acountPoints prefixes the unclaimed-points text; one of the level strings is kept in
     * currentLevelName for the band the total falls in.
     */
    @BindString(R.string.acount_points)
    String acountPoints;
    @BindString(R.string.clinic_credits_section)
    String creditSection;
    @BindString(R.string.credits_mall)
    String creditsMall;
    @BindString(R.string.level_v1)
    String level_v1;
    @BindString(R.string.level_v2)
    String level_v2;
    @BindString(R.string.level_v3)
    String level_v3;
    @BindString(R.string.level_v4)
    String level_v4;
    @BindString(R.string.level_v1_nonull)
    String level_v1_nonull;
    @BindString(R.string.level_v2_nonull)
    String level_v2_nonull;
    @BindString(R.string.level_v3_nonull)
    String level_v3_nonull;
    @BindString(R.string.level_v4_nonull)
    String level_v4_nonull;
    @BindString(R.string.level_higest)
    String level_higest;


    @BindView(R.id.tv_current_value)
    TextView currentValue;
    @BindView(R.id.tv_current_total)
    TextView currentTotal;
    @BindView(R.id.ll_progress_container)
    LinearLayout progress_container;
    @BindView(R.id.lv_credit_task)
    FrameLayout llCreditTaskContainer;
    @BindView(R.id.clinic_credits_section)
    TextView clinicCreditsSection;
    @BindView(R.id.clinic_member_icon)
    ImageView clinicMemberIcon;
    @BindView(R.id.clinic_level_pb)
    ClinicLevelProgressBar pb;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    private ValueAnimator alphaAnimator;
    private ArgbEvaluator colorEvaluator;
    private Callback<CreditsOverrideResponse> creditsCallback;

    private LinearLayout.LayoutParams currentValueParams;

    /**
     * Starting at -1 means the first offset reported, normally 0, differs from it and gets
     * rendered.
     */
    int appBarOffset = -1;//偏移位置
    private int currentLevel;
    private String currentLevelName;
    /**
     * Rebuilt on every successful response and handed to the progress bar together.
     */
    private ArrayList<String> levelTitles;
    private ArrayList<Integer> levelRanges;

    /**
     * Band edges in points: below 20000 is level 1, 20000 to 59999 level 2, 60000 to 179999 level
     * 3, and 180000 or more level 4.
     */
    private int levelStart = 0;
    private int levelThresholdSilver = 20000;
    private int levelThresholdGold = 60000;
    private int levelThresholdPlatinum = 180000;
    /**
     * Points still needed to reach the next band, or the whole total at the top band; set by
     * applyLevelStyle.
     */
    int levelValue;

    private final String typeCode0 = "0";
    private final String typeCode1 = "1";
    private final String typeCode2 = "2";
    private final String typeCode3 = "3";

    private String userUuid;
    private String userToken;

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_task;
    }

    /**
     * This starting look matches the offset-0 branch of the scroll listener in setupContent.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        titleBar.setBackgroundColorRes(R.color.color_00ffffff);
        titleBar.setTopTitleTextColor(R.color.white);
        titleBar.setTopTitle(R.string.credits_task);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setLeftBtnDrawable(R.drawable.icon_right_left);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run after ButterKnife.bind, because it reads currentValue's layout params and registers
     * on appBar.
     */
    private void setupContent() {
        // Kept in fields so reloadData can send the same request again.
        userUuid = UserSession.getInstance().getLoginInfo().casUuid;
        userToken = UserSession.getInstance().getClinicId();
        currentValueParams = (LinearLayout.LayoutParams) currentValue.getLayoutParams();
        creditsCallback = new ResponseCallback<CreditsOverrideResponse>() {
            @Override
            protected void onSuccess(final CreditsOverrideResponse response) {
                hideProgress();
                // With no data the spinner is already hidden, and the header and task container
                // keep their current state.
                if (null == response.data)
                    return;
                currentTotal.setVisibility(View.VISIBLE);
                // Missing fields count as "0", so the parse below always receives a digit string
                // for absent values.
                String point = response.data.notClaimed == null ? "0" : response.data.notClaimed;
                String sum = response.data.sumIntegral == null ? "0" : response.data.sumIntegral;
                // The level branch below replaces this text with the points left to the next band.
                currentTotal.setText(acountPoints + point);
                // 设置等级和进度
                final int sumValue = Integer.parseInt(sum);
                currentValue.setText(sum);

                // The progress bar gets five edges, 0, 20000, 60000, 180000 and 180001, and a
                // single empty title.
                levelTitles = new ArrayList<>();
                levelTitles.add("");
                levelRanges = new ArrayList<>();
                levelRanges.add(0);
                levelRanges.add(levelThresholdSilver);
                levelRanges.add(levelThresholdGold);
                levelRanges.add(levelThresholdPlatinum);
                levelRanges.add(levelThresholdPlatinum + 1);

                // Example: sum "45000" fails the first two tests and lands in 20000 to 59999, so
                // level 2 with name level_v3, gold tints, and 60000 - 45000 = 15000 shown as
                // remaining.
                if (sumValue < levelStart) {
                    currentLevel = 0;
                    currentLevelName = level_v1;
                    applyLevelStyle(color_e7f2fe, R.drawable.clinic_member_v1, View.VISIBLE, levelStart - sumValue, bgValueCommon, bgTaskCommon);
                } else if (sumValue >= levelStart && sumValue < levelThresholdSilver) {
                    currentLevel = 1;
                    currentLevelName = level_v2;
                    applyLevelStyle(color_e7f2fe, R.drawable.clinic_member_v1, View.VISIBLE, levelThresholdSilver - sumValue, bgValueCommon, bgTaskCommon);
                } else if (sumValue >= levelThresholdSilver && sumValue < levelThresholdGold) {
                    currentLevel = 2;
                    currentLevelName = level_v3;
                    applyLevelStyle(color_fce078, R.drawable.clinic_member_v2, View.VISIBLE, levelThresholdGold - sumValue, bgValueGold, bgTaskGold);
                } else if (sumValue >= levelThresholdGold && sumValue < levelThresholdPlatinum) {
                    currentLevel = 3;
                    currentLevelName = level_v4;
                    applyLevelStyle(color_90d3fe, R.drawable.clinic_member_v3, View.VISIBLE, levelThresholdPlatinum - sumValue, bgValuePlatinum, bgTaskPlatinum);
                } else if (sumValue >= levelThresholdPlatinum) {
                    currentLevel = 4;
                    currentLevelName = level_higest;
                    applyLevelStyle(color_e8daba, R.drawable.clinic_member_v4, View.GONE, sumValue, bgValueDiamond, bgTaskDiamond);
                }
                //二次刷新时，进度条starProgress不为0的话会使从起点处开始加载进度条，需初始化进度条为0
                pb.setProgress(0, levelRanges, levelTitles);
                // The real progress waits for the next layout pass, when the bar has been
                // measured. The listener removes itself on its first call, so one response starts
                // one animation, and the fade is chained to the end of that animation.
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);//只加载渐变一次
                        // 等级进度动画结束
                        pb.setAnimatorListener(new ClinicLevelProgressBar.AnimationEndListener() {
                            @Override
                            public void onAnimationFinished() {
                                startFadeAnimation();
                            }
                        });
                        pb.setProgress(sumValue, levelRanges, levelTitles);
                    }
                });
                // The task area is revealed only after a response with data.
                llCreditTaskContainer.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onError(String errorInfo, String url, boolean idDown) {
                showWarningNoticeDialog(errorInfo);
                hideProgress();
            }
        };
        // Retrofit enqueues the request and delivers the result later on the main thread, so the
        // spinner shown next is always hidden in onSuccess or onError.
        ClinicApiRequests.queryCreditOverview(userUuid, userToken).enqueue(creditsCallback);
        showProgress();
        // The task list lives in its own fragment inside lv_credit_task, and this container is
        // made visible on success.
        switchFragment(R.id.lv_credit_task, new CreditTaskFragment());

        colorEvaluator = new ArgbEvaluator();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarOffset == verticalOffset) {
                    return;//如果偏移量没有变化，不进行重复渲染
                }
                appBarOffset = verticalOffset;
                if (verticalOffset == 0) {
                    titleBar.setTopTitleTextColor(R.color.white);
                    titleBar.setBackgroundColorRes(R.color.color_00ffffff);
                    titleBar.setLeftBtnDrawable(R.drawable.icon_right_left);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    titleBar.setTopTitleTextColor(R.color.black);
                    titleBar.setBackgroundColorRes(R.color.white);
                    titleBar.setLeftBtnDrawable(R.drawable.icon_title_bar_back);
                } else {
                    // Example: offset -150 with a range of 300 gives scale 0.5 and alpha 0.5. That
                    // is not above 0.5, so the dark back icon is used, and both colors sit halfway
                    // between their two ends.
                    float scale = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                    float alpha = 1 - scale;
                    if (alpha > 0.5) {
                        titleBar.setLeftBtnDrawable(R.drawable.icon_right_left);
                    } else {
                        titleBar.setLeftBtnDrawable(R.drawable.icon_title_bar_back);
                    }
                    // ArgbEvaluator returns the start color at fraction 0 and the end color at 1.
                    // So alpha near 1 (barely scrolled) gives a transparent background and white
                    // title, and alpha near 0 gives a white background and black title.
                    titleBar.setBackgroundColorInt((Integer) colorEvaluator.evaluate(alpha, ContextCompat.getColor(CreditsTaskActivity.this, R.color.white), ContextCompat.getColor(CreditsTaskActivity.this, R.color.color_00ffffff)));
                    titleBar.getTvTitle().setTextColor((Integer) colorEvaluator.evaluate(alpha, ContextCompat.getColor(CreditsTaskActivity.this, R.color.black), ContextCompat.getColor(CreditsTaskActivity.this, R.color.white)));
                }
            }
        });
    }

    /**
     * Applies one band's look. levelRangeValue is both shown in currentTotal and kept in
     * levelValue, and currentTotalVis decides whether that count is visible.
     */
    private void applyLevelStyle(int progressColor, int startAvatarId, int currentTotalVis, int levelRangeValue, Drawable clinicLevelBg, Drawable clinicTaskBg) {
        pb.setProgressColor(progressColor);
        currentValue.setTextColor(progressColor);
        currentTotal.setTextColor(progressColor);
        clinicMemberIcon.setImageResource(startAvatarId);
        currentTotal.setVisibility(currentTotalVis);
        currentTotal.setText(String.valueOf(levelRangeValue));
        levelValue = levelRangeValue;
        currentValue.setBackgroundDrawable(clinicLevelBg);
        llHeader.setBackgroundDrawable(clinicTaskBg);
    }

    /**
     * Shows the error text in a dialog with only a confirm button.
     */
    private void showWarningNoticeDialog(String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent(msg).setHideCancel(true);
        dialog.showInActivity(this);
    }

    /**
     * Runs a 300 ms animation from 0 to 255. The animated value itself is not read: each frame
     * only makes the diamond view visible when currentLevel is 4 and hides it otherwise.
     */
    private void startFadeAnimation() {
        alphaAnimator = ValueAnimator.ofInt(0, 255);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View clinic_diamond_animation = (ImageView) findViewById(R.id.clinic_diamond_animation);
                if (currentLevel == 4) {
                    clinic_diamond_animation.setVisibility(View.VISIBLE);
                } else {
                    clinic_diamond_animation.setVisibility(View.GONE);
                }
            }
        });
        alphaAnimator.setDuration(300);
        alphaAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupContent();
    }

    /**
     * 刷新数据
     */
    public void reloadData() {
        showProgress();
        ClinicApiRequests.queryCreditOverview(userUuid, userToken).enqueue(creditsCallback);
    }

    @OnClick(R.id.tv_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alphaAnimator != null) {
            alphaAnimator.end();
            alphaAnimator = null;
        }
    }
}
