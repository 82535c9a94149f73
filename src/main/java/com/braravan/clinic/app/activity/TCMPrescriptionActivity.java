/*
 * Edits one herbal prescription for a visit. It either builds a new one from the herbs just chosen
 * on the add screen or modifies a bean passed in by the caller. initViews reads the extras into
 * the shared prescription bean, then builds the herb and fee tag lists and binds the dose count,
 * advice and per-use amount. Finally it computes grams and prices, and the two subtotals feed
 * updateTotalPrice, so each must be refreshed whenever herbs, doses or fees change. Herb and fee
 * lists come back through event-bus events and days/frequency options through the presenter. Save
 * sends the bean, wrapped in a one-item list as JSON, through that same presenter, and the reply
 * lands in showDoseMessage.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.AdditionalProjectTagAdapter;
import com.braravan.clinic.app.adapter.MedicineTagAdapter;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.bean.HerbsDaysFreBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.presenter.HerbsDaysPresenter;
import com.braravan.clinic.app.view2.HerbalDoseCallback;
import com.braravan.clinic.app.event.AddAdditionalProjectEvent;
import com.braravan.clinic.app.event.AddHerbalMedicineEvent;
import com.braravan.clinic.app.event.ReceptionRefreshEvent;
import com.google.gson.Gson;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.PiecesBottomChooseDialog;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.cloudtab.MultiTagLayout;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One screen object serves as the herb tags' callback, the fee add slot's listener, the
 * days/frequency dialog's listener and the fold listener of the herb layout, so adapters, dialog
 * and presenter all call back into this class.
 */
