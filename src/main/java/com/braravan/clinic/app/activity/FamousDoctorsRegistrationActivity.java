/*
 * Lists famous doctors open for registration in a paged pull-to-refresh list, filtered by
 * hospital, department, date and an optional keyword. The activity is the PinJianRegistrationView
 * of a RegistrationPresenter. It asks the presenter for pages with its current filters, and it
 * receives rows through showFamousDoctors and filter choices through showPinJianHospital,
 * showPinJianDepartment and showDate. The chooser screens started with request codes 1, 2 and 3
 * report back through onActivityResult, which hands results to the presenter. Every filter change
 * restarts at page 1 and clears what depends on it, and pageIndex and doctors are shared by the
 * refresh listeners and showFamousDoctors.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FamDoctorRegistAdapter;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.braravan.clinic.app.bean.PinJianDepartmentBean;
import com.braravan.clinic.app.bean.PinJianHospitalBean;
import com.braravan.clinic.app.presenter.RegistrationPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view.dialog.TopSearchDialog;
import com.braravan.clinic.app.view2.PinJianRegistrationView;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名老专家挂号
 */
public class FamousDoctorsRegistrationActivity extends PASwipeBackActivity implements PinJianRegistrationView {

    @BindView(R.id.lv_doctor)
    PullToRefreshListView mDoctorListView;

    @BindView(R.id.tv_hospital)
    TextView tvHospital;

    @BindView(R.id.tv_division)
    TextView tvDivision;

    @BindView(R.id.tv_date)
    TextView tvDate;

    private FamDoctorRegistAdapter adapter;
    private List<FamousDoctorsRegistrationBean> doctors = new ArrayList<>();

    private RegistrationPresenter presenter;
    /**
     * null means no department filter. A hospital must be chosen before the department chooser
     * opens.
     */
    private PinJianDepartmentBean selectedDepartment = null;
    private PinJianHospitalBean selectedHospital = null;
    /**
     * showFamousDoctors reads this to decide whether a result replaces the list (page 1) or is
     * appended to it.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size, sent with every request.
     */
    private int pageSize = 20;
    private String date; //日期
    /**
     * Set together with date by showDate. It is reset to 0 when the hospital or department
     * changes.
     */
    private int dateOption;
    /**
     * null means no keyword. Only the seven-argument load calls send it.
     */
    private String searchKeyword;

    private void initView() {
        presenter = new RegistrationPresenter(this);
        adapter = new FamDoctorRegistAdapter(this);
        adapter.setData2(doctors);
        mDoctorListView.setAdapter(adapter);
        mDoctorListView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false);
        mDoctorListView.setEmptyView(emptyView);
        mDoctorListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // Pull-down turns pull-up back on, because showFamousDoctors switches it off after
                // an empty later page.
                mDoctorListView.setMode(PullToRefreshBase.Mode.BOTH);

