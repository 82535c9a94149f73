/*
 * Shows chain-clinic income per clinic as a horizontal bar chart with a vertical legend for a
 * chosen date range. onCreateView binds the views and calls setupDateChooser, which reads the
 * clinic id from the session, starts both dates at the current timestamp and sends every pick to
 * onDateChanged. That method and loadData each show progress and call requestStatistics. Its
 * callback hands the clinic list, or a failure, to showResult, which sorts the list and draws up
 * to five bars or shows the empty state.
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

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class ChainClinicStaByStoreFragment extends AppFragment {
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.horizontalChartBar_patient)
    HorizontalBarChartWithLegend mHorizontalChartBar;
    @BindView(R.id.nodata)
    View noDataView;
    @BindView(R.id.sort_txt)
    TextView sortTxt;

    /**
     * Stays null when the session has no chain clinic info with an id, and is then passed to the
     * request unchanged.
     */
    String userId;
    /**
     * Filled with five colors on the first non-empty result and kept for later results; there is
     * one color for each possible bar.
     */
    int[] barColors;
    private String startDate;
    private String endDate;

    private void setupDateChooser() {
        if (UserSession.getInstance().getChainClinicInfo() != null && UserSession.getInstance().getChainClinicInfo().id != null) {
            userId = UserSession.getInstance().getChainClinicInfo().id;
        }

        // Start and end share the same current timestamp, so the first request uses an equal
        // range.
        startDate = DateUtils.formatTimestamp(System.currentTimeMillis());
        endDate = DateUtils.formatTimestamp(System.currentTimeMillis());

        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                ChainClinicStaByStoreFragment.this.onDateChanged(start, end);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                ChainClinicStaByStoreFragment.this.onDateChanged(start, end);
            }
        });
    }

    /**
     * Keeps the range so that loadData reuses it, then starts the request right away.
     */
    void onDateChanged(String start, String end) {
        showProgress();
        startDate = start;
        endDate = end;
        requestStatistics(userId, startDate, endDate);
    }

    /*
    * 查询连锁诊所收入统计(按机构)
    * */
    public void requestStatistics(final String userid, final String start, final String end) {
        ResponseCallback<ChainClinicFeeStaResponse> callback = new ResponseCallback<ChainClinicFeeStaResponse>() {
            @Override
            protected void onSuccess(ChainClinicFeeStaResponse response) {
                // A null response or null result skips showResult entirely, which leaves the views
                // as they were.
                if (response != null && response.getResult() != null) {
                    ChainClinicFeeStaResponse.MedicationBatchResult result = response.getResult();
                    showResult(true, result.clinicChargeList);
                }
            }

            @Override
            protected void onError(String code, String message, boolean isAuthError) {
                // Errors and network failures both show the empty state, and their details are
                // dropped.
                showResult(false, null);
            }

            @Override
            public void onFailure(Call<ChainClinicFeeStaResponse> call, Throwable t) {
                showResult(false, null);
            }
        };
        ClinicApiRequests.queryChainClinicFeeSta(userid, start, end).enqueue(callback);
    }

    public void showResult(boolean isSuccess, List<ChainClinicFeeStcBean> clinicChargeList) {
        // Results can arrive after the fragment has left its activity; returning here avoids view
        // and resource access then.
        if (isDetached() || getActivity() == null) {
            return;
        }
        // On a non-empty success the list is first sorted in place by the bean's own compareTo.
        // The five bars are therefore the first five in that order, and the response's list is
        // reordered.
        if (isSuccess && clinicChargeList != null && clinicChargeList.size() > 0) {
            //排序
            Collections.sort(clinicChargeList);
            showEmptyState(false);
            if (barColors == null) {
                barColors = new int[]{
                        getResources().getColor(R.color.color_489ee5),
                        getResources().getColor(R.color.color_f27295),
                        getResources().getColor(R.color.color_43cdee),
                        getResources().getColor(R.color.color_f6b662),
                        getResources().getColor(R.color.color_f6846a)
                };
            }
            //显示前5条数据
            int legentSize = clinicChargeList.size() > 5 ? 5 : clinicChargeList.size();
            // For example, 7 clinics give legentSize 5 and the first five after sorting, while 2
            // clinics give 2.
            String[] labels = new String[legentSize];
            float[] values = new float[legentSize];
            String[] names = new String[legentSize];
            for (int i = 0; i < legentSize; i++) {
                ChainClinicFeeStcBean bean = clinicChargeList.get(i);

                // The text label and the bar length both come from realMoney; an amount that fails
                // to parse uses the 0 passed as the fallback.
                labels[i] = MoneyUtils.toPlainNumber(bean.realMoney);
                values[i] = (float) StringUtils.parseDoubleQuietly(bean.realMoney, 0);
                names[i] = bean.clinicName;
            }
            mHorizontalChartBar.setData(labels, values, barColors, names, HorizontalBarChartWithLegend.LegendType.LEGEND_VER);
            // The caption gets legentSize as text, for example "5", through the resource's format
            // pattern.
            sortTxt.setText(String.format(getResources().getString(R.string.fee_satistics_sort_by_store), String.valueOf(legentSize)));
        } else {
            showEmptyState(true);
        }
    }

    /**
     * The empty branch also clears the chart so that no stale bars remain beside the no-data view.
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
        // Relies on the dates set in onCreateView; before that they are null.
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
