/*
 * Hosts three resume tabs above one child-fragment container. onViewCreated sets up the title bar,
 * sizes the underline to one third of pageSize, highlights tab 0 and shows the not-viewed list.
 * Each tab click stores the old index in previousTab and picks the new currentTab. It then shows
 * that tab's lazily created child fragment, recolors the two tabs and slides the underline from
 * the old tab's offset to the new one.
 */
package com.braravan.clinic.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.animation.FillAfterTranslateAnimation;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.view2.PlainCallback;
import com.braravan.clinic.app.widget.TitleBar;

/**
 * 接收简历
 */
public class GetResumeFragment extends AppFragment implements PlainCallback{
    /**
     * currentTab and previousTab index into tabViews, 0 to 2. A previousTab of -1 means no tab has
     * been highlighted yet.
     */
    int currentTab = 0;
    int previousTab = -1;
    /**
     * The array order must match the indices set in OnClick: 0 not viewed, 1 interview invited, 2
     * not fit.
     */
    TextView[] tabViews;
    /**
     * Each child fragment is created on first use and then reused on later clicks.
     */
    ResumeNotViewedFragment notViewedFragment;
    ResumeInterviewInvitedFragment interviewInvitedFragment;
    ResumeNotFitFragment notFitFragment;
    int tabWidth;
    @BindView(R.id.tv_not_viewed)
    TextView tvNotViewed;
    @BindView(R.id.tv_interview_invited)
    TextView tvInterviewInvited;
    @BindView(R.id.tv_not_fit)
    TextView tvNotFit;
    @BindView(R.id.tab_underline)
    ImageView mUnderLine;
    @BindColor(R.color.text_color_94)
    int mTabColor;
    @BindColor(R.color.text_color_ff6602)
    int mTabColorSelect;
    @BindView(R.id.tb_app_title)
    TitleBar mTitleBar;

    private void initTabs(View contentView) {
        ButterKnife.bind(this, contentView);
        tabViews = new TextView[] {tvNotViewed, tvInterviewInvited, tvNotFit };
        // Integer division, so pageSize 1080 gives tabWidth 360 and the underline's x offsets are
        // 0, 360 and 720.
        tabWidth = AppConstants.pageState.pageSize / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mUnderLine.setLayoutParams(lp);
        currentTab = 0;
        previousTab = -1;
        // previousTab is -1 here, so only tab 0 is recolored.
        highlightTab(0);
    }

    @SuppressLint("ResourceAsColor")
    private void initTitleBar() {
        mTitleBar.setBackgroundColorRes(R.color.transparent);
        mTitleBar.setTopTitle(R.string.wanjia_talent);
    }

    /**
     * Shows the first child fragment without changing the tab indices, which initTabs has already
     * set to tab 0.
     */
    private void showDefaultFragment(){
        notViewedFragment = new ResumeNotViewedFragment();
        showFragment(R.id.resume_container, notViewedFragment);
    }

    @OnClick({R.id.tv_not_viewed, R.id.tv_interview_invited, R.id.tv_not_fit})
    public void OnClick(View view){
        // previousTab must be saved before the switch changes currentTab, because highlightTab and
        // animateUnderline both read the old value.
        previousTab = currentTab;
        switch (view.getId()) {
            case R.id.tv_not_viewed:
                currentTab = 0;
                if(notViewedFragment == null){
                    notViewedFragment = new ResumeNotViewedFragment();
                }
                showFragment(R.id.resume_container, notViewedFragment);
                break;
            case R.id.tv_interview_invited:
                currentTab = 1;
                if(interviewInvitedFragment == null){
                    interviewInvitedFragment = new ResumeInterviewInvitedFragment();
                }
                showFragment(R.id.resume_container, interviewInvitedFragment);
                break;
            case R.id.tv_not_fit:
                currentTab = 2;
                if(notFitFragment == null){
                    notFitFragment = new ResumeNotFitFragment();
                }
                showFragment(R.id.resume_container, notFitFragment);
                break;
        }

        // Going from tab 0 to tab 2 resets tab 0's color and slides the underline from 0 to 2 *
        // tabWidth. Tapping the current tab again leaves start and end equal.
        highlightTab(currentTab);
        animateUnderline();
    }

    public void highlightTab(int pointId) {
        // Skipped only while previousTab is -1, which rules out a -1 array index.
        if(previousTab != -1) tabViews[previousTab].setTextColor(mTabColor);
        tabViews[pointId].setTextColor(mTabColorSelect);
    }

    public void animateUnderline() {
        mUnderLine.startAnimation(new FillAfterTranslateAnimation(previousTab * tabWidth, currentTab * tabWidth, 0, 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_resume, null);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Runs after onCreateView has bound the views. initTabs must come before any click,
        // because OnClick uses tabViews and tabWidth.
        initTitleBar();
        initTabs(contentView);
        showDefaultFragment();
    }
}