                presenter.loadRegistrations(pageIndex, pageSize,
                        selectedHospital, selectedDepartment, date, dateOption, searchKeyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = pageIndex + 1;

                // When nothing is loaded yet, pull-up asks for page 1 rather than page 2.
                if (doctors.size() == 0) {
                    pageIndex = 1;
                }
                presenter.loadRegistrations(pageIndex, pageSize,
                        selectedHospital, selectedDepartment, date, dateOption, searchKeyword);
            }
        });
        mDoctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppDataSync.trackEvent(FamousDoctorsRegistrationActivity.this, "app_WP_referral_deatil");
                // Position 1 maps to doctors.get(0). The doctor id is turned into a String by
                // concatenation.
                DoctorDetailActivity.start(FamousDoctorsRegistrationActivity.this, doctors.get(position - 1).getDoctorId() + "");
            }
        });
        showProgress();
        // The first load uses the six-argument call without a keyword. At this point every filter
        // is still null or 0.
        presenter.loadRegistrations(pageIndex, pageSize,
                selectedHospital, selectedDepartment, date, dateOption);
    }

    /**
     * 显示搜索弹窗
     */
    private void showSearchDialog() {
        TopSearchDialog topSearchView = new TopSearchDialog();
        topSearchView.setSearchViewVisibility(View.VISIBLE);
        topSearchView.setReturnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog reloads page 1 with the current filters and no keyword.
                pageIndex = 1;
                searchKeyword = null;
                presenter.loadRegistrations(pageIndex, pageSize,
                        selectedHospital, selectedDepartment, date, dateOption);
            }
        });
        topSearchView.setSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String searchKey) {
                // A search restarts at page 1 and keeps the key, so that both refresh directions
                // reuse it.
                pageIndex = 1;
                searchKeyword = searchKey;
                presenter.loadRegistrations(pageIndex, pageSize,
                        selectedHospital, selectedDepartment, date, dateOption, searchKeyword);
            }
        });
        topSearchView.show(this);
    }

    @OnClick({R.id.fl_hospital, R.id.fl_division, R.id.fl_date})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_hospital:
                AppDataSync.trackEvent(this, "app_WP_referral_hospitalFilter");
                ActivityNavigator.startForResult(this, PinJianHospitalChooseActivity.class, 1);
                break;
            case R.id.fl_division:
                // The department chooser needs the hospital id. Without one, a toast asks for a
                // hospital first.
                if (selectedHospital != null && selectedHospital.hosp_id != null) {
                    AppDataSync.trackEvent(this, "app_WP_referral_departmentFilter");
                    PinJianDepartmentChooseActivity.launch(FamousDoctorsRegistrationActivity.this,
                            selectedHospital.hosp_id, selectedDepartment, 2);
                } else {
                    showToast(R.string.please_before_select_hospital);
                }
                break;
            case R.id.fl_date:
                // A null id is passed for any filter not yet chosen, so the date screen can open
                // without a hospital or department.
                String hospitalId = selectedHospital != null && selectedHospital.hosp_id != null ?
                        selectedHospital.hosp_id : null;
                String departmentId = selectedDepartment != null && selectedDepartment.dept_id != null ?
                        selectedDepartment.dept_id : null;
                AppDataSync.trackEvent(this, "app_WP_referral_dateFilter");
                // Request code 3. Its result returns through onActivityResult to the presenter.
                startActivityForResult(DoctorSearchByDateActivity.newIntent(
                        this, hospitalId, departmentId), 3);
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "app_WP_referral";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_famous_doctor_registration;
    }

    @Override
    public void showPinJianDepartment(PinJianDepartmentBean department) {
        // Picking the same department id again returns early, without reloading.
        if (selectedDepartment != null && selectedDepartment.dept_id.equals(department.dept_id)) {
            return;
        }
        selectedDepartment = department;
        this.tvDivision.setText(selectedDepartment.dept_name);
        pageIndex = 1;
        date = null;
        dateOption = 0;
        searchKeyword = null;
        presenter.loadRegistrations(pageIndex, pageSize, selectedHospital, selectedDepartment, date, dateOption);
    }

    @Override
    public void showPinJianHospital(PinJianHospitalBean hospital) {
        if (this.selectedHospital != null && this.selectedHospital.hosp_id.equals(hospital.hosp_id)) {
            return;
        }
        selectedHospital = hospital;
        this.tvHospital.setText(this.selectedHospital.hosp_name);
        // A new hospital clears the department and restores the placeholder label, since the old
        // department may not belong to it.
        selectedDepartment = null;
        this.tvDivision.setText(getString(R.string.division));
        pageIndex = 1;
        date = null;
        dateOption = 0;
        searchKeyword = null;
        presenter.loadRegistrations(pageIndex, pageSize, this.selectedHospital, selectedDepartment, date, dateOption);
    }

    @Override
    public void showDate(String date, int dateOption) {
        this.date = date;
        this.dateOption = dateOption;
        // The label shows the date string exactly as received.
        tvDate.setText(date);
        pageIndex = 1;
        searchKeyword = null;
        presenter.loadRegistrations(pageIndex, pageSize, selectedHospital, selectedDepartment, this.date, this.dateOption);
    }

    @Override
    public void showFamousDoctors(List<FamousDoctorsRegistrationBean> doctors) {
        hideProgress();
        mDoctorListView.onRefreshComplete();
        // Page 1 replaces the list with the returned one and turns pull-up back on. Later pages
        // are appended to it.
        if (pageIndex == 1) {
            // Page 1 adopts the returned list object as this.doctors, so later pages are appended
            // to that list.
            this.doctors = doctors;
            mDoctorListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            this.doctors.addAll(doctors);
            // An empty later page turns off pull-up and tells the user there is no more data.
            // Pull-down turns pull-up back on.
            if (doctors.size() == 0) {
                mDoctorListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showToast(R.string.common_is_no_data_more);
            }
        }

        // Any empty result steps pageIndex back one. For example, an empty page 3 leaves pageIndex
        // at 2, so the next pull-up asks for page 3 again. An empty page 1 leaves it at 0, and the
        // next pull-up resets it to 1 because doctors is empty.
        if (doctors.size() == 0) {
            --pageIndex;
        }

        // The adapter is handed this.doctors after the replace or append.
        adapter.replaceData(this.doctors);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees chooser results before the base class does.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because initView uses the bound list.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.famous_doctor_registration);
        // The right title button opens the keyword search dialog.
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnDrawable(R.drawable.icon_search_tip_normal);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog();
            }
        });
    }
}
