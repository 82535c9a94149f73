/*
 * Shows the patients of one date in three tabs, waiting, under treatment and finished, with counts
 * in the tab titles. onCreate reads an optional count result from the intent, builds the pager
 * with one list fragment per tab, then shows those counts or requests them for the current date. A
 * date picked in the title-bar dialog arrives through showError, which stores it, requests new
 * counts, resets the other pages and posts a NamedCount event. Dropping the drag widget opens fast
 * reception.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.NamedCount;
import com.braravan.clinic.app.fragment.PatientListInRecordFragment;
import com.braravan.clinic.app.model.response.MedicalRecordCountResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.DragWidgetLayout;

/**
 * 无线门诊 ； 就诊信息集合
 */

public class WirelessMedicalRecordActivity extends PASwipeBackActivity  implements ErrorCallback, DragWidgetLayout.DragListener {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    @BindView(R.id.drag_layout)
    DragWidgetLayout mDragWidget;

    private TabPagerAdapter pagerAdapter;
    private MedicalRecordCountResponse.MedicalRecordCountResult countResult;
    /**
     * Default titles used when the pager is built; updateTabTitles overwrites the entries in place
     * with counted titles.
     */
    private String[] tabTitles = {"候诊中", "治疗中", "已完成"};

    /**
     * Read once when the activity is constructed, so getLoginInfo() must be non-null by then;
     * timeStamp starts as today and is replaced by each date accepted in showError.
     */
    private String hospitalId = UserSession.getInstance().getClinicId();
    private String userUuid = UserSession.getInstance().getLoginInfo().casUuid;
    private String timeStamp = DateUtils.getCurrentDate();
    private DateChooseWheelViewDialog dateDialog;

    public static void start(Context context, MedicalRecordCountResponse.MedicalRecordCountResult countResult) {
        Bundle bundle = new Bundle();
        if (countResult != null) {
            bundle.putSerializable("intent_extra_data", countResult);
        }
        ActivityNavigator.start(context, WirelessMedicalRecordActivity.class, bundle);
    }


    private void updateTabTitles() {
        // Returns early without counts or before binding; each tab is guarded because getTabAt
        // returns null for a missing index.
        if (countResult == null || mTabLayout == null) return;
        tabTitles[0] = getResources().getString(R.string.count_waiting, countResult.waitCount);
        tabTitles[1] = getResources().getString(R.string.count_under_treatment, countResult.visitCount);
        tabTitles[2] = getResources().getString(R.string.count_completed, countResult.finishCount);
        for (int i = 0; i < tabTitles.length; i++) {
            if (mTabLayout.getTabAt(i) != null) {
                mTabLayout.getTabAt(i).setText(tabTitles[i]);
            }
        }
    }

    private void loadDataIfNeeded() {
        logPageEnter();
        // Counts passed in the intent are shown without a request; otherwise they are fetched for
        // timeStamp. The page-entry log runs in both cases.
        if (countResult != null) {
            updateTabTitles();
        } else {
            fetchRecordCount();
        }
    }


    private void fetchRecordCount() {
        // Nothing is requested when the clinic id or user id is empty; errors and null responses
        // leave countResult and the titles unchanged.
        if (!TextUtils.isEmpty(hospitalId) && !TextUtils.isEmpty(userUuid)) {
            ResponseCallback<MedicalRecordCountResponse> callback = new ResponseCallback<MedicalRecordCountResponse>() {
                @Override
                protected void onSuccess(MedicalRecordCountResponse response) {
                    if (response != null) {
                        countResult = response.result;
                        updateTabTitles();
                    }
                }

                @Override
                protected void onError(String code, String msg, boolean handled) {
                }
            };
            ClinicApiRequests.queryMedicalRecordCount(timeStamp, hospitalId, userUuid).enqueue(callback);
        }
    }

    private void showDateDialog() {
        // Built once and reused; future dates are disabled before each show.
        if (dateDialog == null) {
            dateDialog = new DateChooseWheelViewDialog(this, this);
        }
        dateDialog.setAllowFuture(false);
        dateDialog.show();
    }


