/*
 * Shows a five-tab recruiting screen: five TextViews act as tabs, each tap swaps a
 * RecruitItemFragment into the container, recolors the tabs and slides an underline beneath them.
 * Views and colors are bound in onCreateView, and onViewCreated then sets up the title bar, the
 * first tab and its fragment, in that order. Tab state lives in currentTab and previousTab, which
 * OnClick updates and selectTab and animateUnderline read. Only the first fragment is created up
 * front; the others are built on their first tap and then reused.
 */
package com.braravan.clinic.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.braravan.clinic.app.presenter.EmptyPresenter;
import com.braravan.clinic.app.view2.PlainCallback;
import com.braravan.clinic.app.widget.TitleBar;

/**
 * 招聘界面.
 */
public class RecruitFragment extends AppFragment implements PlainCallback {

    /**
     * Color for tabs that are not selected; filled by the binding from a color resource.
     */
    @BindColor(R.color.text_color_94)
    int mTabColor;
    @BindColor(R.color.text_color_ff6602)
    int mTabColorSelect;

    //招聘 Fragment.
    RecruitItemFragment zhaopinFragment;
    //发布 Fragment.
    RecruitItemFragment fabuFragment;
    //审核 Fragment.
    RecruitItemFragment shenheFragment;
    //禁止 Fragment.
    RecruitItemFragment jinzhiFragment;
    //结束 Fragment.
    RecruitItemFragment jieshuFragment;

    //定义个下划线移动动画
    @BindView(R.id.tab_underline)
    ImageView mUnderLine;

    //顶部的bar
    @BindView(R.id.tb_app_title)
    TitleBar mTitleBar;

    @BindView(R.id.zhaopin)
    TextView zhaopinView;
    @BindView(R.id.fabu)
    TextView fabuView;
    @BindView(R.id.shenhe)
    TextView shenheView;
    @BindView(R.id.jinzhi)
    TextView jinzhiView;
    @BindView(R.id.jieshu)
    TextView jieshuView;

    /**
     * Ordered so index 0 to 4 matches the currentTab values set in OnClick.
     */
    TextView tabViews[];

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    //下划线宽度
    int tabWidth;

    //当前分页
    int currentTab = 0;
    //上一个Tab
    int previousTab = -1;

    /**
     * Created after the first fragment is shown, with this fragment as its callback.
     */
    EmptyPresenter presenter;


    /**
     * Must run after binding, because the tab array reads the bound TextViews.
     */
    private void initTabs(View view) {
        tabViews = new TextView[]{zhaopinView, fabuView, shenheView, jinzhiView, jieshuView};

        //计算下划线的宽度
        tabWidth = (int) (AppConstants.PageState.pageSize * 0.2);
        //设置下划线的宽度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The underline's width is a fifth of AppConstants.PageState.pageSize, one slot per tab;
        // for a pageSize of 1080 it is 216.
        mUnderLine.setLayoutParams(lp);
        currentTab = 0;
        previousTab = -1;
        // previousTab is -1 here, so selectTab only colors tab 0 and resets nothing.
        selectTab(0);
    }

    @SuppressLint("ResourceAsColor")
    private void initTitleBar() {
        mTitleBar.setBackgroundColorRes(R.color.transparent);
        mTitleBar.setTopTitle(R.string.wanjia_talent);
    }

    private void initFragments() {
        zhaopinFragment = new RecruitItemFragment();
        Bundle bundle = new Bundle();
        // Tab number 1 is passed through the arguments Bundle, the same number OnClick gives
        // newInstance for this tab.
        bundle.putInt("itemTab", 1);
        zhaopinFragment.setArguments(bundle);

        this.showFragment(R.id.recurit_container, zhaopinFragment);


        // Created last, after the first fragment is already shown.
        presenter = new EmptyPresenter(this);
    }

    /**
     * 招聘View.
     */
    @OnClick({R.id.zhaopin, R.id.fabu, R.id.shenhe, R.id.jinzhi, R.id.jieshu})
    public void OnClick(View view) {
        RecruitItemFragment fragment = null;

        // Saved before the switch so the underline can start from the old tab; an unknown id
        // leaves both equal and the underline does not move.
        previousTab = currentTab;


        switch (view.getId()) {
            case R.id.zhaopin: {
                currentTab = 0;
                // Each tab's fragment is created on first tap with tab number index plus one, then
                // reused, so its state survives switching away.
                if (zhaopinFragment == null) zhaopinFragment = RecruitItemFragment.newInstance(1);
                fragment = zhaopinFragment;
                break;
            }
            case R.id.fabu: {
                currentTab = 1;
                if (fabuFragment == null) fabuFragment = RecruitItemFragment.newInstance(2);
                fragment = fabuFragment;
                break;
            }
            case R.id.shenhe: {
                currentTab = 2;
                if (shenheFragment == null) shenheFragment = RecruitItemFragment.newInstance(3);
                fragment = shenheFragment;
                break;
            }
            case R.id.jinzhi: {
                currentTab = 3;
                if (jinzhiFragment == null) jinzhiFragment = RecruitItemFragment.newInstance(4);
                fragment = jinzhiFragment;
                break;
            }
            case R.id.jieshu: {
                currentTab = 4;
                if (jieshuFragment == null) jieshuFragment = RecruitItemFragment.newInstance(5);
                fragment = jieshuFragment;
                break;
            }
            default:
                break;
        }
        // Stays null only in the default case, where no fragment is shown.
        if (fragment != null)
            this.showFragment(R.id.recurit_container, fragment);

        selectTab(currentTab);
        animateUnderline();
    }

    /**
     * Resets the previous tab's color before marking the new one; an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void selectTab(int index) {
        if (previousTab != -1) tabViews[previousTab].setTextColor(mTabColor);
        tabViews[index].setTextColor(mTabColorSelect);
    }

    public void animateUnderline() {
        // Positions are tab index times tabWidth: going from tab 0 to tab 2 with width 216 gives 0
        // and 432.
        FillAfterTranslateAnimation animation = new FillAfterTranslateAnimation(
                previousTab * tabWidth, currentTab * tabWidth, 0, 0);

        mUnderLine.startAnimation(animation);
    }

    public void refreshAuditList() {
        // Does nothing until the tab with number 3 has been opened once, since its fragment is
        // made on first tap.
        if (shenheFragment == null) return;
        shenheFragment.refreshTab(3);
    }

    public void refreshEndedList() {
        // Same for tab number 5; refreshTab gets the number the fragment was built with.
        if (jieshuFragment == null) return;
        jieshuFragment.refreshTab(5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recurit, null);
        // Binds views and colors, which initTabs and selectTab need before onViewCreated runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initTabs reads the bound views, and initFragments shows the first list
        // after the tab is marked.
        initTitleBar();
        initTabs(view);
        initFragments();
    }
}
