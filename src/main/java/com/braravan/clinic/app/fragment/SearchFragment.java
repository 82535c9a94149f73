/*
 * Builds a resume search form in which region, job title and job category are picked on separate
 * screens, then searched together with an optional keyword. Clicks go to a StateViewPresenter that
 * is constructed with this fragment as its LoadingCallback. Those callbacks start the picker
 * activities or the result screen. Picker results return through onActivityResult, which stores
 * the codes and names in fields and displays the names. onRetry reads those fields and the visible
 * texts to build the search request.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CategoryClassActivity;
import com.braravan.clinic.app.activity.RegionActivity;
import com.braravan.clinic.app.activity.ResumeSearchResultActivity;
import com.braravan.clinic.app.activity.TitleRequestActivity;
import com.braravan.clinic.app.presenter.StateViewPresenter;
import com.braravan.clinic.app.view2.LoadingCallback;
import com.braravan.clinic.app.widget.TopSearchView;

public class SearchFragment extends AppFragment implements LoadingCallback{
    StateViewPresenter presenter;

    @BindView(R.id.sv_search)
    TopSearchView svSearch;
    @BindView(R.id.search)
    TextView mSearchView;
    @BindView(R.id.rl_job_title)
    RelativeLayout mJobTitleView;
    @BindView(R.id.rl_region)
    RelativeLayout mRegionView;
    @BindView(R.id.rl_job_category)
    RelativeLayout mJobCateView;

    @BindView(R.id.tv_job_category_text)
    TextView mTextJobCate;
    @BindView(R.id.tv_region_text)
    TextView mTextRegion;
    @BindView(R.id.tv_job_title_text)
    TextView mTextJobTitle;

    /**
     * Codes and names start empty and are overwritten by whatever a picker returns.
     */
    String cityCode = "";
    String regionCode = "";
    String categoryClassCode = "";
    String titleRequestCode = "";
    String cityName = "";
    String regionName = "";
    /**
     * Host activity cached in onViewCreated; it is used to build every intent and to start the
     * result screen.
     */
    Activity activity;

    private void initView(View view) {
        // 设置监听器
        svSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String key) {
                presenter.search();
            }
        });
    }

    private void initData() {

    }

    public void recordPageDuration(String region) {
        // Shows the combined city and region names in the region row.
        mTextRegion.setText(region);
    }

    public void setJobTitleText(String jobTitle) {
        mTextJobTitle.setText(jobTitle);
    }

    public void setJobCategoryText(String jobCate) {
        mTextJobCate.setText(jobCate);
    }

    @Override
    public void showLoading() {
        // Opens the region picker with request code 1.
        startActivityForResult(new Intent(activity, RegionActivity.class), 1);
    }

    @Override
    public void hideLoading() {
        // Opens the job title picker with request code 2.
        startActivityForResult(new Intent(activity, TitleRequestActivity.class), 2);
    }

    @Override
    public void onRefresh() {
        // Opens the category picker with request code 3.
        startActivityForResult(new Intent(activity, CategoryClassActivity.class), 3);
    }

    @Override
    public void onRetry() {
        // Combines the stored codes with the current keyword and the texts shown in the rows.
        Intent intent = new Intent(activity, ResumeSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("category_class_code",categoryClassCode);
        bundle.putString("title_request_code",titleRequestCode);
        bundle.putString("city_code",cityCode);
        bundle.putString("region_code",regionCode);
        bundle.putString("keyword", svSearch.getEditTextContent());
        bundle.putString("category_class", mTextJobCate.getText().toString());
        bundle.putString("title_request", mTextJobTitle.getText().toString());
        // Names are joined without a separator, so city A and region B give "AB".
        bundle.putString("city_name", cityName+regionName);
        intent.putExtras(bundle);
        // Started through the activity with plain startActivity, so no result comes back to this
        // fragment.
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, so each picker must return 1, 2 or 3 as its result code; a
        // result with no data leaves every field unchanged.
        String json = "";
        if (resultCode == 1) {
            if (data != null) {
                // A missing extra reads as null, and concatenation then shows it as the text
                // "null".
                cityName = data.getStringExtra("city");
                regionName = data.getStringExtra("region");
                cityCode= data.getStringExtra("city_code");
                regionCode = data.getStringExtra("region_code");
                recordPageDuration(cityName + regionName);
            }
        } else if (resultCode == 2) {
            if (data != null) {
                json = data.getStringExtra("title_request");
                titleRequestCode = data.getStringExtra("title_request_code");
                setJobTitleText(json);
            }
        } else if (resultCode == 3) {
            if (data != null) {
                json = data.getStringExtra("category_class");
                categoryClassCode = data.getStringExtra("category_class_code");
                setJobCategoryText(json);
            }
        }
    }

    @OnClick({R.id.rl_job_category, R.id.rl_job_title, R.id.rl_region, R.id.search})
    public void onClick(View view) {
        // Each row, and the search text, forwards to its matching presenter method.
        switch (view.getId()) {
            case R.id.rl_job_title:
                presenter.selectJobTitle();
                break;
            case R.id.rl_region:
                presenter.selectRegion();
                break;
            case R.id.rl_job_category:
                presenter.selectJobCategory();
                break;
            case R.id.search:
                presenter.search();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views here; the presenter and listeners wait for onViewCreated.
        View view = inflater.inflate(R.layout.frag_search, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView, because the search listener set there calls
        // it.
        presenter = new StateViewPresenter(this);
        activity = getActivity();
        initView(view);
        initData();
    }
}
