/*
 * Lets the user pick a city and then one of its sub-regions in an ExpandRegionView, and hands that
 * pick back to the caller. onCreate binds the view, then initData builds a CityPresenter, asks it
 * for cities and registers a selection listener. Picking a city requests that city's areas and
 * resets the sub-region. The CityRegionView list callbacks fill the view, and the title bar's save
 * button packs the four selection fields into the result and closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.CityRegion;
import com.braravan.clinic.app.bean.RegionChild;
import com.braravan.clinic.app.presenter.CityPresenter;
import com.braravan.clinic.app.view2.CityRegionView;
import com.braravan.clinic.app.widget.ExpandRegionView;

import java.util.List;

public class RegionActivity extends PASwipeBackActivity implements CityRegionView {


    CityPresenter presenter;
    /**
     * Selection state, written only by the listener set in initData; all four stay null until a
     * city is picked, so saving early returns null extras.
     */
    private String cityName;
    private String childName;
    private String cityAreaId;
    private String childAreaId;

    /**
     * Injected by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.expand_region_view)
    ExpandRegionView mExpandRegionView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_region;
    }


    @Override
    public void showProvinces(List<CityRegion> cityRegions) {
        Toast.makeText(RegionActivity.this,"city get success",Toast.LENGTH_LONG).show();
        mExpandRegionView.setRegions(cityRegions);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.region);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_saving);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SearchFragment reads the pick back under result code 1.
                Intent data = new Intent();
                data.putExtra("city", cityName);
                data.putExtra("region", childName);
                data.putExtra("city_code", cityAreaId);
                data.putExtra("region_code", childAreaId);
                setResult(1, data);
                finish();
            }
        });
    }

    /**
     * Uses the bound view, so it must run after ButterKnife.bind; loadCities is issued before the
     * selection listener is attached.
     */
    private void initData() {
        presenter = new CityPresenter(this);
        presenter.loadCities();

        mExpandRegionView.setmViewClicked(new ExpandRegionView.RegionSelectListener() {
            @Override
            public void onCitySelected(CityRegion cityRegion) {
                presenter.loadCityAreas(cityRegion.getAreaId());
                cityName = cityRegion.getName();
                cityAreaId = cityRegion.getAreaId();
                // Clear the sub-region so a pick made under the previous city is not saved with
                // the new one.
                childName = null;
                childAreaId = null;
            }

            @Override
            public void onChildSelected(RegionChild regionChild) {
                childName = regionChild.getName();
                childAreaId = regionChild.getAreaId();
            }
        });
    }


    @Override
    public void showCities(List<CityRegion> cityRegions) {
        mExpandRegionView.setIconInfoList(cityRegions);
        // After the list is swapped in, the view's own item click handler is fired once by hand.
        mExpandRegionView.getmItemViewClickListener().handleClick();
    }

    @Override
    public void onLoadStart() {
        Toast.makeText(RegionActivity.this,"city get fail!",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadEnd() {
        Toast.makeText(RegionActivity.this,"city area get fail!",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }
}
