/*
 * Shows the sections of one disease's detail. onCreate binds the views, then loadDetail reads the
 * "id" and "name" extras, sets the title and sends the detail query without waiting for the
 * answer. On success the sections are added to the adapter's list, the adapter is set on the
 * indicator group and each section title becomes an index entry. On failure an empty view with the
 * failure text is shown.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DiseaseDetailAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DiseaseDetailBean;
import com.braravan.clinic.app.model.response.DiseaseDetailResponse;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.widget.IndicatorListGroup;

import java.util.ArrayList;
import java.util.List;

public class DiseaseDetailActivity extends PASwipeBackActivity {

    @BindView(R.id.indicator_group)
    IndicatorListGroup indicatorGroup;

    private String diseaseId;

    private DiseaseDetailAdapter detailAdapter;
    private List<DiseaseDetailBean> detailItems;

    @Override
    protected int getLayoutId() {
        return R.layout.act_dis_lib_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadDetail() {

        // Without extras the title falls back to the generic detail title and diseaseId stays
        // null, yet the query is still sent.
        Bundle bundle = this.getIntent().getExtras();

        if(bundle!=null){

            diseaseId = bundle.getString("id");
            String diseaseName = bundle.getString("name");

            titleBar.setTopTitle(diseaseName);

        }else {

            titleBar.setTopTitle(R.string.library_disease_detail);
        }

        detailItems=new ArrayList<>();
        // The adapter is given detailItems itself, so adding to that list and notifying the
        // adapter is how results reach the screen.
        detailAdapter = new DiseaseDetailAdapter(this, detailItems);

        ClinicApiRequests.queryDiseaseDetail(diseaseId).enqueue(
                new ResponseCallback<DiseaseDetailResponse>() {

                    @Override
                    protected void onSuccess(DiseaseDetailResponse responseBody) {

                        // A null list leaves the screen empty and shows no error.
                        List<DiseaseDetailBean> result= responseBody.getListResult();

                        if(result!=null){

                            detailItems.addAll(result);
                            detailAdapter.notifyDataSetChanged();
                            // The sections fill the content list and their titles the index list.
                            indicatorGroup.setAdapter(detailAdapter);
                            ArrayList<String> titles = new ArrayList<>();
                            for (DiseaseDetailBean item : detailItems) {
                                titles.add(item.title);
                            }
                            indicatorGroup.setIndicatorText(titles);
                        }
                    }

                    @Override
                    protected void onError(String code, String message, boolean isNetworkError) {

                        showLoadError();
                    }
                });

        // Progress is shown after the request is queued; the callbacks above run later.
        showProgress();
    }

    void showLoadError() {

        ErrorViewUtils.showEmptyView(this, indicatorGroup, null, getResources().getString(R.string.common_request_failed),
                "", R.drawable.img_common_no_data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The indicator group must be bound before loadDetail, whose callbacks use it.
        ButterKnife.bind(this);

        loadDetail();
    }

}
