/*
 * Shows a four-page intro in a ViewPager with a row of indicator dots. Seven parallel resource
 * arrays hold one entry per page: background, image, title, title colour, content, content colour
 * and dot image. initPages inflates one page per backgroundColors entry, fills it from the other
 * arrays at the same index, sets the adapter, listens for page changes and builds the dots.
 * onPageSelected highlights the new dot and greys the one recorded in currentPosition. Tapping the
 * back text finishes the activity.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class WelcomeIntroActivity extends BraraVanBaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.selectedIconLayout)
    LinearLayout dotLinearView;
    /**
     * Index of the highlighted dot; it starts at 0, matching the dot initDots highlights.
     */
    private int currentPosition;
    /**
     * Every array must be as long as backgroundColors, because initPages and initDots loop over
     * that length and index the others with it.
     */
    int[] backgroundColors = new int[]{R.color.welcome_color_fill_1, R.color.welcome_color_fill_2, R.color.welcome_color_fill_3, R.color.welcome_color_fill_4};
    int[] pageImages = new int[]{R.drawable.img_welcome_1, R.drawable.img_welcome_2, R.drawable.img_welcome_3, R.drawable.img_welcome_4};
    int[] pageTitles = new int[]{R.string.welcome_page_title_1, R.string.welcome_page_title_2, R.string.welcome_page_title_3, R.string.welcome_page_title_4};
    int[] titleColors = new int[]{R.color.welcome_color_title_1, R.color.welcome_color_title_2, R.color.welcome_color_title_3, R.color.welcome_color_title_4};
    int[] pageContents = new int[]{R.string.welcome_page_content_1, R.string.welcome_page_content_2, R.string.welcome_page_content_3, R.string.welcome_page_content_4};
    int[] contentColors = new int[]{R.color.welcome_color_content_1, R.color.welcome_color_content_2, R.color.welcome_color_content_3, R.color.welcome_color_content_4};
    int[] pointImages = new int[]{R.drawable.img_welcome_point_1, R.drawable.img_welcome_point_2, R.drawable.img_welcome_point_3, R.drawable.img_welcome_point_4};

    /**
     * Applied on all four sides of each dot; the binding fills it from dimension px20.
     */
    @BindDimen(R.dimen.px20)
    int pointMargin;

    @Override
    protected int getLayoutId() {
        return R.layout.act_welcome_intro;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * For example, moving from page 0 to page 2 sets child 2 to pointImages[2], child 0 to the
     * grey point, and currentPosition to 2.
     */
    @Override
    public void onPageSelected(int position) {
        ((ImageView)dotLinearView.getChildAt(position)).setImageResource(pointImages[position]);
        ((ImageView)dotLinearView.getChildAt(currentPosition)).setImageResource(R.drawable.img_welcome_point_gray);
        currentPosition = position;
    }
    private void initPages() {
        int length = backgroundColors.length;
        List<View> pageList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // Inflated with a null parent, so the root's XML layout params are not applied; the
            // pager adds each page view itself.
            View splashPageView = layoutInflater.inflate(R.layout.view_splash_page, null);
            TextView pageTitleView = ((TextView) splashPageView.findViewById(R.id.tv_page_title));
            TextView pageContentView = ((TextView) splashPageView.findViewById(R.id.tv_page_content));
            // Only the third page's title loses its padding.
            if (i == 2)
                splashPageView.findViewById(R.id.tv_page_title).setPadding(0, 0, 0, 0);
            // Colours are resolved against the application context rather than the activity.
            splashPageView.setBackgroundColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), backgroundColors[i]));
            ((ImageView) splashPageView.findViewById(R.id.iv_splash)).setImageResource(pageImages[i]);
            pageTitleView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), titleColors[i]));
            pageContentView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), contentColors[i]));
            pageTitleView.setText(pageTitles[i]);
            pageContentView.setText(pageContents[i]);
            pageList.add(splashPageView);
        }
        // All pages are built before the adapter is created; none are inflated lazily.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // One dot per page, so a position from onPageSelected always indexes an existing child of
        // dotLinearView.
        initDots(length);
    }

    /**
     * 初始化小点
     */
    private void initDots(int length) {
        // A single LayoutParams instance is shared by every dot.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(pointMargin, pointMargin, pointMargin, pointMargin);
        for (int i = 0; i < length; i++) {
            ImageView pointImageView = new ImageView(this);
            pointImageView.setLayoutParams(layoutParams);
            pointImageView.setImageResource(R.drawable.img_welcome_point_gray);
            dotLinearView.addView(pointImageView);
        }
        ((ImageView) dotLinearView.getChildAt(0)).setImageResource(pointImages[0]);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initPages, which reads viewPager, dotLinearView and pointMargin.
        ButterKnife.bind(this);
        initPages();
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
