/*
 * Presents a dialog pinned to the bottom of the screen for picking an address in three levels,
 * province, city and region, each with its own tab and RecyclerView list. Callers fill the lists
 * with setProvinces, setCities and setRegions and hear each pick through AddressSelectListener, so
 * the next level's list can be supplied from that callback. Picking a province resets the city,
 * and picking a city resets the region and moves to its tab. Picking a region, or picking a city
 * when showRegion is false, dismisses the dialog. The ByAreaId methods run the same steps from
 * code by matching areaId.
 */
package com.braravan.clinic.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.AddressSelectorAdapter;
import com.braravan.clinic.app.bean.CreditAreaBean;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseDialog extends Dialog {

    private Context context;

    TabLayout.Tab provinceTab, cityTab, regionTab;
    @BindString(R.string.please_select)
    String plesseSel;

    public interface AddressSelectListener {
        void onProvinceSelected(int idx, CreditAreaBean address);

        void onCitySelected(int idx, CreditAreaBean address);

        void onRegionSelected(int idx, CreditAreaBean address);
    }

    public enum ADDR_TYPE {
        ADDR_PROVINCE,
        ADDR_CITY,
        ADDR_REGION
    }

    AddressSelectorAdapter provinceAdapter;
    AddressSelectorAdapter cityAdapter;
    AddressSelectorAdapter regionAdapter;

    AddressSelectListener listener;

    @BindView(R.id.address_des)
    TextView addressDes;

    @BindView(R.id.address_tabs)
    TabLayout mTabs;

    @BindView(R.id.address_city)
    RecyclerView mRecyclerViewCity;
    @BindView(R.id.address_province)
    RecyclerView mRecyclerViewProvince;
    @BindView(R.id.address_region)
    RecyclerView mRecyclerViewRegion;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    ArrayList<CreditAreaBean> cityList = new ArrayList<>();
    ArrayList<CreditAreaBean> provinceList = new ArrayList<>();
    ArrayList<CreditAreaBean> regionList = new ArrayList<>();

    /**
     * -1 means nothing is picked at that level; the same value is handed to the adapters as their
     * selected position.
     */
    int selectedProvince = -1;
    int selectedCity = -1;
    int selectedRegion = -1;

    /**
     * When false, initView removes the region tab and list, and a city pick closes the dialog.
     */
    boolean showRegion = true;

    public AddressChooseDialog(Context context, boolean showRegion) {
        super(context, R.style.No_Paddding_Dialog);
        this.context = context;
        this.showRegion = showRegion;
        initView();

    }

    private void selectProvince(int idx) {
        selectedProvince = idx;
        provinceAdapter.setSelectedPosition(selectedProvince);

        // A new province makes the old city choice void, so the city is cleared before its list is
        // shown.
        selectedCity = -1;
        cityAdapter.setSelectedPosition(selectedCity);

        mRecyclerViewCity.setVisibility(View.VISIBLE);
        // Without regions the region list stays GONE; otherwise it is INVISIBLE until a city is
        // picked.
        if (!showRegion) {
            mRecyclerViewRegion.setVisibility(View.GONE);
        } else {
            mRecyclerViewRegion.setVisibility(View.INVISIBLE);
        }

        provinceTab.setText(provinceList.get(idx).name);
        // A tab removed from mTabs has no view to take a text, so the region tab is reset only
        // when it is shown.
        if (showRegion) {
            regionTab.setText(plesseSel);
        }
        cityTab.setText(plesseSel);

        // The city tab is selected only if the city list already has entries. This check runs
        // before the listener, so cities supplied from onProvinceSelected do not affect it.
        if (cityList.size() != 0)
            cityTab.select();

        if (listener != null) {
            listener.onProvinceSelected(idx, provinceList.get(idx));
        }


    }

    /**
     * needDismiss is true for taps in the list and for selectRegionAndClose, so those paths close
     * the dialog after the listener has run.
     */
    private void selectRegion(int idx, boolean needDismiss) {
        selectedRegion = idx;
        regionAdapter.setSelectedPosition(selectedRegion);
        regionTab.setText(regionList.get(idx).name);
        if (listener != null) {
            listener.onRegionSelected(idx, regionList.get(idx));
        }

        if (needDismiss)
            dismiss();

    }

    private void selectCity(int idx) {

        selectedCity = idx;
        cityAdapter.setSelectedPosition(selectedCity);
        cityTab.setText(cityList.get(idx).name);
        if (listener != null) {
            listener.onCitySelected(idx, cityList.get(idx));
        }


        // Without regions the city is the last level, so the dialog closes here after the listener
        // has been told.
        if (!showRegion) {
            dismiss();
        } else {
            //reset the region selection and switch to the region tab

            selectedRegion = -1;
            regionAdapter.setSelectedPosition(selectedRegion);
            regionTab.setText(plesseSel);
            mRecyclerViewRegion.setVisibility(View.VISIBLE);
            regionTab.select();

        }
    }

    void setupRecycler(RecyclerView view, AddressSelectorAdapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setItemAnimator(new DefaultItemAnimator());
        view.setAdapter(adapter);
    }

    void initView() {
        // The title feature must be requested before setContentView, as Dialog requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_address_selector, null));
        ButterKnife.bind(this);

        Window window = getWindow();
        // Full width, content height and bottom gravity place the dialog along the bottom edge of
        // the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_popup_animation_vertical_in_out);


        // Each adapter is built on its list field, so the setX methods refill those same list
        // objects instead of replacing them.
        provinceAdapter = new AddressSelectorAdapter(provinceList);
        cityAdapter = new AddressSelectorAdapter(cityList);
        regionAdapter = new AddressSelectorAdapter(regionList);

        setupRecycler(mRecyclerViewProvince, provinceAdapter);
        setupRecycler(mRecyclerViewCity, cityAdapter);
        setupRecycler(mRecyclerViewRegion, regionAdapter);


        // All three tabs are created and added even without regions, so regionTab is never null;
        // in that case it is removed just below.
        provinceTab = mTabs.newTab();
        cityTab = mTabs.newTab();
        regionTab = mTabs.newTab();

        mTabs.addTab(provinceTab);
        mTabs.addTab(cityTab);
        mTabs.addTab(regionTab);
        provinceTab.setText(plesseSel);
        regionTab.setText(plesseSel);
        cityTab.setText(plesseSel);


        // The city and region lists stay hidden until a province is picked.
        mRecyclerViewCity.setVisibility(View.INVISIBLE);
        mRecyclerViewRegion.setVisibility(View.INVISIBLE);

        if (!showRegion) {
            mTabs.removeTab(regionTab);
            mRecyclerViewRegion.setVisibility(View.GONE);
        }


        setupListeners();

    }

    void setupListeners() {

        provinceAdapter.setOnAddressSelectedListener(position -> {
            selectProvince(position);
        });

        cityAdapter.setOnAddressSelectedListener(position -> {
            selectCity(position);
        });

        regionAdapter.setOnAddressSelectedListener(position -> {
            selectRegion(position, true);
        });

        // The confirm button only closes the dialog; every pick has already been reported through
        // the listener.
        mTvConfirm.setOnClickListener(v -> dismiss());

    }

    public void setProvinces(List list) {

        // The list is cleared and refilled in place before the adapter is told; passing a null
        // list makes addAll throw.
        provinceList.clear();
        provinceList.addAll(list);
        provinceAdapter.notifyDataSetChanged();
    }

    public boolean hasProvinces() {
        return provinceList.size() != 0;
    }

    /**
     * Runs selectProvince on the first entry whose areaId equals the argument and returns whether
     * one was found; a null argument never matches.
     */
    public boolean selectProvinceByAreaId(String areaId) {
        boolean flag = false;

        for (int i = 0; i < provinceList.size(); i++) {

            CreditAreaBean cp = provinceList.get(i);

            if (cp.areaId.equals(areaId)) {
                selectProvince(i);
                flag = true;
                break;
            }
        }
        return flag;
    }

    public void setCities(List list) {
        cityList.clear();
        cityList.addAll(list);
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Same search over the cities; a match goes through selectCity, which closes the dialog when
     * showRegion is false.
     */
    public boolean selectCityByAreaId(String areaId) {
        boolean flag = false;

        for (int i = 0; i < cityList.size(); i++) {

            CreditAreaBean cp = cityList.get(i);

            if (cp.areaId.equals(areaId)) {
                selectCity(i);
                flag = true;
                break;

            }
        }
        return flag;


    }

    public void setRegions(List list) {
        regionList.clear();
        regionList.addAll(list);
        regionAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the province and city versions, this reports nothing back; with no match, nothing
     * happens.
     */
    public void selectRegionByAreaId(String areaId, boolean needDismiss) {
        for (int i = 0; i < regionList.size(); i++) {

            CreditAreaBean cp = regionList.get(i);

            if (cp.areaId.equals(areaId)) {

                selectRegion(i, needDismiss);
                break;
            }
        }
    }

    public void selectRegionAndClose(String areaId) {
        selectRegionByAreaId(areaId, true);
    }

    public void setAddressListener(AddressSelectListener listener) {
        this.listener = listener;
    }
}
