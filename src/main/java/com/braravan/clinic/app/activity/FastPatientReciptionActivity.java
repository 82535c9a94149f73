package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.bean.PatientAddressBean;
import com.braravan.clinic.app.bean.PatientAddressInfo;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientInRecordBean;
import com.braravan.clinic.app.bean.ReceptionSetBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.braravan.clinic.app.widget.ItemView;

import java.util.ArrayList;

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
    private PatientInRecordBean patientRecord;
    AddressChooseDialog addressDialog;
    PatientAddressInfo addressInfo;
    /**
     * These codes are waiting to be preselected. Each one is consumed when its level's list loads
     * in the $7 callback, and the province and city codes are reset to null after use.
     */
    String provinceCode = null;
    String cityCode = null;
    String countyCode = null;
    String provinceName;//省份名称
    String cityName;//城市名称
    String countyName;//县城名称
    /**
     * A patient sex code of 0 is stored as 3. The gender toggle only moves between 1 and 2, so 3
     * is left on the first tap.
     */
    private int genderCode = 1;//性别 1男，2女，3保密 默认为男
    private String empiId;
    /**
     * In these three fields 0 means unknown. A year of 0 is how the form tells "age not known"
     * apart from a real age.
     */
    private int year =0;//年
    private int month =0;//月
    private int day =0;//日

    private String userConfigValue = UserSession.getInstance().getClinicId();//当前医疗机构
    private ReceptionSetBean receptionSet = ReceptionSetBean.getSetBean();

    /**
     * Maps dictItemCode to areaId and dictItemName to name, keeping the order. The result is
     * always a new list and is empty for empty input. A null list throws.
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

    final void loadAddressList(AddressChooseDialog.ADDR_TYPE addrType, String parent, final boolean showDialog) {
    }

    /**
     * Fills the form from a patient picked in the chooser. The name always becomes read-only. The
     * mobile stays editable only when the patient has none.
     */
    private void fillPatientInfo(PatientBean bean) {
        empiId = bean.getEmpiId();
        etName.setText(bean.getName());
        etMobile.setText(bean.getMobile());
        etName.setInputType(InputType.TYPE_NULL);
        etMobile.setInputType(TextUtils.isEmpty(bean.getMobile()) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_NULL);

        // The countryside text is expected to end with the village text, which is cut off for the
        // region label. Example: length 12 with a 4-character village shows the first 8
        // characters. The village must not be longer, or substring throws.
        int villageLength = StringUtils.isBlank(bean.livingAddressVillage) ? 0 : bean.livingAddressVillage.length();
        if (bean.livingAddressCountryside != null) {
            itvAddress.setTvRight(bean.livingAddressCountryside.substring(0, bean.livingAddressCountryside.length() - villageLength));
        } else {
            itvAddress.setTvRight("");
        }
        addrDetail.setText(bean.livingAddressVillage);
        // Stored as pending codes so the next address list load preselects this patient's region.
        provinceCode = bean.livingAddressProvince;
        cityCode = bean.livingAddressCity;
        countyCode = bean.livingAddressCounty;

        // The array is read at indexes 0 to 2 as year, month and day, so it must hold at least
        // three entries.
        int[] ymdArr = DateUtils.splitBirthDate(bean.getPatientBirthDate());
        year = ymdArr[0];
        month = ymdArr[1];
        day = ymdArr[2];

        etYear.setText(year+"");
        etMonth.setText(month+"");
        etDay.setText(day+"");
        // Year 0 shows both month and day only if one of them is set, and hides both otherwise.
        // Years 1 to 4 show month only. Above 4, both are hidden. A negative year leaves the rows
        // as they were.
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

        // Any code other than 1 or 2 is shown as secret.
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

        // The patient's address fields overwrite the ones already held, not merged with them.
        if (addressInfo == null) {
            addressInfo = new PatientAddressInfo();
        }
        addressInfo.livingAddressCounty = bean.livingAddressCounty;
        addressInfo.livingAddressCity = bean.livingAddressCity;
        addressInfo.livingAddressProvince = bean.livingAddressProvince;
        addressInfo.livingAddressVillage = bean.livingAddressVillage;
        addressInfo.livingAddressCountryside = bean.livingAddressCountryside;
    }

    private void initPatientInfo() {

    }

    private void initDefaults() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_patient_reception;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.fast_patient_reception);
        initDefaults();
        addressDialog = new AddressChooseDialog(this, true);
        // The listener is set before the first load, so any preselection made while lists load
        // goes through $6.
        addressDialog.setAddressListener(new FastPatientReciptionActivity$6(this));
        loadAddressList(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, "1", false);
        refreshAddressView();
    }

    /**
     * The $6 listener writes into addressInfo directly, so it must be non-null before any
     * selection.
     */
    void refreshAddressView() {
        if (addressInfo == null) {
            addressInfo = new PatientAddressInfo();
        }
        etMobile.clearFocus();
        etMobile.setFocusable(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the chooser launch in onViewClicked. With RESULT_OK, data is read
        // without a null check.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            PatientBean bean = data.getParcelableExtra("bean");
            fillPatientInfo(bean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses etDay and the other views directly, so super.onCreate must already have bound them.
        etDay.addTextChangedListener(new FastPatientReciptionActivity$1(this));
        etMonth.addTextChangedListener(new FastPatientReciptionActivity$2(this));
        etYear.addTextChangedListener(new FastPatientReciptionActivity$3(this));
    }

    private boolean validateInput() {
        return false;
    }

    private void saveRecord() {


    }

    private void showAddressDialog() {
        addressDialog.show();
    }

    @OnClick({R.id.fl_gender, R.id.itv_address, R.id.tv_save,R.id.rl_choose_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_gender:
                // The literal text set here must match the male/female string resources used in
                // fillPatientInfo.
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
                // The request code must stay 1 to match onActivityResult.
                ActivityNavigator.navigateForResult(FastPatientReciptionActivity.this, NewAppointGetPatientActivity.class, 1);
                break;
            case R.id.tv_save:
                if (validateInput()) {
                    saveRecord();
                }
                break;
        }
    }
}