public class TCMPrescriptionActivity extends BraraVanBaseActivity implements AdditionalProjectTagAdapter.OnAddClickListener,
        HerbalDoseCallback, PiecesBottomChooseDialog.OnItemClickListener, MultiTagLayout.FoldListener {
    /**
     * Values of the "activity_type" extra; readExtras falls back to TYPE_CREATE when the extra is
     * missing.
     */
    public static int TYPE_CREATE = 1;
    public static int TYPE_MODIFY = 2;
    /**
     * Upper bound of the dose count accepted by checkDoseCount.
     */
    public static int MAX_USE_NUM = 100;
    @BindView(R.id.tl_herbal_medicine)
    MultiTagLayout tlHerbalMedicine;
    @BindView(R.id.drugs_price)
    TextView mDurgsPrice;
    @BindView(R.id.tv_doctor_tip)
    TextView tvDoctorTip;
    @BindView(R.id.tv_fold)
    TextView tvFold;
    @BindView(R.id.et_doctor_say)
    EditText etDoctorSay;
    @BindView(R.id.view_add_subtract)
    AddSubtractView addSubtractView;
    @BindView(R.id.sv_all_info)
    ScrollView svAllInfo;
    @BindView(R.id.mtl_add_process)
    TagCloudLayout addProcessView;
    @BindView(R.id.tv_project_total_price_num)
    TextView tvPorjectTotalPrice;
    @BindView(R.id.tv_total_price)
    TextView chufangTotalPrice;
    @BindView(R.id.tv_select_days)
    TextView selectDaysOrFre;
    @BindView(R.id.et_use_num)
    EditText mEditTextUseNum;
    @BindView(R.id.tv_g)
    TextView mTvG;
    @BindView(R.id.tv_ml)
    TextView mTvMl;
    @BindView(R.id.tv_all_g)
    TextView mTvAllG;
    @BindView(R.id.fl_cm_recipe_price)
    FrameLayout flCmRecipePrice;
    /**
     * The bean every editor writes into directly; readExtras always leaves it non-null, so
     * listeners and save can use it without checks.
     */
    HerbalPrescriptionBean prescription;
    /**
     * Reused wrapper: save clears it and adds prescription, so the request body is a JSON array of
     * exactly one prescription.
     */
    List<HerbalPrescriptionBean> prescriptions = new ArrayList<>();
    /**
     * Herbs on screen; every grams and price figure is computed from this list, and save writes it
     * back into the bean.
     */
    List<HerbalMedicineBean> medicines = new ArrayList<>();
    /**
     * Kept as one instance, the one handed to projectAdapter in initProjects; readExtras and the
     * fee event refill it in place rather than reassigning it.
     */
    List<RecipeExtraFeeBean> projects = new ArrayList<>();
    int modeType;
    MedicineTagAdapter medicineAdapter;
    AdditionalProjectTagAdapter projectAdapter;
    /**
     * Subtotals are rebuilt from zero by their update methods; totalPrice is only ever set by
     * updateTotalPrice as drugsPrice plus projectPrice.
     */
    float drugsPrice = 0.0F;
    float projectPrice = 0.0F;
    float totalPrice = 0.0F;
    /**
     * "0" for pieces or "1" for grain (see readExtras); updateHerbalDose picks the add-screen mode
     * from it, and any other value makes a herb tap do nothing.
     */
    public String drugType = "";
    private PiecesBottomChooseDialog piecesDialog;
    private List<HerbsDaysFreBean> daysFreList;
    /**
     * Row index passed by startForResult, -1 when absent; returned unchanged in the RESULT_OK
     * intent.
     */
    private int selectedPosition;
    private int daysFreIndex;
    private String daysText = "";
    private String freText = "";
    String acographyId;
    /**
     * Built with this activity, which implements HerbalDoseCallback; the options it loads and the
     * save outcome arrive in showDaysFrequencies and showDoseMessage.
     */
    HerbsDaysPresenter daysPicker;
    String patientId;
    private String dosageText = "";
    private String tagText = "";
    /**
     * Filled from the session's clinic id and passed as the first argument of saveHerbDrug.
     */
    String doctorId;

    /**
     * Opens the screen for a new prescription; addType 1 or 2 becomes drugType in readExtras. The
     * list is stored as Serializable, so it must be a serializable list such as an ArrayList, or
     * the cast throws ClassCastException.
     */
    public static void start(Activity activity, String acographyId, List<HerbalMedicineBean> list, int addType, int activityType) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_type", activityType);
        bundle.putString("acography_id", acographyId);
        bundle.putInt("add_type", addType);
        bundle.putSerializable("herbal_medicine_bean_list", (Serializable) list);
        ActivityNavigator.startActivity(activity, TCMPrescriptionActivity.class, bundle);
    }

    /**
     * Opens the screen to modify an existing prescription; position comes back in the result
     * intent so the caller can find the row it changed.
     */
    public static void startForResult(Fragment fragment, String acographyId, int activityType, int position,
                                      HerbalPrescriptionBean herbalPrescriptionBean, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_type", activityType);
        bundle.putInt("position", position);
        bundle.putString("acography_id", acographyId);
        bundle.putSerializable("herbal_prescription_bean", herbalPrescriptionBean);
        ActivityNavigator.startActivityForResult(fragment, TCMPrescriptionActivity.class, bundle, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tcm_prescription;
    }

    @Override
    protected void initViews() {
        titleBar.setTopTitle(R.string.title_tcm_prescription);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.save);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        doctorId = UserSession.getInstance().getClinicId();
        daysPicker = new HerbsDaysPresenter(this);
        // readExtras must run before the init and update methods, because they all read
        // prescription, medicines or projects; the adapters must exist before updateProjectPrice
        // and the event handlers touch them.
        readExtras();
        initMedicineTags();
        initProjects();
        initDoseAndAdvice();
        updateProjectPrice();
        updateTotalGrams();
        updateDrugsPrice();
    }

    @Override
    protected String getPageName() {
        return "app_WP_mobileDiagnosis_herbRecipe";
    }

    /**
     * The herb and project lists come back through AddHerbalMedicineEvent and
     * AddAdditionalProjectEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes the days/frequency at index of daysFreList into the prescription and its label, in
     * the words the picker showed.
     */
    private void selectDaysFrequency(int index) {
        // A null list or an index outside it is ignored, so a stale dialog index cannot throw.
        if (daysFreList == null || index < 0 || index >= daysFreList.size()) {
            return;
        }
        daysFreIndex = index;
        HerbsDaysFreBean bean = daysFreList.get(index);
        prescription.setFrequencyId(bean.drugFrequencyId);
        // The words the picker showed (remark), not the frequency's code-like name.
        prescription.setFrequencyName(bean.remark);
        freText = bean.remark;
        selectDaysOrFre.setText(freText);
    }

    /**
     * Replaces the fee list wholesale; an empty or null list clears every fee, and the fee
     * subtotal and total are refreshed either way.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddAdditionalProjectEvent event) {
        if (event != null) {
            projects.clear();
            if (!ListUtils.isEmpty(event.list)) {
                projects.addAll(event.list);
            }
            projectAdapter.notifyDataSetChanged();
            updateProjectPrice();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddHerbalMedicineEvent event) {
        // An empty or null herb list is ignored, so herbs cannot be cleared this way; otherwise
        // the event's list becomes medicines and grams and price are recomputed.
        if (event != null && !ListUtils.isEmpty(event.list)) {
            drugType = prescription.drugType;
            medicines = event.list;
            medicineAdapter.setData(medicines);
            updateTotalGrams();
            updateDrugsPrice();
        }
    }

    /**
     * Reads the extras. A new prescription (TYPE_CREATE) starts from the herbs of the add screen,
     * whose add type 1 (pieces) or 2 (grain) becomes drugType "0" or "1"; a modified one
     * (TYPE_MODIFY) brings its bean with its herbs and projects.
     */
    private void readExtras() {
        modeType = IntentUtils.getIntExtra(this, "activity_type", TYPE_CREATE);
        acographyId = IntentUtils.getStringExtra(this, "acography_id");
        selectedPosition = IntentUtils.getIntExtra(this, "position", -1);
        if (modeType == TYPE_MODIFY) {
            prescription = (HerbalPrescriptionBean) IntentUtils.getSerializableExtra(getIntent(), "herbal_prescription_bean");
        }
        // Reached for TYPE_CREATE and also for TYPE_MODIFY when no bean came with the intent, so
        // the screen always has a bean.
        if (prescription == null) {
            prescription = new HerbalPrescriptionBean();
            // Example: add_type 2 gives "1" (grain); a missing add_type defaults to 1 and gives
            // "0" (pieces).
            prescription.setDrugType(String.valueOf(IntentUtils.getIntExtra(this, "add_type", 1) - 1));
            // A new prescription starts at one dose with ml as its per-use unit.
            prescription.setAgentQty("1");
            prescription.setUseUnit("ml");
            List<HerbalMedicineBean> list = (List<HerbalMedicineBean>) IntentUtils.getSerializableExtra(getIntent(), "herbal_medicine_bean_list");
            prescription.setRecipeCnList(list != null ? list : new ArrayList<HerbalMedicineBean>());
            prescription.setRecipeTreatmentList(new ArrayList<RecipeExtraFeeBean>());
        }
        // The visit id from the extras overrides any id in a passed bean.
        prescription.setAcographyId(acographyId);
        drugType = prescription.drugType;
        if (prescription.getRecipeCnList() != null) {
            medicines = prescription.getRecipeCnList();
        }
        if (prescription.getRecipeTreatmentList() != null) {
            // Copied into the existing list rather than assigned, keeping the single instance that
            // initProjects hands to the adapter.
            projects.addAll(prescription.getRecipeTreatmentList());
        }
    }

    /* 药品标签 */
    private void initMedicineTags() {
        medicineAdapter = new MedicineTagAdapter(this, this, drugType);
        // The add-herb view from view_add_herbal_end is set before the adapter, so it is in place
        // when the tags are first laid out.
        tlHerbalMedicine.setEndView(R.layout.view_add_herbal_end);
        tlHerbalMedicine.setAdapter(medicineAdapter, this);
        medicineAdapter.setData(medicines);
    }

    /* 附加项目 */
    private void initProjects() {
        projectAdapter = new AdditionalProjectTagAdapter(this, projects, this);
        // the trailing add slot opens the fees when there are none yet
        projectAdapter.setShowAddButton(true);
        addProcessView.setAdapter(projectAdapter);
    }

    /* 剂数, 医嘱, 每次用量 */
    private void initDoseAndAdvice() {
        // A blank stored count shows as 1 in the stepper, while the bean keeps its own value until
        // the stepper reports a change.
        addSubtractView.setEditValue(StringUtils.isBlank(prescription.getAgentQty()) ? "1" : prescription.getAgentQty());
        // Each stepper change writes the bean's dose count and recomputes grams and herb price,
        // both of which multiply by agentQty().
        addSubtractView.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                prescription.setAgentQty(text);
                updateTotalGrams();
                updateDrugsPrice();
            }
        });
        etDoctorSay.setText(prescription.getAdvice());
        // Advice and per-use amount are mirrored into the bean on every edit, so save reads
        // neither field from its view.
        etDoctorSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                prescription.setAdvice(s.toString());
            }
        });
        mEditTextUseNum.setText(prescription.getUseNum());
        mEditTextUseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                prescription.setUseNum(s.toString());
            }
        });
        // Highlights the stored unit; any value other than "g", null included, shows ml as chosen.
        if ("g".equals(prescription.getUseUnit())) {
            mTvG.setTextColor(ContextCompat.getColor(this, R.color.color_ff6602));
            mTvMl.setTextColor(ContextCompat.getColor(this, R.color.color_949494));
        } else {
            mTvMl.setTextColor(ContextCompat.getColor(this, R.color.color_ff6602));
            mTvG.setTextColor(ContextCompat.getColor(this, R.color.color_949494));
        }
        // The label keeps its layout text unless a frequency name was saved.
        if (!TextUtils.isEmpty(prescription.getFrequencyName())) {
            selectDaysOrFre.setText(prescription.getFrequencyName());
        }
    }

    /**
     * The herbs must not be empty.
     */
    private boolean checkMedicines() {
        if (ListUtils.isEmpty(medicines)) {
            showToast(R.string.toast_herbal_medicine_empty);
            return false;
        }
        return true;
    }

    /**
     * The number of doses must be a whole number from 1 to MAX_USE_NUM.
     */
    private boolean checkDoseCount() {
        int agents;
        try {
            // Empty or non-numeric text counts as 0 and fails the range; for example "0" and "101"
            // fail while "100" passes.
            agents = Integer.parseInt(addSubtractView.getEditValue().trim());
        } catch (NumberFormatException e) {
            agents = 0;
        }
        if (agents < 1 || agents > MAX_USE_NUM) {
            showToast(R.string.dose_num_greater_than_zero);
            return false;
        }
        return true;
    }

    /**
     * Price of the additional projects: the sum of their total prices.
     */
    public void updateProjectPrice() {
        projectPrice = 0.0F;
        for (RecipeExtraFeeBean bean : projects) {
            // A totalPrice that fails to parse adds 0. Example: fees of "12.5" and "7.5" give
            // 20.00.
            projectPrice += parse(bean.totalPrice);
        }
        tvPorjectTotalPrice.setText(String.format("%.2f", projectPrice));
        updateTotalPrice();
    }

    /**
     * Grams of all doses: the herbs' doses times the number of doses.
     */
    public void updateTotalGrams() {
        float grams = 0.0F;
        for (HerbalMedicineBean bean : medicines) {
            // Example: herbs of 10 and 15 at 3 doses show 75.00.
            grams += parse(bean.getDrugDose());
        }
        mTvAllG.setText(String.format("%.2f", grams * agentQty()));
    }

    /**
     * Price of the herbs: each dose times its unit price, times the number of doses.
     */
    public void updateDrugsPrice() {
        drugsPrice = 0.0F;
        for (HerbalMedicineBean bean : medicines) {
            // Example: 10 at 0.2 and 15 at 0.4 give 2 + 6 = 8 per dose; at 3 doses drugsPrice is
            // 24.00.
            drugsPrice += parse(bean.getDrugDose()) * parse(bean.getUnitPrice());
        }
        drugsPrice = drugsPrice * agentQty();
        mDurgsPrice.setText(String.format("%.2f", drugsPrice));
        updateTotalPrice();
    }

    /**
     * Runnable bound to the activity; running it does nothing. The class had three of these;
     * nothing here posts them.
     */
    private static class NoOpRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    /**
     * Reads the dose count from the bean, not the stepper. A null count makes trim throw
     * NullPointerException and non-numeric text throws NumberFormatException; both give 0, so
     * grams and herb price show 0 until a valid count is entered.
     */
    private int agentQty() {
        try {
            return Integer.parseInt(prescription.getAgentQty().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Float.parseFloat throws NullPointerException on null and NumberFormatException on text like
     * "abc"; both return 0, so one bad value drops out of a sum instead of breaking it.
     */
    private static float parse(String number) {
        try {
            return Float.parseFloat(number);
        } catch (RuntimeException e) {
            return 0.0F;
        }
    }

    /**
     * Saves the prescription with its herbs and projects.
     */
    private void save() {
        // A failed check has already shown its toast; nothing is sent.
        if (!checkMedicines() || !checkDoseCount()) {
            return;
        }
        // Stores the trimmed stepper text that checkDoseCount just accepted.
        prescription.setAgentQty(addSubtractView.getEditValue().trim());
        prescription.setRecipeCnList(medicines);
        prescription.setRecipeTreatmentList(projects);
        prescription.setDrugType(drugType);
        // Uses the last sum computed by updateTotalPrice, formatted to two decimals.
        prescription.setTotalPrice(String.format("%.2f", totalPrice));
        prescriptions.clear();
        prescriptions.add(prescription);
        // Hidden again in showDoseMessage on either outcome.
        showProgress();
        daysPicker.saveHerbDrug(doctorId, acographyId, new Gson().toJson(prescriptions));
    }

    /* 处方合计 = 药品 + 附加项目 */
    private void updateTotalPrice() {
        totalPrice = drugsPrice + projectPrice;
        chufangTotalPrice.setText(String.format("%.2f", totalPrice));
    }

    @OnClick({R.id.tv_fold, R.id.tv_select_days, R.id.tv_g, R.id.tv_ml})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fold:
                // The label shows the action after the toggle: a folded layout is about to open,
                // so it offers to close.
                if (tlHerbalMedicine.isFold()) {
                    tvFold.setText(R.string.close_fold);
                    tvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_collapse, 0);
                } else {
                    tvFold.setText(R.string.open_fold);
                    tvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_expand, 0);
                }
                tlHerbalMedicine.setFold(!tlHerbalMedicine.isFold());
                // The herbs are set again after the fold state changes, so the tags are rebuilt
                // under the new state.
                medicineAdapter.setData(medicines);
                break;
            case R.id.tv_ml:
                mTvG.setTextColor(ContextCompat.getColor(this, R.color.color_949494));
                mTvMl.setTextColor(ContextCompat.getColor(this, R.color.color_ff6602));
                // The unit lives only in the bean; the colours match those chosen in
                // initDoseAndAdvice.
                prescription.setUseUnit("ml");
                break;
            case R.id.tv_g:
                mTvMl.setTextColor(ContextCompat.getColor(this, R.color.color_949494));
                mTvG.setTextColor(ContextCompat.getColor(this, R.color.color_ff6602));
                prescription.setUseUnit("g");
                break;
            case R.id.tv_select_days:
                // Only starts loading; the dialog opens from showDaysFrequencies once the options
                // arrive.
                daysPicker.loadHerbsDays();
                break;
        }
    }

    /**
     * Leaving with herbs on the screen asks first; they are lost on confirm.
     */
    @Override
    public void onBackPressed() {
        if (ListUtils.isEmpty(medicines)) {
            super.onBackPressed();
            return;
        }
        // Confirm finishes the activity directly, leaving without saving.
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.lost_modification_drug_tips).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog commonDialog) {
                commonDialog.dismiss();
                finish();
            }
        });
        dialog.showInActivity(this);
    }

    /**
     * The add slot and each fee tag open the additional fees with the current ones for editing.
     */
    @Override
    public void onAddClick() {
        AdditionalProjectAddActivity.start(this, projects);
    }

    /**
     * The end tag adds herbs: the add screen opens with the current list.
     */
    @Override
    public void onEndViewClick() {
        // null and -1 mean no herb is tapped, so updateHerbalDose passes a null drugId.
        updateHerbalDose(null, -1);
    }

    /**
     * Asks whether to delete the herb at position; on confirm the row is removed and grams and
     * price are recomputed.
     */
    @Override
    public void showHerbalDose(final HerbalMedicineBean bean, final int position) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.toast_delete_herbal_medicine).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog commonDialog) {
                commonDialog.dismiss();
                // position must still index medicines when the dialog is confirmed.
                medicines.remove(position);
                medicineAdapter.setData(medicines);
                updateTotalGrams();
                updateDrugsPrice();
            }
        });
        dialog.showInActivity(this);
    }

    /**
     * Opens the herb add screen with the current list, in mode 1 for drugType "0" and 2 for "1",
     * the reverse of readExtras' mapping; drugId identifies the tapped herb, or is null from the
     * end tag.
     */
    @Override
    public void updateHerbalDose(HerbalMedicineBean medicineBean, int pos) {
        String drugId = medicineBean != null ? medicineBean.getDrugId() : null;
        if ("0".equals(drugType)) {
            HerbsPieceOrGrainAddActivity.launchWithBeans(this, medicines, 1, drugId);
        } else if ("1".equals(drugType)) {
            HerbsPieceOrGrainAddActivity.launchWithBeans(this, medicines, 2, drugId);
        }
    }

    /**
     * After a save the visit's recipe page reloads (ReceptionRefreshEvent closes the type choice,
     * RESULT_OK the modify request); a failure shows the server's message.
     */
    @Override
    public void showDoseMessage(boolean add, String msg) {
        // Hidden on both outcomes so the progress started by save never stays up.
        hideProgress();
        if (add) {
            EventBusUtil.post(new ReceptionRefreshEvent());
            Intent intent = new Intent();
            intent.putExtra("position", selectedPosition);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showDaysFrequencies(List<HerbsDaysFreBean> daysFrequencies) {
        // A null list is ignored; an empty one is dropped by showDaysFrequencyDialog.
        if (daysFrequencies != null) {
            this.daysFreList = daysFrequencies;
            showDaysFrequencyDialog();
        }
    }

    /* 选择天数/频次 */
    private void showDaysFrequencyDialog() {
        if (ListUtils.isEmpty(daysFreList)) {
            return;
        }
        // The dialog is created once and reused; later loads only replace its items.
        if (piecesDialog == null) {
            piecesDialog = new PiecesBottomChooseDialog(this);
            piecesDialog.setOnItemClickListener(this);
        }
        piecesDialog.setDaysFreqItems(daysFreList);
        // Avoids a second show when the options reload while it is already open.
        if (!piecesDialog.isShowing()) {
            piecesDialog.show();
        }
    }

    @Override
    public void onItemClick(int index, Object extra) {
        // Stores the choice before dismissing; an invalid index still closes the dialog.
        selectDaysFrequency(index);
        piecesDialog.dismiss();
    }

    /**
     * 1: every herb shows, so there is nothing to fold; 2 and 3: some are folded or could be.
     */
    @Override
    public void onFoldStateChanged(int foldState) {
        // State 1 hides the fold toggle; every other state shows it.
        tvFold.setVisibility(foldState == 1 ? View.GONE : View.VISIBLE);
    }

}
