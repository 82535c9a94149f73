/*
 * Workload statistics screen with two swipeable tabs, one counting patient visits and one showing
 * income, each backed by its own fragment. onCreate() binds the views, fills a TabPagerAdapter
 * with the two fragments in the same order as tabTitles, and links the TabLayout to the ViewPager.
 * A page listener records the selected tab in currentPage. The title bar's right button opens
 * DoctorWorkloadDetailActivity.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.DoctorWorkByMoneyFragment;
import com.braravan.clinic.app.fragment.DoctorWorkByVisitFragment;

/**
 * 工作量统计页面
 */
public class DoctorWorkloadActivity extends PASwipeBackActivity {
    @BindView(R.id.tabLayout_doctor)
    TabLayout tabLayoutDoctor;
    @BindView(R.id.vp_doctor)
    ViewPager vpDoctor;

    /**
     * String resource ids for the tab labels; entry i labels the i-th fragment added to the
     * adapter, and the array length sets how many pages stay alive offscreen.
     */
    private final int[] tabTitles = {R.string.text_doctor_encounters, R.string.text_doctor_my_income};
    /**
     * Starts at 0, so the first tab (visits) is shown on entry; it is overwritten with each page
     * the user selects.
     */
    private int currentPage = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_workload;
    }

    @Override
    protected void initViews() {
        super.initViews();
        super.initViews();
        titleBar.setTopTitle(R.string.clinic_manage_doctor_workload);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightBtnText(R.string.text_doctor_workload_detail);
        titleBar.setRightBtnTextColor(R.color.theme_color_primary);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setBackgroundColorRes(R.color.white);

        // The same Bundle is passed on every tap; nothing is added to it in this method.
        final Bundle bundle = new Bundle();
        titleBar.setRightBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DoctorWorkloadDetailActivity.start(DoctorWorkloadActivity.this, bundle);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_boseReport_docWorkload";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The adapter has to be in place before the listener is added, because it is the pager set
        // up here that reports page changes.
        setupViewPager();
        setupPageListener();
    }
    private void setupViewPager() {
        //按就诊人数统计
        DoctorWorkByVisitFragment doctorWorkByVisitFragment = new DoctorWorkByVisitFragment();
        //按收入统计
        DoctorWorkByMoneyFragment doctorWorkByMoneyFragment = new DoctorWorkByMoneyFragment();

        // Fragments are added after the adapter is built, in the order the titles appear: visits
        // first, then income.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        adapter.addFragment(doctorWorkByVisitFragment);
        adapter.addFragment(doctorWorkByMoneyFragment);
        vpDoctor.setAdapter(adapter);
        vpDoctor.setCurrentItem(currentPage);
        //预加载fragment数量
        vpDoctor.setOffscreenPageLimit(tabTitles.length - 1);
        // Linking after setAdapter lets the TabLayout build its tabs from the pages the adapter
        // already holds.
        tabLayoutDoctor.setupWithViewPager(vpDoctor);

    }
    private void setupPageListener() {
        // Only onPageSelected does any work; the scroll callbacks are empty because no scroll
        // progress is tracked.
        vpDoctor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