    /**
     * Resets setLazyLoaded to false on every page but the visible one; the visible page's index
     * goes out in the NamedCount event posted after this call.
     */
    private void refreshOtherFragments() {
        if (pagerAdapter == null || pagerAdapter.getCount() <= 0) return;
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (i != mViewPager.getCurrentItem()) {
                AppFragment fragment = (AppFragment) pagerAdapter.getItem(i);
                if (fragment != null) {
                    fragment.setLazyLoaded(false);
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_wireless_medical_record;
    }

    /**
     * 更新指定标签的数量
     *
     * @param tabIndex
     * @param count
     */
    public void updateTabCount(int tabIndex, int count) {
        if (mTabLayout == null || mTabLayout.getTabCount() <= 0)
            return;

        // Indexes outside 0 to 2 change nothing; e.g. updateTabCount(1, 5) sets tab 1 to the
        // count_under_treatment string formatted with "5".
        switch (tabIndex) {
            case 0:
                if (mTabLayout.getTabAt(0) != null) {
                    mTabLayout.getTabAt(0).setText(getResources().getString(R.string.count_waiting, String.valueOf(count)));
                }
                break;
            case 1:
                if (mTabLayout.getTabAt(1) != null) {
                    mTabLayout.getTabAt(1).setText(getResources().getString(R.string.count_under_treatment, String.valueOf(count)));
                }
                break;
            case 2:
                if (mTabLayout.getTabAt(2) != null) {
                    mTabLayout.getTabAt(2).setText(getResources().getString(R.string.count_completed, String.valueOf(count)));
                }
                break;
        }
    }

    @Override
    public void showError(String timestamp) {
        // Receives the picked date and ignores an empty value; the field is set before
        // fetchRecordCount because the request reads timeStamp.
        if (!TextUtils.isEmpty(timestamp)) {
            titleBar.setRightBtnText(timestamp);
            this.timeStamp = timestamp;
            fetchRecordCount();
            refreshOtherFragments();
            EventBusUtil.post(new NamedCount(timestamp, mViewPager.getCurrentItem()));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.wireless_medical_record_title);

        titleBar.setRightBtnVisibility(View.VISIBLE);
        // The right button shows today's date and opens the date dialog; showError later replaces
        // its text with the picked date.
        titleBar.setRightBtnText(DateUtils.getCurrentDate());
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_mobileDiagnosis";
    }

    public void initViewPager() {
        if (tabTitles != null && tabTitles.length > 0){

            // Three fragments in tab order 0 to 2 match the three titles; an offscreen limit of
            // length - 1, here 2, keeps all pages alive.
            pagerAdapter = new TabPagerAdapter(
                    getSupportFragmentManager(), tabTitles);

            pagerAdapter.addFragment(PatientListInRecordFragment.newInstance(0));
            pagerAdapter.addFragment(PatientListInRecordFragment.newInstance(1));
            pagerAdapter.addFragment(PatientListInRecordFragment.newInstance(2));

            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
            mTabLayout.setupWithViewPager(mViewPager);
            // Selecting a tab moves the pager with a smooth scroll and logs one event per tab
            // index.
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition(), true);
                    switch (tab.getPosition()){
                        case 0:
                            AppDataSync.trackEvent(WirelessMedicalRecordActivity.this, "app_WP_mobileDiagnosis_waiting");
                            break;
                        case 1:
                            AppDataSync.trackEvent(WirelessMedicalRecordActivity.this, "app_WP_mobileDiagnosis_treatment");
                            break;
                        case 2:
                            AppDataSync.trackEvent(WirelessMedicalRecordActivity.this, "app_WP_mobileDiagnosis_finish");
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Set even when no pager was built; onDrop handles the drop.
        mDragWidget.setCallBack(this);
    }

    public void logPageEnter(){
        AppDataSync.loadBaseSettings(hospitalId, "3013");
    }

    @Override
    public void onDrop() {
        // A drop logs the fast-visit event and opens the fast reception screen.
        AppDataSync.trackEvent(WirelessMedicalRecordActivity.this, "app_WP_mobileDiagnosis_fast");
        ActivityNavigator.start(WirelessMedicalRecordActivity.this, FastPatientReciptionActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViewPager uses them, and countResult read before
        // loadDataIfNeeded decides whether to fetch.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            countResult = (MedicalRecordCountResponse.MedicalRecordCountResult) getIntent().getSerializableExtra("intent_extra_data");
        }
        initViewPager();
        loadDataIfNeeded();
    }
}
