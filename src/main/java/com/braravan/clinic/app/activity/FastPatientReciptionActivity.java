/*
 * Collects a walk-in patient's name, mobile, gender, age and living address, then registers and
 * accepts the patient in one server call and opens the reception screen. The address comes from a
 * three-level picker: loadAddressList fetches provinces at start, and each pick in the dialog's
 * listener clears the next level and requests it, keeping the chosen codes in addressInfo. Picking
 * an existing patient (request code 1) fills the form through fillPatientInfo, which queues
 * province, city and county codes that are applied as each level's list is present. Text watchers
 * keep year, month and day in step with the age fields. On save, validateInput checks the form and
 * saveRecord turns the age into a birth date for the request.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.bean.PatientAddressBean;
import com.braravan.clinic.app.bean.PatientAddressInfo;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientInRecordBean;
import com.braravan.clinic.app.bean.ReceptionSetBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.event.PatientListRefreshEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.braravan.clinic.app.widget.ItemView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 快速接诊页面
 */

public class FastPatientReciptionActivity extends BraraVanBaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.itv_address)
    ItemView itvAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_choose_patient)
    RelativeLayout rlChoosePatient;
    @BindView(R.id.addr_detail)
    EditText addrDetail;
    @BindView(R.id.words_num)
    TextView wordsNum;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.et_month)
    EditText etMonth;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_day)
    EditText etDay;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    /**
     * Built only after a successful registration and handed to the reception screen.
     */
    private PatientInRecordBean patientRecord;
    /**
     * Created in initViews; it holds the three level lists, and the load callbacks and
     * fillPatientInfo read and fill it.
     */
    AddressChooseDialog addressDialog;
    /**
     * The address codes chosen so far. The query filters in loadAddressList and the payload in
     * saveRecord both read it, and it is created lazily wherever it is first needed.
     */
    PatientAddressInfo addressInfo;
    /**
     * These codes are waiting to be preselected. Each one is consumed when its level's list loads
     * in loadAddressList's callback, and the province and city codes are reset to null after use.
     */
    String provinceCode = null;
    String cityCode = null;
    String countyCode = null;
    String provinceName;//省份名称
    String cityName;//城市名称
    String countyName;//县城名称
    private int genderCode = 1;//性别 1男，2女，3保密 默认为男
    /**
     * Set only when an existing patient is chosen; saveRecord sends it only when non-empty, so a
     * new walk-in goes out without it.
     */
    private String empiId;
    /**
     * Written by the age field watchers and by fillPatientInfo; 0 means the part was not given.
     */
    private int year =0;//年
    private int month =0;//月
    private int day =0;//日

    /**
     * Used here only for the counter text, such as "12/50".
     */
    private static final int ADDRESS_MAX_LENGTH = 50;

    /**
     * Read once when the activity is created; saveRecord does nothing while it is empty.
     */
    private String userConfigValue = UserSession.getInstance().getClinicId();//当前医疗机构
    /**
     * These settings decide in validateInput whether the phone and the address are required.
     */
    private ReceptionSetBean receptionSet = ReceptionSetBean.getSetBean();

    /**
     * Maps dictionary items to dialog entries in order, with the item code as areaId and the item
     * name as name; an empty input gives an empty list.
     */
    ArrayList<CreditAreaBean> toCreditAreas(ArrayList<PatientAddressBean> addrInfos) {
        ArrayList<CreditAreaBean> creditAreas = new ArrayList<>();
        if (addrInfos.size() == 0) return creditAreas;
        for (PatientAddressBean addrInfo : addrInfos) {
            CreditAreaBean creditArea = new CreditAreaBean();
            creditArea.areaId = addrInfo.dictItemCode;
            creditArea.name = addrInfo.dictItemName;
            creditAreas.add(creditArea);
        }
        return creditAreas;
    }

    /**
     * parent is the level sent to the server ("1" provinces, "2" cities, "3" counties); the parent
     * filters come from the province and city chosen so far.
     */
    final void loadAddressList(final AddressChooseDialog.ADDR_TYPE addrType, String parent, final boolean showDialog) {
        // The filters below read addressInfo, so it must exist before the first request.
        if (addressInfo == null) {
            addressInfo = new PatientAddressInfo();
        }
        // The current province and city codes go out as filters, each passed through
        // StringUtils2.toQueryParam; a city request made after a province pick carries that
        // province's code and the city code cleared by the pick.
        ClinicApiRequests.queryAddressDict(parent, StringUtils2.toQueryParam(addressInfo.livingAddressProvince),
                StringUtils2.toQueryParam(addressInfo.livingAddressCity))
                .enqueue(new ResponseCallback<BaseResponse<ArrayList<PatientAddressBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ArrayList<PatientAddressBean>> result) {
                        // A result that arrives after the activity is destroyed, or that has no
                        // list, leaves the dialog untouched.
                        if ((!isDestroyed()) && (result.getResult() != null)) {
                            // True when a queued code matched. Progress then stays up, because the
                            // selection starts the next level's load and that load's callback
                            // hides it.
                            boolean selected = false;
                            if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE) {
                                addressDialog.setProvinces(toCreditAreas(result.getResult()));
                                if (provinceCode != null) {
                                    selected = addressDialog.selectProvinceByAreaId(provinceCode);
                                    // Cleared after one use so that a later province load, such as
                                    // the one from showAddressDialog, does not select it again.
                                    provinceCode = null;
                                }
                                if (!selected) hideProgress();
                                // The dialog opens only when the caller asked for it and it is not
                                // already showing, so the startup load stays silent.
                                if ((!addressDialog.isShowing()) && (showDialog)) addressDialog.show();
                                // Province and city results return here and skip
                                // refreshAddressView.
                                return;
                            }
                            if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_CITY) {
                                addressDialog.setCities(toCreditAreas(result.getResult()));
                                if (cityCode != null) {
                                    selected = addressDialog.selectCityByAreaId(cityCode);
                                    cityCode = null;
                                }
                                if (!selected) {
                                    hideProgress();
                                }
                                return;
                            }
                            // County is the last level, so progress is hidden no matter whether a
                            // code is queued.
                            hideProgress();
                            addressDialog.setRegions(toCreditAreas(result.getResult()));
                            // With no queued county the method ends here, without
                            // refreshAddressView.
                            if (countyCode == null) return;
                            addressDialog.selectRegionByAreaId(countyCode, showDialog);
                        }
                        // Reached after a county preselection, or when the result was skipped
                        // above.
                        refreshAddressView();
                    }

                    @Override
                    protected void onError(String errTitle, String errMsg, boolean isSys) {
                        // A failed load hides progress and shows the server's message. It does not
                        // retry; showAddressDialog asks for provinces again when none are loaded.
                        hideProgress();
                        showToast(errMsg);
                    }

                    @Override
                    public boolean shouldShowLoading() {
                        // Turns off the callback's own loading indicator; this screen calls
                        // hideProgress itself.
                        return false;
                    }
                });
    }

    /**
     * Copies a chosen patient into the form. The name is locked, and the mobile stays editable
     * only when the patient has none.
     */
    private void fillPatientInfo(PatientBean bean) {
        empiId = bean.getEmpiId();
        etName.setText(bean.getName());
        etMobile.setText(bean.getMobile());
        // TYPE_NULL stops the keyboard from editing the field.
        etName.setInputType(InputType.TYPE_NULL);
        etMobile.setInputType(TextUtils.isEmpty(bean.getMobile()) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_NULL);

        // The full address ends with the village text, so cutting off the village's length leaves
        // the region part. For example, "A B C Street 5" with village "Street 5" gives "A B C ".
        int villageLength = StringUtils.isBlank(bean.livingAddressVillage) ? 0 : bean.livingAddressVillage.length();
        if (bean.livingAddressCountryside != null) {
            itvAddress.setTvRight(bean.livingAddressCountryside.substring(0, bean.livingAddressCountryside.length() - villageLength));
        } else {
            itvAddress.setTvRight("");
        }
        addrDetail.setText(bean.livingAddressVillage);
        // Queued codes, used by loadAddressList when each level arrives or by the check at the end
        // of this method.
        provinceCode = bean.livingAddressProvince;
        cityCode = bean.livingAddressCity;
        countyCode = bean.livingAddressCounty;

        // The three parts are read as year, month and day.
        int[] ymdArr = DateUtils.splitBirthDate(bean.getPatientBirthDate());
        year = ymdArr[0];
        month = ymdArr[1];
        day = ymdArr[2];

        // Setting these texts fires the watchers from onCreate, which re-parse the parts and call
        // updateAgeRows. The row rules below run afterwards and so decide the final visibility:
        // all zeros hides both rows, where updateAgeRows would show them, and a negative year
        // changes neither row.
        etYear.setText(year+"");
        etMonth.setText(month+"");
        etDay.setText(day+"");
        if (year == 0){//具体年龄未知
            if (month >0 || day >0){//具体月龄存在
                llMonth.setVisibility(View.VISIBLE);
                llDay.setVisibility(View.VISIBLE);
            }else{//具体年、月、日都不存在
                llMonth.setVisibility(View.GONE);
                llDay.setVisibility(View.GONE);
            }
        }else if (year >0){//年存在，日不可填
            llDay.setVisibility(View.GONE);
            if (year <=4){//四岁及以下显示月
                llMonth.setVisibility(View.VISIBLE);
            }else{//大于四岁不显示月
                llMonth.setVisibility(View.GONE);
            }
        }

        // Sex code 0 is shown as undisclosed (3). Any other code is kept as it is, and codes other
        // than 1 and 2 get the undisclosed label with no icon.
        if(bean.getSexCode()==0){
            genderCode = 3;
        }else genderCode = bean.getSexCode();
        if (genderCode == 1) {
            tvGender.setText(R.string.male);
            tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        } else if (genderCode == 2) {
            tvGender.setText(R.string.female);
            tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
        } else {
            tvGender.setText(R.string.gender_secret);
            tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The patient's codes go into addressInfo, so the next level's query filters by them and
        // save sends them even if the dialog is never opened.
        if (addressInfo == null) {
            addressInfo = new PatientAddressInfo();
        }
        addressInfo.livingAddressCounty = bean.livingAddressCounty;
        addressInfo.livingAddressCity = bean.livingAddressCity;
        addressInfo.livingAddressProvince = bean.livingAddressProvince;
        addressInfo.livingAddressVillage = bean.livingAddressVillage;
        addressInfo.livingAddressCountryside = bean.livingAddressCountryside;
        // When provinces are already loaded, the province is preselected now; otherwise
        // loadAddressList uses provinceCode when the list arrives. With no match, the city and
        // county codes are dropped so they cannot be applied under a different province.
        if (addressDialog.hasProvinces()) {
            boolean selected = provinceCode != null && addressDialog.selectProvinceByAreaId(provinceCode);
            provinceCode = null;
            if (!selected) {
                cityCode = null;
                countyCode = null;
            }
        }
    }

    private void initPatientInfo() {

    }

    /**
     * A new walk-in starts as male with no age, so the month and day rows stay hidden.
     */
    private void initDefaults() {
        genderCode = 1;
        tvGender.setText(R.string.male);
        tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        llMonth.setVisibility(View.GONE);
        llDay.setVisibility(View.GONE);
        // The counter starts at "0/50" to match the empty detail field.
        wordsNum.setText("0/" + ADDRESS_MAX_LENGTH);
    }

    /**
     * The month row shows for ages up to four, the day row only when no year is given.
     */
    void updateAgeRows() {
        // For example, year 3 shows the month row and hides the day row, year 10 hides both, and 0
        // shows both.
        if (year == 0) {
            llMonth.setVisibility(View.VISIBLE);
            llDay.setVisibility(View.VISIBLE);
        } else {
            llDay.setVisibility(View.GONE);
            llMonth.setVisibility(year <= 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty or non-numeric text counts as 0. For example, " 7 " gives 7 and "12a" gives 0, while
     * "-3" still parses as -3.
     */
    private static int parseAgePart(CharSequence s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_patient_reception;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.fast_patient_reception);
        // Resets the gender and the age rows before any patient is chosen.
        initDefaults();
        addressDialog = new AddressChooseDialog(this, true);
        // The listener is set before the first load, so any preselection made while lists load
        // goes through it.
        addressDialog.setAddressListener(new AddressChooseDialog.AddressSelectListener() {
            // Each pick clears the next level's list and requests it, so stale children never
            // show under a new parent.
            @Override
            public void onCitySelected(int index, CreditAreaBean model) {
                addressDialog.setRegions(new ArrayList());
                addressInfo.livingAddressCity = model.areaId;
                addressInfo.livingAddressCounty = null;
                countyName = null;
                // The address label stays blank until a county is picked, so a half-finished
                // choice shows nothing.
                itvAddress.setTvRight("");
                cityName = model.name;
                // "3" asks the server for the counties under the chosen city.
                loadAddressList(AddressChooseDialog.ADDR_TYPE.ADDR_REGION, "3", false);
            }

            @Override
            public void onProvinceSelected(int index, CreditAreaBean model) {
                addressDialog.setCities(new ArrayList());
                // The city and county are reset so old codes are not kept with a new province.
                addressInfo.livingAddressProvince = model.areaId;
                addressInfo.livingAddressCity = null;
                addressInfo.livingAddressCounty = null;
                cityName = null;
                countyName = null;
                itvAddress.setTvRight("");
                provinceName = model.name;
                // "2" asks the server for the cities under the chosen province.
                loadAddressList(AddressChooseDialog.ADDR_TYPE.ADDR_CITY, "2", false);
            }

            @Override
            public void onRegionSelected(int index, CreditAreaBean model) {
                addressInfo.livingAddressCounty = model.areaId;
                countyName = model.name;
                // The label joins province, city and county names with spaces, and missing names
                // become blank.
                itvAddress.setTvRight(StringUtils.nullToEmpty(provinceName) + " " + StringUtils.nullToEmpty(cityName) + " " + StringUtils.nullToEmpty(countyName));
            }
        });
        // Provinces load at startup without opening the dialog, so the first tap on the address
        // row can open it at once.
        loadAddressList(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, "1", false);
        refreshAddressView();
    }

    /**
     * The address listener set in initViews writes into addressInfo directly, so it must be non-null before any
     * selection.
     */
    void refreshAddressView() {
        if (addressInfo == null) {
            addressInfo = new PatientAddressInfo();
        }
        // Clearing focus takes the cursor out of the mobile field. Setting focusable-in-touch-mode
        // afterwards makes it focusable again, so a tap can still edit it.
        etMobile.clearFocus();
        etMobile.setFocusable(false);
        etMobile.setFocusableInTouchMode(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the patient chooser started from onViewClicked.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The chooser hands back its selection as a list; the first patient is taken.
            List<PatientBean> chosen = (List<PatientBean>) data.getSerializableExtra("intent_choose_patients");
            if (chosen != null && chosen.size() > 0) {
                fillPatientInfo(chosen.get(0));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The day and month watchers only store the parsed value; only the year also changes which
        // rows show.
        etDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                day = parseAgePart(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        etMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                month = parseAgePart(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        etYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                year = parseAgePart(s);
                // A year change can hide or show the month and day rows at once.
                updateAgeRows();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        // 详细地址字数
        addrDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, spaces included; 12 characters show "12/50".
                wordsNum.setText(s.length() + "/" + ADDRESS_MAX_LENGTH);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Name, then mobile and address as the reception settings require them, then an age. Only the
     * first failure is shown.
     */
    private boolean validateInput() {
        int msg = 0;
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            msg = R.string.patient_name_required;
        } else if (receptionSet.patientPhone && etMobile.getText().toString().trim().length() != 11) {
            msg = R.string.patient_phone_required;
        } else if (receptionSet.patientAddress && TextUtils.isEmpty(addressInfo.livingAddressCounty)) {
            msg = R.string.patient_address_required;
        } else if (year == 0 && month == 0 && day == 0) {
            msg = R.string.patient_age_required;
        } else {
            return true;
        }
        showToast(msg);
        return false;
    }

    /**
     * 快速接诊：登记患者并直接接诊，成功后进入接诊页
     */
    private void saveRecord() {
        // Without a clinic id the tap does nothing and shows no message.
        if (TextUtils.isEmpty(userConfigValue)) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("clinicId", userConfigValue);
            if (!TextUtils.isEmpty(empiId)) {
                json.put("empiId", empiId);
            }
            json.put("patientName", etName.getText().toString().trim());
            json.put("mobilePhoneNumber", etMobile.getText().toString().trim());
            // The birth date is today minus the age parts, taken as years, then months, then days.
            // An age of 2 years and 3 months gives the date 2 years and then 3 months back, with
            // Calendar adjusting for month lengths.
            Calendar birth = Calendar.getInstance();
            birth.add(Calendar.YEAR, -year);
            birth.add(Calendar.MONTH, -month);
            birth.add(Calendar.DAY_OF_MONTH, -day);
            json.put("patientBirthDate", DateUtils.formatDate(birth.getTimeInMillis()));
            json.put("patientGender", String.valueOf(genderCode));
            // The detail text is stored in addressInfo here, so the same object passed to the
            // reception screen carries it.
            addressInfo.livingAddressVillage = addrDetail.getText().toString().trim();
            json.put("livingAddressProvince", StringUtils2.nullToEmpty(addressInfo.livingAddressProvince));
            json.put("livingAddressCity", StringUtils2.nullToEmpty(addressInfo.livingAddressCity));
            json.put("livingAddressCounty", StringUtils2.nullToEmpty(addressInfo.livingAddressCounty));
            json.put("livingAddressVillage", StringUtils2.nullToEmpty(addressInfo.livingAddressVillage));
            // The full address is the shown region label plus the detail text, the same form that
            // fillPatientInfo splits back apart.
            json.put("livingAddressCountryside", StringUtils.nullToEmpty(itvAddress.getTvRight()) + StringUtils2.nullToEmpty(addressInfo.livingAddressVillage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress();
        // Today's date is sent with the clinic id and the JSON body.
        ClinicApiRequests.fastAcceptRegister(userConfigValue, DateUtils.formatDate(System.currentTimeMillis()), json.toString())
                .enqueue(new ResponseCallback<FastAcceptResponse>() {
                    @Override
                    protected void onError(String errTitle, String errMsg, boolean isSys) {
                        hideProgress();
                        showToast(errMsg);
                    }

                    @Override
                    protected void onSuccess(FastAcceptResponse result) {
                        hideProgress();
                        FastAcceptResponse.FastAcceptResult accepted = result.getResult();
                        // With no result, progress is hidden and the form stays open.
                        if (accepted == null) {
                            return;
                        }
                        // The walk-in is now being treated: the queue reloads and his reception opens.
                        patientRecord = new PatientInRecordBean();
                        patientRecord.EMPI_ID = accepted.empiId;
                        patientRecord.ACOGRAPHY_ID = accepted.acographyId;
                        patientRecord.TRIAGE_ID = accepted.triageId;
                        patientRecord.CLINIC_ID = userConfigValue;
                        // These values are read back from the JSON that was sent, so the record
                        // matches the request.
                        patientRecord.PATIENT_NAME = json.optString("patientName");
                        patientRecord.MOBILE_NUMBER = json.optString("mobilePhoneNumber");
                        patientRecord.PATIENT_SEX = String.valueOf(genderCode);
                        patientRecord.PATIENT_BIRTH_DATE = json.optString("patientBirthDate");
                        patientRecord.TREATMENT_STATE = "1";
                        patientRecord.addressBean = addressInfo;
                        // The refresh event is posted before the reception screen opens.
                        EventBusUtil.post(new PatientListRefreshEvent(true));
                        PatientReceptionActivity.start(FastPatientReciptionActivity.this, patientRecord, 1);
                        // Closing the form keeps Back from returning to an already submitted
                        // entry.
                        finish();
                    }
                });
    }

    private void showAddressDialog() {
        // The provinces are asked for again when the first load brought none.
        if (!addressDialog.hasProvinces()) {
            // true makes loadAddressList open the dialog once the provinces arrive.
            loadAddressList(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, "1", true);
        } else {
            addressDialog.show();
        }
    }

    @OnClick({R.id.fl_gender, R.id.itv_address, R.id.tv_save,R.id.rl_choose_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_gender:
                // A tap toggles only between male and female; an undisclosed gender from a chosen
                // patient becomes male on the first tap.
                if (genderCode == 1) {
                    genderCode = 2;
                    tvGender.setText("\u5973");
                    tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
                } else {
                    genderCode = 1;
                    tvGender.setText("\u7537");
                    tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
                }
                break;
            case R.id.itv_address:
                showAddressDialog();
                break;
            case R.id.rl_choose_patient:
                // The result comes back through onActivityResult under request code 1.
                ActivityNavigator.navigateForResult(FastPatientReciptionActivity.this, NewAppointGetPatientActivity.class, 1);
                break;
            case R.id.tv_save:
                // Nothing is sent unless every check passes; validateInput shows the first failure
                // itself.
                if (validateInput()) {
                    saveRecord();
                }
                break;
        }
    }
}
