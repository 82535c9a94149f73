/*
 * Workload detail screen listing per-doctor figures for a date range. onCreate() binds the views,
 * creates a ReportPresenter with this activity as its view, and asks for today's data. After that,
 * date changes from the DateChooseView trigger new loads. Results come back through
 * showWorkloadDetails(), which shows either the list or the no-data layout.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DoctorWorkloadDetailAdapter;
import com.braravan.clinic.app.bean.DoctorWorkloadDetailBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view2.DoctorWorkloadDetailView;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.List;

/**
 * 工作量统计--工作详情页面
 */
public class DoctorWorkloadDetailActivity extends PASwipeBackActivity implements DoctorWorkloadDetailView {
    @BindView(R.id.lv_doctor_detail)
    ListView lvDoctorDetail;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    /**
     * Read from the session once, when the activity object is constructed, and passed as the first
     * argument to every load, so all requests use the same id.
     */
    private String defaultDate = UserSession.getInstance().getClinicId();
    /**
     * Created in onCreate() with this activity as its view; it delivers results back through
     * showWorkloadDetails().
     */
    private ReportPresenter presenter;

    public static void start(Context mContext, Bundle bundle) {
        ActivityNavigator.startActivity(mContext, DoctorWorkloadDetailActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_workload_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        super.initViews();
        titleBar.setTopTitle(R.string.text_doctor_workload_detail2);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_boseReport_patients";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter must exist before setupDateChooser(), which uses it straight away for the
        // first load.
        presenter = new ReportPresenter(this);

        setupDateChooser();
    }

    /**
     * The first load passes the current time, formatted by DateUtils.formatDate, as both start and
     * end date, so only today is requested.
     */
    private void setupDateChooser() {
        //刚进来显示今天的数据，以诊所id为条件
        presenter.loadDoctorWorkloadDetail(defaultDate, DateUtils.formatDate(System.currentTimeMillis()), DateUtils.formatDate(System.currentTimeMillis()));

        // Both callbacks reload in the same way, taking the dates from the chooser and keeping the
        // id fixed.
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                presenter.loadDoctorWorkloadDetail(defaultDate, startDate, endDate);
            }

            @Override
            public void onDateChanged(String startDate, String endDate) {
                presenter.loadDoctorWorkloadDetail(defaultDate, startDate, endDate);
            }

        });
    }

    @Override
    public void showWorkloadDetails(boolean success, List<DoctorWorkloadDetailBean> lists) {
        if (success && lists != null && lists.size() > 0) {
            lvDoctorDetail.setVisibility(View.VISIBLE);
            no_data_layout.setVisibility(View.INVISIBLE);
            DoctorWorkloadDetailAdapter adapter = new DoctorWorkloadDetailAdapter(DoctorWorkloadDetailActivity.this, lists);
            lvDoctorDetail.setAdapter(adapter);
        } else {
            hideProgress();
            lvDoctorDetail.setVisibility(View.INVISIBLE);
            no_data_layout.setVisibility(View.VISIBLE);
        }
    }

}
