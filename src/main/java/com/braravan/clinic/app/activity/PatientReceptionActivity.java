/*
 * Runs one patient visit. It shows the patient from the PatientInRecordBean passed to start, loads
 * the visit's medical record through MedicalRecordPresenter, and hosts in rl_container one of the
 * western, Chinese or dental record fragments, or the prescription or treatment fragment. The
 * presenter answers through the MedicalRecordView methods. showRecordInfo stores the three info
 * objects and rebuilds the western fragment. Save and end both gather each fragment's input and
 * images into saveRecordWithImages. After an end with no failed images, showRecordIndex calls
 * finishTreatment to change the visit status. The recordBean check in onCreate passes only if the
 * base class has already run initViews, which reads the extras, inside super.onCreate.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.bean.ChineseMedicalInfo;
import com.braravan.clinic.app.bean.MouthMedicalInfo;
import com.braravan.clinic.app.bean.PatientInRecordBean;
import com.braravan.clinic.app.bean.WestMedicalInfo;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PatientListRefreshEvent;
import com.braravan.clinic.app.event.ReceptionSetEvent;
import com.braravan.clinic.app.fragment.DiagnosisTreatFragment;
import com.braravan.clinic.app.fragment.PatientReceptionMedicalFragment;
import com.braravan.clinic.app.fragment.RecipeHomeFragmentNew;
import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.presenter.MedicalRecordPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.popwindow.MedicalRecordTypePopWindow;
import com.braravan.clinic.app.view2.MedicalRecordView;
import com.braravan.clinic.app.widget.ItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.ThreadMode;

public class PatientReceptionActivity extends BraraVanFragmentActivity implements MedicalRecordView {


    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.itv_mobile)
    ItemView itvMobile;
    @BindView(R.id.itv_address)
    ItemView itvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.btn_end)
    TextView btnEnd;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * The Chinese and dental fragments are created lazily on their first popup selection. The
     * western one is also replaced by a new instance on each switchFragment(boolean).
     */
    PatientReceptionMedicalFragment westMedicalFragment;
    PatientReceptionMedicalFragment chineseMedicalFragment;
    PatientReceptionMedicalFragment mouthMedicalFragment;
    /* 处方: the visit's prescriptions, shown in rl_container in place of the medical record */
    RecipeHomeFragmentNew recipeFragment;
    /* 处置: the visit's treatment items, shown in rl_container like the prescriptions */
    DiagnosisTreatFragment treatFragment;
    MedicalRecordTypePopWindow typePopWindow;
    MedicalRecordTypePopWindow.MedicalTypeAdapter typeAdapter;
    /**
     * initData fills this list as 西医, 中医, 口腔. That order matches the newInstance type numbers 0, 1
     * and 2 and the popup positions.
     */
    List<String> typeNames = new ArrayList<>(3);
    /**
     * Taken from recordBean in onCreate, then overwritten by the loaded record in showRecordInfo.
     * showFastAccept can also replace patientId.
     */
    String recordId;
    String patientId;
    /**
     * These stay null until a record loads or collectMedicalInfo reads a fragment. They are given
     * to fragments when created and sent on every save.
     */
    ChineseMedicalInfo chineseInfo = null;
    WestMedicalInfo westInfo = null;
    MouthMedicalInfo mouthInfo = null;
    private MedicalRecordPresenter presenter;

    /* 接诊页面来源 */
    private int receptionType;
    private String recordNo;
    private PatientInRecordBean recordBean;
    private String clinicId = UserSession.getInstance().getClinicId();
    private String userCasUuid = UserSession.getInstance().getLoginInfo().casUuid;

    /*病例图片*/
    private List<PatientReceptionMedicalFragment.MedicalImageItem> medicalImages = new ArrayList<>(20);

    /**
     * Without a recordBean the bundle stays empty, so receptionType reads -1 and onCreate loads no
     * record.
     */
    public static void start(Activity context, PatientInRecordBean recordBean, int receptionType) {
        Bundle bundle = new Bundle();
        if (null != recordBean) {
            bundle.putSerializable("intent_extra_data", recordBean);
            bundle.putInt("intent_extra_integer", receptionType);
        }
        ActivityNavigator.start(context, PatientReceptionActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_reception;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the recordBean check, because loading the record needs it.
        presenter = new MedicalRecordPresenter(this);
        // 接诊患者：显示患者信息并加载本次就诊的病历
        if (null != recordBean) {
            recordId = recordBean.ACOGRAPHY_ID;
            patientId = recordBean.EMPI_ID;
            // No address is passed, so the address row shows an empty value.
            showPatientInfo(recordBean.PATIENT_NAME, recordBean.getPatientSex(), recordBean.AGE, recordBean.MOBILE_NUMBER,
                    "", recordBean.ACOGRAPHY_SERIAL_NO);
            presenter.loadMedicalRecordInfo(clinicId, patientId, recordId);
        }
    }

    /**
     * Rebuilds the western fragment in non-edit mode whenever a ReceptionSetEvent is posted.
     * POSTING runs it on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReceptionSetEvent event) {
        switchFragment(false);
    }

    @Override
    protected void initViews() {
        // initData must run first, because the popup adapter and typeNames.get(0) both need the
        // filled type list.
        initData();

        initTypePopWindow();

        initFragment();

        /* 配置问诊-西医 */
        tvType.setText("问诊-" + typeNames.get(0));

        // Address row handler. A click performs no action.
        itvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        TextView tvRecipe = findViewById(R.id.tv_recipe);
        tvRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecipeFragment();
            }
        });

        TextView tvTreat = findViewById(R.id.tv_treat);
        tvTreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTreatFragment();
            }
        });
    }

    /**
     * Click listener that takes no action. It was split out as javac's $1; nothing in this class
     * shows where it was set, so it is not registered.
     */
    private static class NoActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    /* 处置: created once, so added items stay while switching */
    private void showTreatFragment() {
        if (null == treatFragment) {
            treatFragment = new DiagnosisTreatFragment();
        }
        switchFragment(R.id.rl_container, treatFragment);
    }

    /* 处方: created once; the type popup switches back to a medical-record fragment */
    private void showRecipeFragment() {
        if (null == recipeFragment) {
            recipeFragment = new RecipeHomeFragmentNew();
        }
        switchFragment(R.id.rl_container, recipeFragment);
    }

    /**
     * recordNumber is only stored in recordNo and is not written to any view.
     */
    private void showPatientInfo(String name, String gender, String age, String mobile, String address,
                                 String recordNumber) {
        tvName.setText(name);
        tvGender.setText(gender);
        tvAge.setText(age);
        itvMobile.setTvRight(mobile);
        itvAddress.setTvRight(address);
        recordNo = recordNumber;
    }

    private void initData() {
        recordBean = (PatientInRecordBean) IntentUtils.getSerializableExtra(this, "intent_extra_data");
        // -1 when the activity was started without a recordBean.
        receptionType = IntentUtils.getIntExtra(this, "intent_extra_integer", -1);

        typeNames.add("西医");
        typeNames.add("中医");
        typeNames.add("口腔");
    }

    /* 首次使用时创建病历类型弹窗 */
    private void initTypePopWindow() {
        // onViewClicked calls this on every tap of the type row, so the early return keeps a
        // single popup and adapter.
        if (null != typePopWindow) {
            return;
        }

        typeAdapter = new MedicalRecordTypePopWindow.MedicalTypeAdapter(this, typeNames);
        typePopWindow = new MedicalRecordTypePopWindow(this, typeAdapter);
        // Type popup handler. The clicked position indexes typeNames, so popup item order must
        // match that list.
        typePopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is set before switching so the popup highlights the tapped row the
                // next time it opens.
                typeAdapter.setSelectedPosition(i);
                switch (typeNames.get(i)) {
                    case "西医":
                        if (null == westMedicalFragment) {
                            // Each fragment is built with the info held when it is first opened.
                            // Later loads rebuild only the western fragment, through
                            // switchFragment(boolean).
                            westMedicalFragment = PatientReceptionMedicalFragment.newInstance(0, recordId, patientId, westInfo);
                        }
                        switchFragment(R.id.rl_container, westMedicalFragment);
                        break;
                    case "中医":
                        if (null == chineseMedicalFragment) {
                            chineseMedicalFragment = PatientReceptionMedicalFragment.newInstance(1, recordId, patientId, chineseInfo);
                        }
                        switchFragment(R.id.rl_container, chineseMedicalFragment);
                        break;
                    case "口腔":
                        if (null == mouthMedicalFragment) {
                            mouthMedicalFragment = PatientReceptionMedicalFragment.newInstance(2, recordId, patientId, mouthInfo);
                        }
                        switchFragment(R.id.rl_container, mouthMedicalFragment);
                        break;
                }
                tvType.setText("问诊-" + typeNames.get(i));
                typePopWindow.dismiss();
            }
        });
        typePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including a tap outside the popup, so the arrow always
                // returns to the collapsed image.
                ivExpand.setImageResource(R.drawable.expand);

            }
        });
    }

    private void initFragment() {
        switchFragment(false);
    }

    /**
     * Dialog button handler that only dismisses the dialog it is given and leaves the activity
     * unchanged. Javac's $3 and $4 were both this handler; nothing in this class shows a dialog,
     * so it is not registered.
     */
    private static class DismissButtonListener implements CommonDialog.ButtonClickListener {
        @Override
        public void onClick(CommonDialog dialog) {
            dialog.dismiss();

        }
    }

    /**
     * Save and end differ only in isSubmitted, which showRecordIndex reads to decide whether to
     * finish the treatment.
     */
    private void saveMedicalRecord() {
        showProgress(R.string.common_is_doing_request);
        isSubmitted = false;
        collectMedicalInfo();
        presenter.saveRecordWithImages(clinicId, userCasUuid, westInfo, chineseInfo, mouthInfo, collectMedicalImages());
    }

    private void endReception() {
        showProgress(R.string.common_is_doing_request);
        isSubmitted = true;
        collectMedicalInfo();
        presenter.saveRecordWithImages(clinicId, userCasUuid, westInfo, chineseInfo, mouthInfo, collectMedicalImages());
    }

    /**
     * Takes what was typed in every medical-record fragment created so far.
     */
    private void collectMedicalInfo() {
        // A fragment with no view, for example one not yet shown, is skipped, so its info field
        // keeps the last loaded or collected value.
        if (null != westMedicalFragment && westMedicalFragment.getView() != null) {
            westInfo = westMedicalFragment.buildWestInfo();
        }
        if (null != chineseMedicalFragment && chineseMedicalFragment.getView() != null) {
            chineseInfo = chineseMedicalFragment.buildChineseInfo();
        }
        if (null != mouthMedicalFragment && mouthMedicalFragment.getView() != null) {
            mouthInfo = mouthMedicalFragment.buildMouthInfo();
        }
    }

    /**
     * 结束接诊：就诊状态由治疗中改为已完成（"12"）
     */
    private void finishTreatment() {
        // recordBean is non-null here, because showRecordIndex checks it before calling.
        // departmentId is left out when empty, and a JSONException is only printed, after which
        // the partly built object is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("empiId", recordBean.EMPI_ID);
            object.put("triageId", recordBean.TRIAGE_ID);
            object.put("treatmentState", recordBean.TREATMENT_STATE);
            object.put("treatmentType", recordBean.VISIT_TYPE);
            object.put("acographyId", recordId);
            if (!TextUtils.isEmpty(recordBean.DEPARTMENT_ID)) {
                object.put("departmentId", recordBean.DEPARTMENT_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress(R.string.common_is_doing_request);
        presenter.changeTreatmentStatus(clinicId, userCasUuid, "12", object.toString());
    }

    private void resetExpandArrow() {
        ivExpand.setImageResource(R.drawable.expand);
    }

    /**
     * Joins the images of the western, Chinese and dental fragments in that order. For example, 2
     * western and 1 dental image give 3 items. The same list instance is returned on every call.
     */
    private List<PatientReceptionMedicalFragment.MedicalImageItem> collectMedicalImages() {
        if (medicalImages.size() > 0) {
            medicalImages.clear();
        }

        if (null != westMedicalFragment && null != westMedicalFragment.getMedicalImages()
                && westMedicalFragment.getMedicalImages().size() > 0) {
            medicalImages.addAll(westMedicalFragment.getMedicalImages());
        }
        if (null != chineseMedicalFragment && null != chineseMedicalFragment.getMedicalImages()
                && chineseMedicalFragment.getMedicalImages().size() > 0) {
            medicalImages.addAll(chineseMedicalFragment.getMedicalImages());
        }
        if (null != mouthMedicalFragment && null != mouthMedicalFragment.getMedicalImages()
                && mouthMedicalFragment.getMedicalImages().size() > 0) {
            medicalImages.addAll(mouthMedicalFragment.getMedicalImages());
        }

        return medicalImages;
    }

    /**
     * Set to true only by endReception and to false by saveMedicalRecord. It is read when the save
     * result arrives.
     */
    private boolean isSubmitted = false;

    @Override
    public void showRecordIndex(int index) {
        // index is the number of images that failed to upload.
        hideProgress();
        // The patient list is refreshed after every save result, even when some images failed.
        EventBusUtil.post(new PatientListRefreshEvent(true));
        // Example: ending with 0 failed images goes straight to finishTreatment with no toast.
        // Saving with 2 failed images shows a toast starting with "2" and keeps the screen open.
        if (isSubmitted && null != recordBean && index <= 0) {
            finishTreatment();
            return;
        }
        showToast(index > 0 ? index + "张图片上传失败，请重新上传！" : "保存病历成功");
    }

    @Override
    public void showRecordInfo(MedicalRecordInfoResponse.MedicalRecordInfoResult result) {
        hideProgress();

        if (null != result) {
            patientId = result.patientId;
            recordId = result.oid;
            westInfo = result.westMedicalMedical;
            chineseInfo = result.cnMedical;
            mouthInfo = result.medicalInfoMouth;
            // The medical-record fragment is rebuilt with the loaded record.
            switchFragment(false);
            // The rebuilt fragment is the western one, so the popup selection and the title are
            // reset to the first type to match it.
            typeAdapter.setSelectedPosition(0);
            tvType.setText("问诊-" + typeNames.get(0));
        }
    }

    @Override
    public void showFastAccept(FastAcceptResponse.FastAcceptResult result, String msg) {
        hideProgress();

        if (null != result) {
            // Only the patient id is taken from this result. The record id and record info stay
            // unchanged.
            patientId = result.empiId;
        }
    }

    @Override
    public void onRecordSaved() {
        hideProgress();
        EventBusUtil.post(new PatientListRefreshEvent(true));
        // Closes the screen after asking the patient list to refresh.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open type popup first, and resets the arrow, before leaving the screen.
        if (null != typePopWindow && typePopWindow.isShowing()) {
            ivExpand.setImageResource(R.drawable.expand);
            typePopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Always builds a new western fragment from the current recordId, patientId and westInfo and
     * stores it in the field, so collectMedicalInfo and collectMedicalImages then read this new
     * instance.
     */
    private void switchFragment(boolean isEdit) {
        westMedicalFragment = PatientReceptionMedicalFragment
                .newInstance(0, recordId, patientId, westInfo);

        westMedicalFragment.setEdit(isEdit);

        switchFragment(R.id.rl_container, westMedicalFragment);
    }

    @OnClick({R.id.rl_type, R.id.btn_end, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                initTypePopWindow();
                // Toggles the popup and keeps the arrow image in step: the expanded arrow while
                // showing, the collapsed one once dismissed.
                if (!typePopWindow.isShowing()) {
                    ivExpand.setImageResource(R.drawable.expand_arrow);
                    // The x offset of 20 is converted from dp to pixels, while the y offset of -10
                    // is passed as raw pixels.
                    typePopWindow.showAsDropDown(rlType, StringUtils2.dp2px(20.0F), -10);
                } else {
                    ivExpand.setImageResource(R.drawable.expand);
                    typePopWindow.dismiss();
                }
                break;
            case R.id.btn_end:
                endReception();
                break;
            case R.id.btn_save:
                saveMedicalRecord();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the current value, which may change once showRecordInfo replaces the loaded record's
     * id.
     */
    public String getRecordId() {
        return recordId;
    }

    public int getReceptionType() {
        return receptionType;
    }

    public String getClinicId() {
        return this.clinicId;
    }

    public String getPatientId() {
        return patientId;
    }
}
