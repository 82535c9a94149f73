/*
 * Lets the user pick a province, city and county in a cascading dialog and type a detail line,
 * then returns the edited PatientAddressInfo to the caller through setResult. loadAreas fetches
 * each level's list by a level code ("1", "2" or "3"), using the parent ids already held in
 * addressInfo. Picking a level stores its id, clears the lower id and loads the next level. When
 * an existing address is passed in, its ids are parked in the pending fields so each list can
 * pre-select the saved entry when it arrives, and the address row stays disabled until that
 * restore ends or a load fails. Submitting requires all three ids and detail text.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.bean.PatientAddressBean;
import com.braravan.clinic.app.bean.PatientAddressInfo;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.braravan.clinic.app.widget.ItemView;

import java.util.ArrayList;

public class PatientlAddressEditActivity extends PASwipeBackActivity {

    /**
     * Holds the ids being edited. loadAreas reads the province and city from it as query
     * parameters, and submitAddress sends it back.
     */
    PatientAddressInfo addressInfo;

    AddressChooseDialog addressDialog;

    @BindView(R.id.words_num) TextView wordsNum;

    @BindView(R.id.address) ItemView address;

    @BindView(R.id.addr_detail) EditText addrDetail;

    /**
     * Ids from a saved address. Each one is set to null once its level's list has arrived and the
     * entry is selected, and resetAddressSelection clears all three.
     */
    private String pendingProvinceId = null, pendingCityId = null, pendingCountyId = null;
    /**
     * These names are set only by picks in the dialog; submitAddress joins them into
     * livingAddressCountryside.
     */
    String selectedProvinceName, selectedCityName, selectedCountyName;


    /**
     * Maps each dictionary entry's code to areaId and its name to name; an empty input gives an
     * empty list.
     */
    private ArrayList<CreditAreaBean> toCreditAreas(ArrayList<PatientAddressBean> patientAddressBeans) {
        ArrayList<CreditAreaBean> creditAreaBeans = new ArrayList<>();

        if (patientAddressBeans.size() == 0)
            return creditAreaBeans;

        for (PatientAddressBean bean : patientAddressBeans) {
            CreditAreaBean creditAreaBean = new CreditAreaBean();
            creditAreaBean.areaId = bean.dictItemCode;
            creditAreaBean.name = bean.dictItemName;
            creditAreaBeans.add(creditAreaBean);
        }

        return creditAreaBeans;
    }

    /**
     * Queries the given level with the current province and city ids in addressInfo, so the parent
     * ids must be set before a child level is requested. showDialog is used only for the province
     * level.
     */
    private void loadAreas(final AddressChooseDialog.ADDR_TYPE addrType, String type, final boolean showDialog) {
        showProgress();
        ClinicApiRequests.queryAddressDict(type, StringUtils2.toQueryParam(addressInfo.livingAddressProvince),
                StringUtils2.toQueryParam(addressInfo.livingAddressCity))
                .enqueue(new ResponseCallback<BaseResponse<ArrayList<PatientAddressBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ArrayList<PatientAddressBean>> response) {
                        // A null result or a destroyed activity skips every dialog update and
                        // falls through to resetAddressSelection.
                        if (!isDestroyed() && response.getResult() != null) {
                            if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE) {
                                addressDialog.setProvinces(toCreditAreas(response.getResult()));

                                // On the first province load with a saved address, the saved
                                // province is pre-selected and its id dropped, so later province
                                // loads do not select it again.
                                if (pendingProvinceId != null) {
                                    addressDialog.selectProvinceByAreaId(pendingProvinceId);
                                    pendingProvinceId = null;
                                }
                                // Opens the dialog only for a load started by tapping the address
                                // row, and only if it is not already open; the first load in
                                // initAddressData fills the list without showing it.
                                if (!addressDialog.isShowing() && showDialog) {
                                    addressDialog.show();
                                }
                                return;

                            } else if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_CITY) {
                                addressDialog.setCities(toCreditAreas(response.getResult()));

                                // Pre-selects the saved city once, then drops the id, in the same
                                // way as for the province.
                                if (pendingCityId != null) {
                                    addressDialog.selectCityByAreaId(pendingCityId);
                                    pendingCityId = null;
                                }
                                return;

                            } else {
                                addressDialog.setRegions(toCreditAreas(response.getResult()));

                                // With no pending county this load came from a user pick, so the
                                // dialog is left as it is.
                                if (pendingCountyId == null) {
                                    return;
                                }
                                // Restoring the saved county ends the restore, and the
                                // fall-through to resetAddressSelection enables the address row
                                // again.
                                addressDialog.selectRegionAndClose(pendingCountyId);
                            }
                        }

                        resetAddressSelection();
                    }

                    @Override
                    protected void onError(String code, String errorMessage, boolean shouldInterceptErr) {
                        // On failure any pending restore is dropped and the row is enabled so the
                        // user can pick by hand.
                        resetAddressSelection();
                    }
                });

    }

    private void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    private boolean hasText(EditText editText) {
        // Treats a null Editable and empty text the same way, as no input.
        return editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString());
    }

    private void initAddressData() {

        addressInfo = (PatientAddressInfo) IntentUtils.getSerializableExtra(this, "intent_extra_data");

        if (addressInfo != null) {
            // Puts the saved village text into the detail field, then refreshes the counter to
            // match it.
            setTextIfNotEmpty(addrDetail, addressInfo.livingAddressVillage);

            updateWordsNum();

            if (!TextUtils.isEmpty(addressInfo.livingAddressProvince) ||
                    !TextUtils.isEmpty(addressInfo.livingAddressCity) ||
                    !TextUtils.isEmpty(addressInfo.livingAddressCounty)) {
                // livingAddressCountryside holds the region text followed by the village text, and
                // cutting the village length off the end leaves the region part. For example, a
                // 12-character full text with a 4-character village shows the first 8 characters.
                int len = TextUtils.isEmpty(addressInfo.livingAddressVillage) ? 0 : addressInfo.livingAddressVillage.length();
                address.setTvLeft(addressInfo.livingAddressCountryside.substring(0,  addressInfo.livingAddressCountryside.length() - len));
                pendingProvinceId = addressInfo.livingAddressProvince;
                pendingCityId = addressInfo.livingAddressCity;
                pendingCountyId = addressInfo.livingAddressCounty;

                // Stays disabled while the saved ids are restored through the chained loads.
                address.setEnabled(false);
            }
            else {
                address.setTvLeft(R.string.address_city);
            }
        } else {
            // Starts with no ids, so submit will ask the user to pick a region.
            addressInfo = new PatientAddressInfo();
        }

        // Prefetches provinces without showing the dialog; a saved province id is applied when the
        // list arrives.
        loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, "1", false);

        addressDialog = new AddressChooseDialog(this, true);
        addressDialog.setAddressListener(new AddressChooseDialog.AddressSelectListener() {

            @Override
            public void onProvinceSelected(int position, CreditAreaBean areaBean) {
                // Clears the old city list and city id before cities are fetched for the new
                // province.
                addressDialog.setCities(new ArrayList<CreditAreaBean>());

                addressInfo.livingAddressProvince = areaBean.areaId;
                addressInfo.livingAddressCity = null;
                selectedProvinceName = areaBean.name;
                loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_CITY, "2", false);
            }

            @Override
            public void onCitySelected(int position, CreditAreaBean areaBean) {
                // Clears the old region list and county id before regions are fetched for the new
                // city.
                addressDialog.setRegions(new ArrayList<CreditAreaBean>());

                addressInfo.livingAddressCity = areaBean.areaId;
                addressInfo.livingAddressCounty = null;
                selectedCityName = areaBean.name;
                loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_REGION, "3", false);
            }

            @Override
            public void onRegionSelected(int position, CreditAreaBean areaBean) {
                addressInfo.livingAddressCounty = areaBean.areaId;
                selectedCountyName = areaBean.name;

                // Joins the names with single spaces; nullToEmpty turns a level not picked in this
                // session into an empty string.
                address.setTvLeft(StringUtils.nullToEmpty(selectedProvinceName)  + " " +
                        StringUtils.nullToEmpty(selectedCityName) + " " + StringUtils.nullToEmpty(selectedCountyName));
            }
        });

        addrDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shows the current length over 50; for example, 12 characters shows "12/50".
     */
    void updateWordsNum() {
        if (addrDetail.getText() == null)
            return;

        String wordCount = addrDetail.getText().toString();
        wordsNum.setText(wordCount.length() + "/50");
    }

    /**
     * The address is optional. Without it the extra is absent and initAddressData starts from an
     * empty PatientAddressInfo. The result comes back under reqCode.
     */
    static public void start(Activity activity, int reqCode, PatientAddressInfo addressInfo) {
        Bundle bundle = new Bundle();
        if (addressInfo != null) {
            bundle.putSerializable("intent_extra_data", addressInfo);
        }

        ActivityNavigator.startActivityForResult(activity, PatientlAddressEditActivity.class, bundle, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Runs after bind because it writes to the bound views.
        initAddressData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_address_edit;
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleBar.setTopTitle(R.string.title_patient_address);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Ends any restore in progress, so later list loads do not select saved entries again.
     */
    void resetAddressSelection() {
        address.setEnabled(true);
        pendingProvinceId = null;
        pendingCityId = null;
        pendingCountyId = null;
    }

    @OnClick({R.id.address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address: {
                // If the province list is still empty, for example because the prefetch failed or
                // has not returned, it is requested again with showDialog true so the dialog opens
                // when the list arrives.
                if (!addressDialog.hasProvinces())
                    loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, "1", true);
                else {
                    if (!addressDialog.isShowing())
                        addressDialog.show();
                }
            }
            break;
            case R.id.tv_submit:
                submitAddress();
                break;
        }
    }

    private void submitAddress() {

        // Checks the ids and not the names, so a restored address can pass this check.
        if (TextUtils.isEmpty(addressInfo.livingAddressProvince) ||
                TextUtils.isEmpty(addressInfo.livingAddressCity) ||
                TextUtils.isEmpty(addressInfo.livingAddressCounty)) {
            showToast(R.string.please_select_region);
            return;
        }

        if (!hasText(addrDetail)) {
            showToast(R.string.input_detail);
            return;
        }

        // The full text is the three names joined with no separators, followed by the village; the
        // names come only from picks made in this session.
        addressInfo.livingAddressVillage = addrDetail.getText().toString();
        addressInfo.livingAddressCountryside = selectedProvinceName + selectedCityName + selectedCountyName +
                addressInfo.livingAddressVillage;

        Intent intent = new Intent();
        // The info goes back under the same key it arrived with.
        intent.putExtra("intent_extra_data", addressInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
