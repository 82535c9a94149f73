/*
 * Lets the user build or edit a list of herbal drugs, as pieces or as grain according to the
 * add_type extra. Typing a keyword filters a locally cached stock list into up to three rows of
 * tappable matches. A tapped match goes through addDrug, which either asks the presenter for stock
 * first (the answer arrives in showHerbsStock) or adds the drug at once, and addDrugView then
 * builds a row whose dose edits write straight back into the bean and refresh the total.
 * selectedMedicines, addedDrugIds, doseEditors and nameViews are kept in step by drug id on add
 * and delete. Presenter callbacks fill sortCode, stockInfo and the decoction-method list, and the
 * confirm button checks doses against stockInfo before handing the list on.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.braravan.clinic.app.event.AddHerbalMedicineEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.bean.CMDrugStockBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbsDecoctionMInfo;
import com.braravan.clinic.app.presenter.HerbalMedicinePresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.HerbsDecoctionView;
import com.braravan.clinic.app.model.response.CMDrugStockResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.KeyboardUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.ScreenUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.PiecesBottomChooseDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

public class HerbsPieceOrGrainAddActivity extends PAMVPBaseActivity implements HerbsDecoctionView, PiecesBottomChooseDialog.OnItemClickListener {

    /**
     * Registered on the decor view in initListeners and removed again in onDestroy, so the same
     * instance must be kept.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    @BindColor(R.color.color_949494)
    int colorGray;
    @BindColor(R.color.color_ff6600)
    int colorYello;

    /**
     * Matches for the current search keyword; rebuilt by filterDrugs on every search-box change
     * and laid out by showMatchingDrugs.
     */
    List<CMDrugStockBean> matchedDrugs = new ArrayList<>();
    /**
     * Parsed by initData from the cached JSON in preferences; stays empty when nothing is cached,
     * and then no keyword matches anything.
     */
    List<CMDrugStockBean> drugStockList = new ArrayList<>();
    /**
     * Drug ids that have a row on screen; addDrug checks it to refuse duplicates, addDrugView adds
     * to it and the row's delete button removes from it.
     */
    List<String> addedDrugIds = new ArrayList<>();

    @BindView(R.id.ll_container)
    LinearLayout mAllContainer;
    @BindView(R.id.matching_container)
    LinearLayout mMatchingContainer;
    @BindView(R.id.matching_container_line1)
    LinearLayout mMatchingContainer1;
    @BindView(R.id.matching_container_line2)
    LinearLayout mMatchingContainer2;
    @BindView(R.id.matching_container_line3)
    LinearLayout mMatchingContainer3;
    @BindView(R.id.edit_inout)
    EditText mEditText;
    @BindView(R.id.ll_herbs_items_container)
    LinearLayout mllContainer;
    @BindView(R.id.tv_total_num)
    TextView mTotalNum;

    /**
     * Stock per drug id, merged from presenter callbacks; each value is read as a map holding
     * DRUG_STORE_UNIT_QTY, and validateDoses treats a missing entry as zero stock.
     */
    HashMap<String, Object> stockInfo = new HashMap<>();

    /**
     * Ids of the list handed in for editing, compared by hasUnsavedChanges against what is still
     * selected.
     */
    List<String> originalDrugIds = new ArrayList<>();
    boolean modified = false;
    /**
     * Number of match rows used by the last layout, 1 to 3; the expand arrow shows the third row
     * only when this reaches 3.
     */
    int matchingLines = 0;

    public static int addTypePieces = 1;
    public static int addTypeGrain = 2;
    /**
     * Compared against addTypePieces throughout, so any value other than 1 is handled as grain.
     */
    int addType = 1;
    /**
     * In edit mode this is the very list read from the intent, so dose edits and removals act on
     * those beans.
     */
    List<HerbalMedicineBean> selectedMedicines = new ArrayList<>();

    private boolean isNewRecord = true;
    /**
     * Bean and label of the row whose decoction-method label was tapped last; onItemClick writes
     * the chosen method into both.
     */
    HerbalMedicineBean selectedBean;
    TextView decoctionMethodText;
    /**
     * Dose editors by drug id; showHerbsParams uses it to focus the row named by the
     * modify_drug_id extra.
     */
    HashMap<String, EditText> doseEditors = new HashMap<>();
    private PiecesBottomChooseDialog chooseDialog;
    private List<HerbsDecoctionMInfo> decoctionInfos;

    /**
     * Starts empty, so matchesKeyword rejects every drug until showHerbsError sets it.
     */
    private String sortCode = "";

    HashMap<String, TextView> nameViews = new HashMap<>();

    /**
     * Rows are numbered 1 to 3; any other number drops the view without adding it.
     */
    private void addMatchingView(int lineNo, View view) {
        switch (lineNo) {
            case 1:
                mMatchingContainer1.addView(view);
                break;
            case 2:
                mMatchingContainer2.addView(view);
                break;
            case 3:
                mMatchingContainer3.addView(view);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pieces_or_grain_add;
    }

    /**
     * Starts a new list; acographyId decides on confirm whether the list opens the prescription
     * screen or is posted as an event.
     */
    public static void launch(Activity activity, int type, String acographyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("add_type", type);
        bundle.putString("acography_id", acographyId);
        ActivityNavigator.startActivity(activity, HerbsPieceOrGrainAddActivity.class, bundle);
    }

    /**
     * Opens an existing list for editing; fromWhere is stored as modify_drug_id and names the drug
     * whose dose editor gets focus once showHerbsParams runs.
     */
    public static void launchWithBeans(Activity activity, List<HerbalMedicineBean> medicineBeans, int type, String fromWhere) {
        Bundle bundle = new Bundle();
        bundle.putInt("add_type", type);
        bundle.putSerializable("herbal_medicine_bean_list", (Serializable) medicineBeans);
        bundle.putString("modify_drug_id", fromWhere);
        ActivityNavigator.startActivity(activity, HerbsPieceOrGrainAddActivity.class, bundle);
    }

    private String acographyId;

    private void addDrug(final CMDrugStockBean drugStockBean) {

        // A drug already on screen is refused with a toast, so each drug id has at most one row.
        if (addedDrugIds.contains(drugStockBean.drugId)) {
            showToast(R.string.drug_already_added);
            return;
        }

        // With autoSync on, the drug is added only after the presenter's stock reply reaches
        // showHerbsStock with positive stock.
        if (AppDataSync.autoSync){
            List<String> drugList = new ArrayList<>();
            drugList.add(drugStockBean.drugId);
            ((HerbalMedicinePresenter) presenter).loadDrugStock(drugList, drugStockBean, true);
        }else {
            HerbalMedicineBean herbalMedicineBean = ((HerbalMedicinePresenter) presenter).toHerbalMedicine(drugStockBean);
            selectedMedicines.add(herbalMedicineBean);
            addDrugView(herbalMedicineBean);
            // Clearing the search box triggers its watcher, which empties matchedDrugs and hides
            // the match rows.
            mEditText.setText("");
        }
    }

    private void addDrugView(final HerbalMedicineBean drugStockBean) {
        // Recorded here rather than in addDrug so that rows built by initData for an edited list
        // also count as added.
        addedDrugIds.add(drugStockBean.getDrugId());

        final LinearLayout decoctionLayout;
        if (addType == addTypePieces) {
            decoctionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_herbs_piece_item_add, null);
        } else {
            decoctionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_herbs_grain_item_add, null);
        }
        if (decoctionLayout == null) return;
        final LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.px100));
        final TextView nameTv = (TextView) decoctionLayout.findViewById(R.id.tv_herbs_name);
        final TextView unitTv = (TextView) decoctionLayout.findViewById(R.id.tv_unit);
        ImageView delIv = (ImageView) decoctionLayout.findViewById(R.id.img_delete_m);
        final EditText unitNumEt = (EditText) decoctionLayout.findViewById(R.id.edit_unit_num);
        unitTv.setText(drugStockBean.getDrugUnitName());
        // Set before the watcher below is attached, so showing the stored dose neither rewrites
        // drugDose nor recomputes the total.
        unitNumEt.setText(MoneyUtils.toPlainNumber(drugStockBean.getDrugDose()));

        unitNumEt.setFocusable(true);
        unitNumEt.setFocusableInTouchMode(true);
        unitNumEt.requestFocus();

        String drugName;
        if (addType == addTypePieces) {
            // Only piece rows get a decimal number keyboard; grain rows keep the input type from
            // their layout.
            unitNumEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            drugName = drugStockBean.getDrugName();
        } else {
            // Grain names show the package spec in brackets when one exists, e.g. spec "10g" gives
            // "Name (10g)".
            if (!StringUtils.isBlank(drugStockBean.drugPackageSpec)) {
                drugName = drugStockBean.getDrugName() + " (" + drugStockBean.drugPackageSpec + ")";
            } else {
                drugName = drugStockBean.getDrugName();
            }
        }
        nameTv.setText(drugName);

        unitNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored raw and trimmed, so an empty or partly typed dose reaches updateTotal and
                // validateDoses as text.
                drugStockBean.drugDose = editable.toString().trim();
                updateTotal();
            }
        });

        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row's entries from every id-keyed collection and the view itself, so
                // adding the same drug again is not refused as a duplicate.
                selectedMedicines.remove(drugStockBean);
                addedDrugIds.remove(drugStockBean.getDrugId());
                doseEditors.remove(drugStockBean.getDrugId());
                nameViews.remove(drugStockBean.getDrugId());
                mllContainer.removeView(decoctionLayout);
                updateTotal();
            }
        });

        if (addType == addTypePieces) {
            final TextView decoctionMethodTv = (TextView) decoctionLayout.findViewById(R.id.tv_decoction_method);
            decoctionMethodTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedBean = drugStockBean;
                    HerbsPieceOrGrainAddActivity.this.decoctionMethodText = decoctionMethodTv;
                    // Methods are fetched once; when they arrive, showHerbsList opens the dialog
                    // for the row remembered above.
                    if (decoctionInfos != null && !decoctionInfos.isEmpty()) {
                        showDecoctionDialog();
                    } else {
                        ((HerbalMedicinePresenter) presenter).loadDecoctionMethods();
                    }
                }
            });
            // A bean that already has a method, as in an edited list, shows its name in the
            // highlight colour.
            if (!TextUtils.isEmpty(drugStockBean.getFootnoteName())) {
                decoctionMethodTv.setText(drugStockBean.getFootnoteName());
                decoctionMethodTv.setTextColor(colorYello);
            }
        }
        mllContainer.addView(decoctionLayout, viewParams);
        updateTotal();

        // Registered after the row joins the container; showHerbsParams looks editors up here by
        // drug id.
        doseEditors.put(drugStockBean.getDrugId(), unitNumEt);
        nameViews.put(drugStockBean.getDrugId(), nameTv);
    }

    /**
     * Dialog button listener whose click does nothing. It was split out of the dose editor's
     * TextWatcher in addDrugView (javac's $1$1); nothing there shows a dialog, so it is not
     * registered.
     */
    private static class DoseDialogButtonListener implements CommonDialog.ButtonClickListener {
        @Override
        public void onClick(CommonDialog dialog) {
        }
    }

    /**
     * Timer task whose run does nothing. It was split out of the dose editor's TextWatcher in
     * addDrugView (javac's $1$2); nothing there schedules it.
     */
    private static class DoseTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    private boolean matchesKeyword(final CMDrugStockBean drugStockBean, String keyword) {
        // A drug must carry the same sort code that the presenter delivered for this screen's
        // type, requested in initData.
        if (StringUtils.isBlank(drugStockBean.drugSortCode) || !sortCode.equals(drugStockBean.drugSortCode)) {
            return false;
        }

        // Any non-zero disabled value hides the drug from the matches.
        if (drugStockBean.disabled != 0) {
            return false;
        }

        // pyCode is matched case-insensitively and the name case-sensitively, both as substrings;
        // e.g. keyword "AB" matches pyCode "xabc".
        if (!TextUtils.isEmpty(drugStockBean.pyCode) && drugStockBean.pyCode.toLowerCase().contains(keyword.toLowerCase())) {
            return true;
        } else if (!TextUtils.isEmpty(drugStockBean.drugName) && drugStockBean.drugName.contains(keyword)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear search by id over the current selection; drugId must be non-null, which
     * hasUnsavedChanges checks first.
     */
    private boolean isDrugSelected(String drugId){
        for (HerbalMedicineBean bean: selectedMedicines){
            if (drugId.equals(bean.drugId)){
                return true;
            }
        }

        return false;
    }

    private void filterDrugs(String keyword) {
        // Cleared first so that an empty keyword leaves no matches and showMatchingDrugs hides the
        // rows.
        matchedDrugs.clear();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (drugStockList == null || drugStockList.size() <= 0) {
            return;
        }

        for (CMDrugStockBean drug : drugStockList) {
            if (matchesKeyword(drug, keyword)) {
                matchedDrugs.add(drug);
            }
        }
    }

    private void initListeners() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering must come before layout, since showMatchingDrugs reads matchedDrugs.
                filterDrugs(s.toString().trim());
                showMatchingDrugs();
            }
        });

        mAllContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                return false;
            }
        });

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        };

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Timer task whose run does nothing. It was split out of mAllContainer's touch listener in
     * initListeners (javac's $5$1); nothing there schedules it.
     */
    private static class TouchTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    private void initData() {
        // Defaults to pieces when the extra is missing.
        addType = IntentUtils.getIntExtra(this, "add_type", 1);
        acographyId = IntentUtils.getStringExtra(this, "acography_id");
        if (!TextUtils.isEmpty(acographyId)){
            isNewRecord = true;
        }

        // The search list comes only from this cached JSON, not from a request.
        String json = PrefsHelper.getString(PrefsHelper.CM_DRUG_JSON);
        if (!TextUtils.isEmpty(json)) {
            CMDrugStockResponse stock = CMDrugStockResponse.fromJson(json);
            drugStockList = stock.dataSource;
        }

        // Sets the title and asks for this type's sort code; the reply arrives in showHerbsError
        // and becomes sortCode.
        if (addType == addTypePieces) {
            titleBar.setTopTitle(R.string.title_add_pieces);
            ((HerbalMedicinePresenter) presenter).loadDrugSortCode("8001");
        }else{
            titleBar.setTopTitle(R.string.title_add_grain);
            ((HerbalMedicinePresenter) presenter).loadDrugSortCode("8002");
        }

        List<HerbalMedicineBean> modifyList = (List<HerbalMedicineBean>) IntentUtils.getSerializableExtra(getIntent(), "herbal_medicine_bean_list");
        // A list from the intent switches to edit mode: its size and ids are recorded and each
        // bean's dose is copied into drugDoseTemp, which hasUnsavedChanges compares with later
        // edits.
        if (modifyList != null){
            isNewRecord = false;
            selectedMedicines = modifyList;
            initialCount = modifyList.size();
            originalDrugIds.clear();
            for (HerbalMedicineBean medicineBean: modifyList) {
                addDrugView(medicineBean);
                originalDrugIds.add(medicineBean.getDrugId());
                medicineBean.drugDoseTemp = medicineBean.drugDose;
            }
            ((HerbalMedicinePresenter) presenter).loadDrugStock(originalDrugIds, null, false);
        }
    }

    private int initialCount;

    private boolean keyboardVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initListeners and initData touch them.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        initListeners();
        initData();
    }

    /**
     * Factory hook called by createPresenter; every presenter call in this class casts presenter
     * back to HerbalMedicinePresenter.
     */
    protected HerbalMedicinePresenter newHerbsPresenter(){
        return new HerbalMedicinePresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newHerbsPresenter();
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTopTitle(R.string.title_add_pieces);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnEnabled(true);
        titleBar.setRightBtnText(R.string.add_herbs_confirm);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list closes the screen without setting a result or posting an event.
                if (selectedMedicines.size() == 0) {
                    finish();
                    return;
                }

                // Stops at the first invalid dose; validateDoses has already shown its toast or
                // dialog.
                if (!validateDoses()){
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("selected_herbs", (Serializable) selectedMedicines);
                if (!TextUtils.isEmpty(acographyId)){
                    intent.putExtra("acography_id", acographyId);
                    // A new list goes on to the prescription; an edited one back to it.
                    TCMPrescriptionActivity.start(HerbsPieceOrGrainAddActivity.this, acographyId, selectedMedicines, addType, TCMPrescriptionActivity.TYPE_CREATE);
                } else {
                    // Without acographyId the list is delivered through the event bus instead.
                    EventBusUtil.post(new AddHerbalMedicineEvent(selectedMedicines));
                }
                // The result carries the list under selected_herbs in both branches.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsaved changes asks for confirmation first, and the confirm button then
        // closes the screen.
        if (hasUnsavedChanges()) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setContentRes(R.string.lost_modification_drug_tips)
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            finish();
                        }
                    }
            );
            dialog.showInActivity(this);
            return;
        }
        finish();
    }

    private boolean hasUnsavedChanges() {
        // A new list counts as changed as soon as it holds any drug.
        boolean validItemExist = (this.isNewRecord && selectedMedicines.size() > 0);
        if (validItemExist) {
            return true;
        }

        if (!isNewRecord){
            // Same count plus every original id still present means the same set of drugs, because
            // duplicates are refused on add.
            if (initialCount != selectedMedicines.size()){
                return true;
            }

            for (String drugId: originalDrugIds) {
                if (!TextUtils.isEmpty(drugId) && !isDrugSelected(drugId)){
                    return true;
                }
            }

            for (HerbalMedicineBean medicineBean: selectedMedicines) {
                try{
                    // Doses compare as numbers, so "10" and "10.0" are equal; a dose that does not
                    // parse, such as an emptied field, counts as a change.
                    double newDose = Double.parseDouble(medicineBean.drugDoseTemp);
                    double oldDose = Double.parseDouble(medicineBean.drugDose);
                    if (newDose != oldDose){
                        return true;
                    }
                }catch (Exception e){
                    return true;
                }
            }
        }

        return false;
    }

    private boolean validateDoses(){
        // Checks drugs in list order and stops at the first failure, showing one message.
        for (HerbalMedicineBean medicineBean: selectedMedicines) {
            final String dose = medicineBean.getDrugDose();
            if (TextUtils.isEmpty(dose)){
                showToast(WanjiaApplication.getAppContext().getString(R.string.drug_qty_empty_valid, medicineBean.getDrugName()));
                return false;
            }

            // Any text parsing to zero, such as "0" or "0.00", is refused here.
            if (Float.valueOf(dose) == 0) {
                showToast(WanjiaApplication.getAppContext().getString(R.string.drug_qty_zero_valid, medicineBean.getDrugName()));
                return false;
            }

            final float count = Float.valueOf(dose);
            final String drugId = medicineBean.getDrugId();
            double inStock = 0.0;
            // With no entry in stockInfo, inStock stays 0, so under autoSync any positive dose
            // fails as out of stock.
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) stockInfo.get(drugId);
            if (linkedTreeMap != null && linkedTreeMap.get("DRUG_STORE_UNIT_QTY") != null) {
                inStock = (double) linkedTreeMap.get("DRUG_STORE_UNIT_QTY");
            }
            String inStockStr = String.valueOf(inStock);

            // The stock limit applies only with autoSync; otherwise only the empty and zero checks
            // run.
            if (AppDataSync.autoSync){
                // E.g. dose 12 against stock 10.0 fails with the not-enough message; stock 0.0
                // gives the zero-stock message instead.
                if (count > inStock){
                    String message = inStock == 0.0 ? WanjiaApplication.getAppContext().getString(R.string.drug_stock_is_zero) : WanjiaApplication.getAppContext().getString(R.string.drug_stock_not_enough);
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContent(medicineBean.getDrugName() + message)
                            .setHideCancel(true)
                            .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {

                                }
                            }
                    );
                    dialog.showInActivity(this);

                    return false;
                }
            }
        }

        return true;
    }

    private void updateTotal() {
        // No rows hides the total and skips the sum.
        if (selectedMedicines.size() == 0) {
            mTotalNum.setVisibility(View.GONE);
            return;
        }

        mTotalNum.setVisibility(View.VISIBLE);
        float counter = 0;
        for (HerbalMedicineBean drugStock : selectedMedicines) {
            if (!TextUtils.isEmpty(drugStock.getDrugDose())) {
                try {
                    // Only g and kg doses are summed, kg converted to grams; e.g. 10 g plus 0.5 kg
                    // gives 510, and other units add nothing.
                    if (drugStock.getDrugUnitName().equals("g")) {
                        float val = Float.valueOf(drugStock.getDrugDose());
                        counter += val;
                    } else if (drugStock.getDrugUnitName().equals("kg")) {
                        float val = Float.valueOf(drugStock.getDrugDose()) * 1000;
                        counter += val;
                    }
                } catch (NumberFormatException e) {
                    // A dose that is not yet a number is left out of the total.
                }
            }
        }

        // The total stays visible only for pieces; for grain it is computed but hidden.
        if (addType == addTypePieces) {
            mTotalNum.setVisibility(View.VISIBLE);
        } else {
            mTotalNum.setVisibility(View.GONE);
        }

        // Rounded half-up to two places through the decimal string, e.g. a sum of 12.345 shows as
        // 12.35.
        float result = new BigDecimal(String.valueOf(counter)).setScale(2, RoundingMode.HALF_UP).floatValue();
        mTotalNum.setText(WanjiaApplication.getAppContext().getString(R.string.drug_total_count, String.valueOf(result)));
    }

    // Lays the matched drug names out on up to three lines; an overflowing first line
    // ends with an expand arrow, an overflowing third line with an ellipsis.
    private void showMatchingDrugs() {
        if (!resetMatchingContainers()) {
            return;
        }
        // Usable row width is screen width minus the margin; each item takes its text width plus
        // padding on both sides, followed by itemSpacing.
        int screenWidth = ScreenUtils.getScreenSize()[0];
        int horizontalMargin = (int) getResources().getDimension(R.dimen.px28);
        int itemPadding = (int) getResources().getDimension(R.dimen.px20);
        int itemSpacing = (int) getResources().getDimension(R.dimen.px24);
        int lineWidth = screenWidth - horizontalMargin;
        LayoutInflater layoutInflater = getLayoutInflater();
        int paddingWidth = itemPadding * 2;
        List<TextView> itemViews = new ArrayList<>();
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Only itemParams gets a right margin, so the last item on a row, which uses
        // lastItemParams, leaves no spacing trailing the row.
        LinearLayout.LayoutParams lastItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        itemParams.setMargins(0, 0, itemSpacing, 0);
        int placedCount = 0;
        float lineUsed = 0.0F;
        float lastItemWidth = 0.0F;
        int lineNo = 1;
        for (int index = 0; index < matchedDrugs.size(); index++) {
            final CMDrugStockBean drug = matchedDrugs.get(index);
            // Drugs without a name are skipped and take no place.
            if (drug == null || TextUtils.isEmpty(drug.drugName)) {
                continue;
            }
            TextView itemView = (TextView) layoutInflater.inflate(R.layout.view_herbs_match_item, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDrug(drug);
                }
            });
            itemViews.add(itemView);
            itemView.setText(drug.drugName);
            float textWidth = itemView.getPaint().measureText(drug.drugName);
            float padding = paddingWidth;
            float itemWidth = textWidth + padding;
            float maxWidth = lineWidth;
            // The current item does not fit, so the row is closed with the items before it and the
            // current item opens the next row.
            if (lineUsed + itemWidth > maxWidth) {
                int arrowSize = (int) getResources().getDimension(R.dimen.px40);
                int arrowRightMargin = (int) getResources().getDimension(R.dimen.px30);
                int arrowLeftMargin = (int) getResources().getDimension(R.dimen.px10);
                int lineEnd;
                boolean movedLastItem;
                // On row 1 with room for the arrow, its left margin fills the gap; e.g. width 700,
                // used 448, arrow 40, right margin 30 gives 700-448-40-30+24=206, the 24 being
                // spacing counted after the last item, which has no margin.
                if (lineNo == 1 && lineUsed + arrowSize + arrowRightMargin <= maxWidth) {
                    arrowLeftMargin = (int) (maxWidth - lineUsed - arrowSize - arrowRightMargin + itemSpacing);
                    lineEnd = itemViews.size() - 1;
                    movedLastItem = false;
                } else if (lineNo == 1) {
                    // no room for the arrow: the last item moves to the next line
                    arrowLeftMargin = (int) (lineWidth - arrowSize - arrowRightMargin - (lineUsed - lastItemWidth - itemSpacing - itemSpacing));
                    // E.g. with 672 used the arrow does not fit (672+40+30 > 700), so the last
                    // fitting item, 200 wide, moves down and the margin becomes
                    // 700-40-30-(672-200-24-24)=206.
                    lineEnd = itemViews.size() - 2;
                    movedLastItem = true;
                } else {
                    lineEnd = itemViews.size() - 1;
                    movedLastItem = false;
                }
                // Places items from placedCount up to lineEnd, exclusive; the last one placed gets
                // lastItemParams.
                for (; placedCount < lineEnd; placedCount++) {
                    itemViews.get(placedCount).setPadding(itemPadding, 0, itemPadding, 0);
                    if (placedCount < lineEnd - 1) {
                        itemViews.get(placedCount).setLayoutParams(itemParams);
                    } else {
                        itemViews.get(placedCount).setLayoutParams(lastItemParams);
                    }
                    addMatchingView(lineNo, itemViews.get(placedCount));
                }
                // Row 3 is the last: it ends with an ellipsis, cut to two dots when three would
                // pass the width, and the items left over are not shown.
                if (lineNo == 3) {
                    LinearLayout.LayoutParams ellipsisParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    ellipsisParams.setMargins(itemSpacing, 0, 0, 0);
                    TextView ellipsisView = (TextView) layoutInflater.inflate(R.layout.view_herbs_match_item, null);
                    ellipsisView.setText("...");
                    ellipsisView.setLayoutParams(ellipsisParams);
                    if (!(lineUsed + ellipsisView.getPaint().measureText("...") + padding <= maxWidth)) {
                        ellipsisView.setText("..");
                    }
                    addMatchingView(lineNo, ellipsisView);
                }
                if (lineNo == 1) {
                    ImageView arrowView = new ImageView(this);
                    LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
                    arrowParams.setMargins(arrowLeftMargin, 0, arrowRightMargin, 0);
                    arrowView.setImageResource(R.drawable.expand_arrow);
                    arrowView.setLayoutParams(arrowParams);
                    arrowView.setScaleType(ImageView.ScaleType.CENTER);
                    // The arrow reveals row 2, and row 3 when the layout used three rows; the rows
                    // are hidden again by the next reset.
                    arrowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMatchingContainer2.setVisibility(View.VISIBLE);
                            if (matchingLines >= 3) {
                                mMatchingContainer3.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    addMatchingView(lineNo, arrowView);
                }
                // The next row starts with what moved down: the overflowing item alone, or the
                // moved item and it, each with its spacing; e.g. 200+24+200+24=448.
                if (movedLastItem) {
                    lineUsed = lastItemWidth + itemSpacing + itemWidth + itemSpacing;
                } else {
                    lineUsed = itemWidth + itemSpacing;
                }
                lineNo++;
                // Items below lineEnd are placed, so the next row's placement begins there.
                placedCount = lineEnd;
                // Past row 3 the loop stops, so the remaining matches are dropped.
                if (lineNo > 3) {
                    break;
                }
            } else {
                lineUsed += itemWidth + itemSpacing;
            }
            // Remembered so that, on row 1, the previous item can be moved down to make room for
            // the arrow.
            lastItemWidth = itemWidth;
        }
        matchingLines = lineNo;
        // lineNo reaches 4 only after row 3 was closed with its ellipsis, so nothing is left to
        // place.
        if (lineNo >= 4) {
            matchingLines = 3;
            return;
        }
        // Items not yet placed go onto the current row, the last one without a trailing margin.
        for (; placedCount < itemViews.size(); placedCount++) {
            itemViews.get(placedCount).setPadding(itemPadding, 0, itemPadding, 0);
            if (placedCount < itemViews.size() - 1) {
                itemViews.get(placedCount).setLayoutParams(itemParams);
            } else {
                itemViews.get(placedCount).setLayoutParams(lastItemParams);
            }
            addMatchingView(lineNo, itemViews.get(placedCount));
        }
    }

    /**
     * Dialog button listener whose click does nothing. It was split out of a match's click
     * listener in showMatchingDrugs (javac's $11$1); nothing there shows a dialog, so it is not
     * registered.
     */
    private static class MatchDialogButtonListener implements CommonDialog.ButtonClickListener {
        @Override
        public void onClick(CommonDialog dialog) {
        }
    }

    /**
     * Empties all three rows and hides rows 2 and 3 on every call; returns false, hiding the whole
     * area, when there are no matches.
     */
    private boolean resetMatchingContainers() {
        mMatchingContainer1.removeAllViews();
        mMatchingContainer2.removeAllViews();
        mMatchingContainer3.removeAllViews();
        mMatchingContainer2.setVisibility(View.GONE);
        mMatchingContainer3.setVisibility(View.GONE);
        if (matchedDrugs.size() == 0) {
            mMatchingContainer.setVisibility(View.GONE);
            mMatchingContainer1.setVisibility(View.GONE);
            return false;
        }
        mMatchingContainer.setVisibility(View.VISIBLE);
        mMatchingContainer1.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists from API 16; older versions need
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        HerbsDecoctionMInfo info = (HerbsDecoctionMInfo) item;
        int color = this.colorYello;
        String title = info.getDictItemName();
        // The entry with id "-1", inserted by showHerbsList, means no method: the label goes back
        // to its placeholder text in gray and the bean's footnote is cleared.
        if ("-1".equals(info.getDictItemId())) {
            title = "煎法";
            color = this.colorGray;
        }

        // Both targets come from the last tapped row in addDrugView; when there is none yet,
        // nothing is written.
        if (this.decoctionMethodText != null) {
            this.decoctionMethodText.setText(title);
            this.decoctionMethodText.setTextColor(color);
        }
        if (this.selectedBean != null) {
            if (!"-1".equals(info.getDictItemId())) {
                this.selectedBean.setFootnote(info.getDictItemCode());
                this.selectedBean.setFootnoteName(info.getDictItemName());
            } else {
                this.selectedBean.setFootnote("");
                this.selectedBean.setFootnoteName("");
            }
        }
    }

    private void showDecoctionDialog(){
        // Created once and reused; the dialog reports picks back through onItemClick.
        if (this.chooseDialog == null) {
            this.chooseDialog = new PiecesBottomChooseDialog(this);
            this.chooseDialog.setOnItemClickListener(this);
        }
        // Items are handed over only while the dialog has none.
        if (!chooseDialog.hasDecoctionItems()){
            chooseDialog.setDecoctionItems(decoctionInfos);
        }
        if (!this.chooseDialog.isShowing()) {
            this.chooseDialog.show();
        }
    }

    @Override
    public void showHerbsError(String errorMessage) {
        // The string delivered here is taken as the drug sort code for matchesKeyword; a blank one
        // keeps the previous code.
        if (!StringUtils.isBlank(errorMessage)){
            sortCode = errorMessage;
        }
    }

    @Override
    public void showHerbsParams(HashMap<String, Object> stock) {
        // Merges stock entries into stockInfo for validateDoses; a null or empty map adds nothing.
        if (stock != null && !stock.isEmpty()){
            stockInfo.putAll(stock);
        }

        // The modify_drug_id extra names the drug to focus; without a matching editor, focus goes
        // to the search box, and the keyboard then opens on whichever was chosen.
        String fromWhere = IntentUtils.getStringExtra(this, "modify_drug_id");
        EditText editText;
        if (doseEditors.get(fromWhere) != null){
            editText = doseEditors.get(fromWhere);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }else{
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            editText = mEditText;
        }
        KeyboardUtils.showSoftInput(this, editText);
    }

    /**
     * Handles one drug's stock check started by addDrug. The quantity is read only when the map
     * holds exactly one key other than TOTAL_COUNT. The drug is added only when stock is greater
     * than 0.
     */
    @Override
    public void showHerbsStock(HashMap<String, Object> stockInfo, CMDrugStockBean drugStockBean) {
        if (drugStockBean == null){
            return;
        }

        // Merged before the check, so validateDoses later sees this drug's stock even when the
        // drug is refused here.
        this.stockInfo.putAll(stockInfo);
        Set<String> keys = stockInfo.keySet();
        double inStock = 0;
        for (String key : keys) {
            if (keys.size() == 1 && !key.equals("TOTAL_COUNT")) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) stockInfo.get(key);
                if (linkedTreeMap != null && linkedTreeMap.get("DRUG_STORE_UNIT_QTY") != null) {
                    inStock = (double) linkedTreeMap.get("DRUG_STORE_UNIT_QTY");
                }
            }
        }

        if (inStock > 0){
            HerbalMedicineBean herbalMedicineBean = ((HerbalMedicinePresenter) presenter).toHerbalMedicine(drugStockBean);
            selectedMedicines.add(herbalMedicineBean);
            addDrugView(herbalMedicineBean);
            // Clearing the search box also removes the match rows through its watcher.
            mEditText.setText("");
        }else{
            showToast(WanjiaApplication.getAppContext().getString(R.string.drug_stock_valid, drugStockBean.drugName));
        }
    }

    @Override
    public void showHerbsList(List<HerbsDecoctionMInfo> dataList) {
        // A non-empty reply replaces decoctionInfos, gets the no-method entry with id "-1"
        // inserted first into that same list, and opens the dialog at once for the tapped row.
        if (dataList != null && dataList.size() > 0) {
            decoctionInfos = dataList;
            HerbsDecoctionMInfo info = new HerbsDecoctionMInfo();
            info.setDictItemName("无");
            info.setDictItemId("-1");
            decoctionInfos.add(0, info);
            showDecoctionDialog();
        }
    }
}
