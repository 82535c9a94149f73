/*
 * Shows patient statistics in three swipeable tabs, one fragment each for by time, by age and by
 * source. initTabs builds the tabs and the pager adapter and links the TabLayout to the ViewPager.
 * initPager then records the selected page in currentPage.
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
import com.braravan.clinic.app.fragment.PatientStaticByAgeFragment;
import com.braravan.clinic.app.fragment.PatientStaticByFromFragment;
import com.braravan.clinic.app.fragment.PatientStaticByTimeFragment;


public class PatientsStaticsActivity extends PASwipeBackActivity {

    @BindView(R.id.tabLayout_patient)
    TabLayout tabLayoutPatient;
    @BindView(R.id.vp_patient)
    ViewPager vpPatient;
    /**
     * Given to TabPagerAdapter, and the fragments are added in the same order, so entry i labels
     * page i.
     */
    private final int[] titleResIds = {R.string.title_patient_by_time, R.string.title_patient_by_age, R.string.title_patient_by_from};
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patients_data;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        super.initTitleBar();
        titleBar.setTopTitle(R.string.clinic_manage_patients_data);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "app_WP_boseReport_patients";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTabs();
        initPager();
    }

    private void initTabs() {
        for (int i = 0; i < titleResIds.length; i++) {
            // Each tab's tag is set to its title resource id.
            tabLayoutPatient.addTab(tabLayoutPatient.newTab().setText(titleResIds[i]).setTag(Integer.valueOf(titleResIds[i])));
        }
        PatientStaticByTimeFragment fragment1 = new PatientStaticByTimeFragment();
        PatientStaticByAgeFragment fragment2 = new PatientStaticByAgeFragment();
        PatientStaticByFromFragment fragment3 = new PatientStaticByFromFragment();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titleResIds);
        adapter.addFragment(fragment1);
        adapter.addFragment(fragment2);
        adapter.addFragment(fragment3);
        vpPatient.setAdapter(adapter);
        // currentPage is still 0 at this point, and initPager runs afterwards, so this first
        // selection does not pass through the page listener.
        vpPatient.setCurrentItem(currentPage);
        // A limit of length - 1 (2 for three pages) keeps every page within reach of any other, so
        // all three fragments stay alive once created.
        vpPatient.setOffscreenPageLimit(titleResIds.length - 1);
        tabLayoutPatient.setupWithViewPager(vpPatient);
    }

    private void initPager() {
        vpPatient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
