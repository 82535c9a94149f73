/*
 * Shows chain-clinic income per doctor as a horizontal bar chart for a chosen date range.
 * onCreateView binds the views and calls setupDateChooser, which takes the clinic id from the
 * session, starts both dates at the current timestamp and sends every date pick to onDateChanged.
 * onDateChanged and loadData both show progress and call requestStatistics. Its asynchronous
 * callback passes the doctor list, or a failure, to showResult, which draws up to five bars or
 * switches to the empty state.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainClinicFeeStcBean;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.ChainClinicFeeStaResponse;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalBarChartWithLegend;

import java.util.List;

import retrofit2.Call;

public class ChainClinicStaByDoctorFragment extends AppFragment {
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.horizontalChartBar_patient)
    HorizontalBarChartWithLegend mHorizontalChartBar;
    @BindView(R.id.nodata)
    View noDataView;
    @BindView(R.id.sort_txt)
    TextView sortTxt;
    /**
     * Set only when the session holds chain clinic info with an id; otherwise it stays null and is
     * sent to the request as it is.
     */
    String userId;
    private String startDate;
    private String endDate;

    /**
     * Built on the first non-empty result and then reused; it has five colors, one for each bar
     * under the five-entry cap.
     */
    int[] barColors;

    private void setupDateChooser() {
        if (UserSession.getInstance().getChainClinicInfo() != null && UserSession.getInstance().getChainClinicInfo().id != null) {
            userId = UserSession.getInstance().getChainClinicInfo().id;
        }

        // Both ends come from the current timestamp, so the first request has equal start and end
        // until the user picks a range.
        startDate = DateUtils.formatTimestamp(System.currentTimeMillis());
        endDate = DateUtils.formatTimestamp(System.currentTimeMillis());

        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                ChainClinicStaByDoctorFragment.this.onDateChanged(start, end);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                ChainClinicStaByDoctorFragment.this.onDateChanged(start, end);
            }
        });
    }

    /**
     * Stores the new range so that a later loadData reuses it, then requests the figures at once.
     */
    void onDateChanged(String start, String end) {
        showProgress();
        startDate = start;
        endDate = end;
        requestStatistics(userId, startDate, endDate);
    }

    /*
    * 查询连锁诊所收入统计(按医生)
    * */
    public void requestStatistics(final String userid, final String start, final String end) {
        ResponseCallback<ChainClinicFeeStaResponse> callback = new ResponseCallback<ChainClinicFeeStaResponse>() {
            @Override
            protected void onSuccess(ChainClinicFeeStaResponse response) {
                // A null response or null result calls neither branch of showResult, so the views
                // keep their previous state.
                if (response != null && response.getResult() != null) {
                    ChainClinicFeeStaResponse.MedicationBatchResult result = response.getResult();
                    showResult(true, result.doctorChargeList);
                }
            }

            @Override
            protected void onError(String code, String message, boolean isAuthError) {
                // Server errors and transport failures both end in the empty state; the code and
                // message are not shown.
                showResult(false, null);
            }

            @Override
            public void onFailure(Call<ChainClinicFeeStaResponse> call, Throwable t) {
                showResult(false, null);
            }
        };
        ClinicApiRequests.queryChainClinicFeeSummary(userid, start, end).enqueue(callback);
    }

    public void showResult(boolean isSuccess, List<ChainClinicFeeStcBean> doctorChargeList) {
        // The callback can arrive after the fragment has left its activity, and this return keeps
        // it from touching views or resources then.
        if (isDetached() || getActivity() == null) {
            return;
        }

        if (isSuccess && doctorChargeList != null && doctorChargeList.size() > 0) {
            showEmptyState(false);
            if (barColors == null) {
                barColors = new int[]{
                        getResources().getColor(R.color.color_p_8798e3),
                        getResources().getColor(R.color.color_72b2ef),
                        getResources().getColor(R.color.color_f6b662),
                        getResources().getColor(R.color.color_73d7ac),
                        getResources().getColor(R.color.color_c6d171)
                };
            }
            //显示前5条数据
            int legentSize = doctorChargeList.size() > 5 ? 5 : doctorChargeList.size();
            // Entries keep the server's order. For example, 8 doctors give legentSize 5 and the
            // first five entries, while 3 doctors give 3.
            String[] labels = new String[legentSize];
            float[] values = new float[legentSize];
            String[] names = new String[legentSize];

            for (int i = 0; i < legentSize; i++) {
                ChainClinicFeeStcBean bean = doctorChargeList.get(i);

                // The label is the formatted amount text. The bar length parses the same string to
                // a double, with 0 passed as the fallback.
                labels[i] = MoneyUtils.toPlainNumber(bean.realMoney);
                values[i] = (float) StringUtils.parseDoubleQuietly(bean.realMoney, 0);
                names[i] = bean.doctorName;
            }

            // Puts legentSize into the resource's format pattern, for example "5" whenever more
            // than five doctors came back.
            sortTxt.setText(String.format(WanjiaApplication.getAppContext().getResources().getString(R.string.fee_satistics_sort_by_doctor), String.valueOf(legentSize)));

            mHorizontalChartBar.setData(labels, values, barColors, names, HorizontalBarChartWithLegend.LegendType.LEGEND_HOR);
        } else {
            showEmptyState(true);
        }
    }

    /**
     * Swaps the no-data view and the sort caption. The empty branch also clears the chart so that
     * old bars do not stay on screen.
     */
    void showEmptyState(boolean emptyState) {
        if (emptyState) {
            noDataView.setVisibility(View.VISIBLE);
            mHorizontalChartBar.clear();
            sortTxt.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            sortTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        showProgress();
        // Uses startDate and endDate, which setupDateChooser sets during onCreateView; they are
        // still null if this runs earlier.
        requestStatistics(userId, startDate, endDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_chain_statics_by_store, null);
        ButterKnife.bind(this, rootView);
        setupDateChooser();

        return rootView;
    }
}
