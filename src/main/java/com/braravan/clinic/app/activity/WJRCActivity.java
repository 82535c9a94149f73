/*
 * Runs a three-tab screen that shows recruitment, received-resume and search fragments in the same
 * container. Tab indexes 0, 1 and 2 pick the view, the icon and the fragment for a tab. onClicked
 * records the old and new index before updateTabStyles restyles both tabs. Each fragment is
 * created the first time its tab is selected and reused afterwards.
 */
package com.braravan.clinic.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.fragment.GetResumeFragment;
import com.braravan.clinic.app.fragment.RecruitFragment;
import com.braravan.clinic.app.fragment.SearchFragment;

/**
 * 招聘求职
 *
 */
public class WJRCActivity extends BraraVanFragmentActivity {

    @BindView(R.id.iv_recruitment)
    ImageView ivRecruitmentView;

    @BindView(R.id.iv_receive_resume)
    ImageView ivrResumeView;

    @BindView(R.id.iv_search)
    ImageView ivSearchView;

    @BindView(R.id.recruitment)
    TextView recruitmentView;

    @BindView(R.id.receive_resume)
    TextView rResumeView;

    @BindView(R.id.search)
    TextView searchView;

    @BindDrawable(R.drawable.icon_recruitment)
    Drawable mRecruitment;

    @BindDrawable(R.drawable.icon_recruitment_press)
    Drawable mRecruitmentPress;

    @BindDrawable(R.drawable.icon_search)
    Drawable mResumeSearch;

    @BindDrawable(R.drawable.icon_search_press)
    Drawable mResumeSearchPress;

    @BindDrawable(R.drawable.icon_recruit)
    Drawable mResumeRecieved;

    @BindDrawable(R.drawable.icon_recruit)
    Drawable mResumeRecievedPress;

    @BindColor(R.color.text_color_94)
    int mTabColor;

    @BindColor(R.color.text_color_ff6602)
    int mTabColorSelect;

    /**
     * These four arrays are parallel, indexed by tab number 0 to 2; a new tab must be added at the
     * same position in each.
     */
    ImageView[] tabImages;
    TextView[] tabTexts;
    Drawable[] normalIcons;
    Drawable[] selectedIcons;

    AppFragment recruitmentFragment;
    AppFragment resumeFragment;
    AppFragment searchFragment;

    /**
     * Starts at 0 to match the recruitment fragment shown by initDefaultFragment. preSelectedTab's
     * -1 is replaced in onClicked before updateTabStyles reads it.
     */
    int selectedTab = 0;
    int preSelectedTab = -1;

    private void initTabViews() {
        tabImages = new ImageView[]{ivRecruitmentView, ivrResumeView, ivSearchView};
        tabTexts = new TextView[]{recruitmentView, rResumeView, searchView};
        normalIcons = new Drawable[]{mRecruitment, mResumeRecieved, mResumeSearch};
        selectedIcons = new Drawable[]{mRecruitmentPress, mResumeRecievedPress, mResumeSearchPress};
    }

    private void initDefaultFragment() {
        recruitmentFragment = new RecruitFragment();
        switchFragment(R.id.fl_container, recruitmentFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wjrc_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must run before initTabViews, because the arrays copy the bound field values and
        // would otherwise hold nulls.
        ButterKnife.bind(this);
        initTabViews();
        initDefaultFragment();
    }

    @OnClick({R.id.ll_recruitment, R.id.ll_receive_resume, R.id.ll_search})
    public void onClicked(View view) {
        // The old index is saved before the switch changes selectedTab, so updateTabStyles can
        // reset that tab.
        preSelectedTab = selectedTab;
        switch (view.getId()) {
            case R.id.ll_recruitment:
                selectedTab = 0;
                if (recruitmentFragment == null) {
                    recruitmentFragment = new RecruitFragment();
                }
                switchFragment(R.id.fl_container, recruitmentFragment);
                break;
            case R.id.ll_receive_resume:
                selectedTab = 1;
                if (resumeFragment == null) {
                    resumeFragment = new GetResumeFragment();
                }
                switchFragment(R.id.fl_container, resumeFragment);
                break;
            case R.id.ll_search:
                selectedTab = 2;
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                }
                switchFragment(R.id.fl_container, searchFragment);
                break;
        }
        updateTabStyles();
    }

    /**
     * Resets the previous tab, then highlights the new one. When the same tab is tapped again both
     * indexes are equal, and the highlight, applied second, wins. Going from tab 0 to tab 2, for
     * example, greys text 0 and colours text 2.
     */
    void updateTabStyles() {
        tabTexts[preSelectedTab].setTextColor(mTabColor);
        tabTexts[selectedTab].setTextColor(mTabColorSelect);
        tabImages[preSelectedTab].setImageDrawable(normalIcons[preSelectedTab]);
        tabImages[selectedTab].setImageDrawable(selectedIcons[selectedTab]);
    }
}
