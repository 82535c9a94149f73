/*
 * Lets the user enter or edit a delivery address for the credits mall and returns the saved
 * address to the caller. start() decides the mode: passing an address opens it for editing, and
 * passing null opens an empty form. On create, initAddressData fills the form, requests the
 * province list and wires the area dialog, whose province and city selections each request the
 * next level of areas through loadAreas. submit validates the form, and saveAddress sends it and
 * finishes with the saved address in the result intent.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.TitleBar;

import java.util.ArrayList;

public class CreditsMallAddressModActivity extends PASwipeBackActivity {

    /**
     * Created in initAddressData after the first province request has started; the callbacks in
     * loadAreas use it, relying on the response arriving later.
     */
    AddressChooseDialog addressDialog;

    @BindView(R.id.delivery_name)
    EditText deliveryName;
    @BindView(R.id.delivery_phone)
    EditText deliveryPhone;
    @BindView(R.id.address)
    ItemView address;
    @BindView(R.id.addr_detail)
    EditText addrDetail;
    @BindView(R.id.tb_app_title)
    TitleBar tbAppTitle;
    @BindView(R.id.postalcode)
    EditText postalcode;
    @BindView(R.id.words_num)
    TextView wordsNum;
    @BindView(R.id.tv_submit)
    Button tvSubmit;

    /**
     * Collects the ids picked in the dialog and the typed fields; in edit mode it is replaced by
     * the address passed in, so its id is kept for the update.
     */
    CreditAddressInfo addressInfo = new CreditAddressInfo();

    /**
     * Display names of the chosen province, city and region, set only by the dialog listeners and
     * copied into the result by saveAddress.
     */
    String province;
    String city;
    String region;

    /**
     * Area ids from an edited address that still wait for their list to load; each is cleared once
     * applied, and resetAddressSelection clears all three.
     */
    private String pendingProvinceId = null;
    private String pendingCityId = null;
    private String pendingRegionId = null;

    public enum ADDRESS_TYPE {
        ADDRESS_NEW,
        ADDRESS_MOD,
    }

    /**
     * Stays ADDRESS_NEW unless the intent carries ADDRESS_MOD; submit uses it to decide whether to
     * send the existing id.
     */
    ADDRESS_TYPE addressType = ADDRESS_TYPE.ADDRESS_NEW;

    /**
     * Leaves the view's current text untouched when value is null or empty.
     */
    private void setTextIfNotEmpty(TextView editText, String value) {
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }

    /**
     * Only a non-null address adds the data and the ADDRESS_MOD type to the bundle; with null the
     * screen opens in new mode. The caller receives the result under request code req.
     */
    public static void start(Activity context, int req, CreditAddressInfo addressInfo) {
        Bundle bundle = new Bundle();
        if (addressInfo != null) {
            bundle.putSerializable("intent_extra_data", addressInfo);
            bundle.putSerializable("type", ADDRESS_TYPE.ADDRESS_MOD);
        }
        ActivityNavigator.startForResult(context, CreditsMallAddressModActivity.class, bundle, req);
    }

    /**
     * Loads the child areas of parentId (null for the top level) and feeds them to the dialog for
     * the given level. Only the province request shows progress, and forceShow opens the dialog
     * once the provinces arrive.
     */
    private void loadAreas(AddressChooseDialog.ADDR_TYPE addrType, String parentId, boolean forceShow) {
        if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE) {
            showProgress();
        }
        ClinicApiRequests.queryAddressAreas(parentId).enqueue(new ResponseCallback<BaseResponse<ArrayList<CreditAreaBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<CreditAreaBean>> response) {
                // Province and city results return early, as does a region result with no pending
                // id, leaving the address view as it is. A destroyed activity, a null result, a
                // region result that applied its pending id, or an error all reach
                // resetAddressSelection. Example: with pending ids P, C and D, the region step
                // applies D, closes the dialog and only then unlocks the address view.
                if (!isDestroyed() && response.getResult() != null) {
                    if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE) {
                        addressDialog.setProvinces(response.getResult());
                        if (pendingProvinceId != null) {
                            addressDialog.selectProvinceByAreaId(pendingProvinceId);
                            pendingProvinceId = null;
                        }
                        if (!addressDialog.isShowing() && forceShow) {
                            addressDialog.show();
                        }
                        return;
                    } else if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_CITY) {
                        addressDialog.setCities(response.getResult());
                        if (pendingCityId != null) {
                            addressDialog.selectCityByAreaId(pendingCityId);
                            pendingCityId = null;
                        }
                        return;
                    } else {
                        addressDialog.setRegions(response.getResult());
                        if (pendingRegionId == null) {
                            return;
                        }
                        // the prefilled region is the last step; selection is unlocked afterwards
                        addressDialog.selectRegionAndClose(pendingRegionId);
                    }
                }
                resetAddressSelection();
            }

            @Override
            protected void onError(String code, String msg, boolean b) {
                super.onError(code, msg, b);
                resetAddressSelection();
            }
        });
    }

    /**
     * An empty addressId means a new address, whose server-assigned id comes back in the result;
     * otherwise the existing address is updated. Errors go only to the base handler, so the form
     * stays open.
     */
    private void saveAddress(final String addressId, final CreditAddressInfo info) {
        showProgress();
        ClinicApiRequests.saveCreditAddress(addressId, info).enqueue(new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (!isDestroyed()) {
                    if (TextUtils.isEmpty(addressId)) {
                        showToast(R.string.add_addr_success);
                        info.id = response.getResult();
                    } else {
                        showToast(R.string.mod_addr_success);
                    }
                    // The names last picked in the dialog are copied onto info before it is
                    // returned, so the caller can show them.
                    info.province = province;
                    info.city = city;
                    info.region = region;
                    info.synchronousCityData();
                    Intent intent = new Intent();
                    // Uses the same extra key as the input in start(), so callers read the saved
                    // address the same way they pass one in.
                    intent.putExtra("intent_extra_data", info);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            protected void onError(String code, String msg, boolean b) {
                super.onError(code, msg, b);
            }
        });
    }

    /**
     * Returns false for null or empty text; whitespace alone counts as filled.
     */
    private boolean isFilled(EditText editText) {
        if (editText.getText() != null) {
            return !TextUtils.isEmpty(editText.getText().toString());
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_credits_mall_addr;
    }

    private void initAddressData() {
        // A missing type or ADDRESS_NEW both give the new-address title and the save label; only
        // ADDRESS_MOD fills the form.
        ADDRESS_TYPE type = (ADDRESS_TYPE) IntentUtils.getSerializableExtra(this, "type");
        if (type != null) {
            if (type == ADDRESS_TYPE.ADDRESS_MOD) {
                addressType = type;
                addressInfo = (CreditAddressInfo) IntentUtils.getSerializableExtra(this, "intent_extra_data");
                setTextIfNotEmpty(deliveryName, addressInfo.consignee);
                setTextIfNotEmpty(deliveryPhone, addressInfo.consigneeMobile);
                setTextIfNotEmpty(postalcode, addressInfo.postCode);
                setTextIfNotEmpty(addrDetail, addressInfo.address);
                updateWordCount();
                // Moves the cursor to the end of the prefilled name.
                if (deliveryName.getText() != null && deliveryName.getText().length() > 0) {
                    deliveryName.setSelection(deliveryName.getText().length());
                }
                // With all three names empty, the label shows a placeholder and the dialog starts
                // free. Otherwise the names are joined with spaces and nulls become empty
                // (province P, no city, district D gives "P  D"). The ids are queued as pending,
                // and the address view stays disabled until resetAddressSelection runs.
                if (TextUtils.isEmpty(addressInfo.provinceName)
                        && TextUtils.isEmpty(addressInfo.cityName)
                        && TextUtils.isEmpty(addressInfo.disTrictName)) {
                    address.setTvLeft(R.string.address_city);
                } else {
                    address.setTvLeft(StringUtils.nullToEmpty(addressInfo.provinceName) + " "
                            + StringUtils.nullToEmpty(addressInfo.cityName) + " "
                            + StringUtils.nullToEmpty(addressInfo.disTrictName));
                    pendingProvinceId = addressInfo.provinceId;
                    pendingCityId = addressInfo.cityId;
                    pendingRegionId = addressInfo.disTrictId;
                    address.setEnabled(false);
                }
                titleBar.setTopTitle(R.string.mall_mod_address);
                tvSubmit.setText(R.string.stock_record_modify);
            } else {
                titleBar.setTopTitle(R.string.mall_new_address);
                tvSubmit.setText(R.string.save);
            }
        } else {
            titleBar.setTopTitle(R.string.mall_new_address);
            tvSubmit.setText(R.string.save);
        }

        // The province list is fetched without opening the dialog; a later tap shows it, or
        // fetches it again if it never arrived.
        showProgress();
        loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, null, false);
        addressDialog = new AddressChooseDialog(this, true);
        addressDialog.setAddressListener(new AddressChooseDialog.AddressSelectListener() {
            // Choosing a province clears the city list before the new cities load, so a stale list
            // from the previous province cannot be picked; onCitySelected does the same for
            // regions.
            @Override
            public void onProvinceSelected(int position, CreditAreaBean areaBean) {
                addressDialog.setCities(new ArrayList<>());
                loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_CITY, areaBean.areaId, false);
                addressInfo.provinceId = areaBean.areaId;
                province = areaBean.name;
            }

            @Override
            public void onCitySelected(int position, CreditAreaBean areaBean) {
                addressDialog.setRegions(new ArrayList<>());
                loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_REGION, areaBean.areaId, false);
                addressInfo.cityId = areaBean.areaId;
                city = areaBean.name;
            }

            @Override
            public void onRegionSelected(int position, CreditAreaBean areaBean) {
                addressInfo.disTrictId = areaBean.areaId;
                region = areaBean.name;
                address.setTvLeft(StringUtils.nullToEmpty(province) + " "
                        + StringUtils.nullToEmpty(city) + " "
                        + StringUtils.nullToEmpty(region));
            }
        });

        addrDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateWordCount();
            }
        });
    }

    void updateWordCount() {
        if (addrDetail.getText() != null) {
            String text = addrDetail.getText().toString();
            // Only shows the count, e.g. 12 characters gives "12/50"; it does not cut the text.
            wordsNum.setText(text.length() + "/50");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initAddressData, which reads them.
        ButterKnife.bind(this);
        initAddressData();
    }

    /**
     * Makes the address view tappable again and drops any prefilled ids not yet applied, so later
     * list loads no longer select anything automatically.
     */
    void resetAddressSelection() {
        address.setEnabled(true);
        pendingProvinceId = null;
        pendingCityId = null;
        pendingRegionId = null;
    }

    private void submit() {
        // 0 means no problem; resource ids are positive, so any tip that is set stops the save.
        // Checks run in order and only the first failure is shown: name, phone format, all three
        // area ids, then the detail text. The postal code is not checked.
        int tipId = 0;
        String deliveryPhoneText = deliveryPhone.getText().toString();
        if (!isFilled(deliveryName)) {
            tipId = R.string.addr_input_name;
        } else if (TextUtils.isEmpty(deliveryPhoneText) || !StringUtils2.isPhoneNumber(deliveryPhoneText)) {
            tipId = R.string.phone_illegal;
        } else if (TextUtils.isEmpty(addressInfo.provinceId)
                || TextUtils.isEmpty(addressInfo.cityId)
                || TextUtils.isEmpty(addressInfo.disTrictId)) {
            tipId = R.string.please_select_region;
        } else if (!isFilled(addrDetail)) {
            tipId = R.string.input_detail;
        }
        if (tipId > 0) {
            showToast(tipId);
            return;
        }

        addressInfo.consignee = deliveryName.getText().toString();
        addressInfo.consigneeMobile = deliveryPhoneText;
        addressInfo.address = addrDetail.getText().toString();
        addressInfo.postCode = postalcode.getText().toString();

        // New mode sends a null id, so saveAddress adds a record; edit mode sends the id from the
        // passed-in address.
        saveAddress(addressType == ADDRESS_TYPE.ADDRESS_NEW ? null : addressInfo.id, addressInfo);
    }

    @OnClick({R.id.address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address:
                // If provinces are already loaded, the dialog is just shown; otherwise they are
                // fetched with forceShow so that it opens when they arrive.
                if (addressDialog.hasProvinces()) {
                    if (!addressDialog.isShowing()) {
                        addressDialog.show();
                    }
                } else {
                    loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, null, true);
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }
}
