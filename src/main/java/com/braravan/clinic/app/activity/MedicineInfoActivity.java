/*
 * Drives a form for entering or confirming one drug record before it is saved to the clinic's
 * inventory. onCreate reads either a full DrugInitBean or only a barcode id from the intent;
 * setupTopBar picks the mode and title from that, refreshFormState locks or unlocks fields and
 * fills them, and prepareData adjusts the bean for the chosen mode. Child screens for factory,
 * barcode search and pack spec send their results back through onActivityResult, which writes them
 * into the shared drugInfo bean. The confirm button validates the fields, serializes drugInfo to
 * JSON and hands it to DrugDosagePresenter, whose callbacks showDosageList and showDosageError
 * complete the flow.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DrugDosageBean;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.MedicalFactoryBean;
import com.braravan.clinic.app.event.BaseEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.presenter.DrugDosagePresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.DialogBottomCancel;
import com.braravan.clinic.app.view2.DrugDosageView;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DrugDosageView that receives the dosage list and save outcomes from
 * DrugDosagePresenter. Acts as the ErrorCallback that DateChooseWheelViewDialog is given, so the
 * chosen date arrives through showError.
 */
public class MedicineInfoActivity extends PAMVPBaseActivity implements DrugDosageView, ErrorCallback {
    @BindView(R.id.tv_barcode)
    TextView m_tvBarcode;
    @BindView(R.id.iv_barcode_set)
    ImageView m_ivBarcodeSet;
    @BindView(R.id.tv_barcode_title)
    TextView m_tvBarcodeTitle;
    @BindView(R.id.edt_medicine_name)
    EditText m_edtMedicineName;
    @BindView(R.id.tv_name_title)
    TextView m_tvNameTitle;
    @BindView(R.id.edt_medicine_standard)
    EditText m_edtMedicineStandard;
    @BindView(R.id.tv_standard_title)
    TextView m_tvStandardTitle;
    @BindView(R.id.iv_medicine_dosage_set)
    ImageView m_ivMedicineDosageSet;
    @BindView(R.id.tv_medicine_dosage)
    TextView m_tvMedicineDosage;
    @BindView(R.id.tv_dosage_label)
    TextView m_tvDosageLabel;
    @BindView(R.id.tv_dosage_title)
    TextView m_tvDosageTitle;
    @BindView(R.id.edt_medicine_approval)
    EditText m_edtMedicineApproval;
    @BindView(R.id.tv_approval_title)
    TextView m_tvApprovalTitle;
    @BindView(R.id.iv_medicine_producer_set)
    ImageView m_ivMedicineProducerSet;
    @BindView(R.id.tv_medicine_producer)
    TextView m_tvMedicineProducer;
    @BindView(R.id.tv_producer_title)
    TextView m_tvProducerTitle;
    @BindView(R.id.iv_medicine_pack_set)
    ImageView m_ivMedicinePackSet;
    @BindView(R.id.tv_medicine_pack)
    TextView m_tvMedicinePack;
    @BindView(R.id.tv_expire_date)
    TextView m_tvExpireDate;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbt_yes)
    RadioButton m_rbtYes;
    @BindView(R.id.rbt_no)
    RadioButton m_rbtNo;
    @BindView(R.id.v_divider_1)
    View m_vDivider1;
    @BindView(R.id.edt_sale_price)
    EditText m_edtSalePrice;
    @BindView(R.id.tv_purchase_price_required)
    TextView m_tvPurchasePriceRequired;
    @BindView(R.id.edt_purchase_price)
    EditText m_edtPurchasePrice;
    @BindView(R.id.v_divider_2)
    View m_vDivider2;
    @BindView(R.id.edt_stock_inventory)
    EditText m_edtStockInventory;
    @BindView(R.id.tv_store_unit)
    TextView m_tvStoreUnit;
    @BindView(R.id.view_split_price)
    View m_viewSplitPrice;
    @BindView(R.id.edt_split_price)
    EditText m_edtSplitPrice;
    @BindView(R.id.btn_confirm)
    Button m_btnConfirm;
    @BindView(R.id.ll_barcode)
    LinearLayout m_llBarcode;
    @BindView(R.id.ll_name)
    LinearLayout m_llName;
    @BindView(R.id.ll_standard)
    LinearLayout m_llStandard;
    @BindView(R.id.ll_dosage)
    LinearLayout m_llDosage;
    @BindView(R.id.ll_approval)
    LinearLayout m_llApproval;
    @BindView(R.id.ll_producer)
    LinearLayout m_llProducer;
    @BindView(R.id.ll_split_price)
    LinearLayout m_llSplitPrice;
    /**
     * Padding values used only by refreshFormState to tighten the read-only rows in base-library
     * mode.
     */
    @BindDimen(R.dimen.common_item_h_padding)
    int mCommonHPadding;
    @BindDimen(R.dimen.px16)
    int mCommonViewSpacing;
    @BindView(R.id.tv_barcode_label)
    TextView m_tvBarcodeLabel;
    @BindView(R.id.tv_name_label)
    TextView m_tvNameLabel;
    @BindView(R.id.tv_standard_label)
    TextView m_tvStandardLabel;
    @BindView(R.id.tv_approval_label)
    TextView m_tvApprovalLabel;
    @BindView(R.id.tv_producer_label)
    TextView m_tvProducerLabel;
    @BindView(R.id.tv_feedback_tips)
    TextView m_tvFeedbackTips;
    @BindView(R.id.v_divider_tips)
    View m_vDividerTips;
    @BindView(R.id.tv_store_search_tips)
    TextView m_tvStoreSearchTips;
    @BindView(R.id.v_divider_3)
    View m_vDivider3;
    @BindView(R.id.v_divider_4)
    View m_vDivider4;

    /**
     * Built lazily on the first expiry-date click and reused for later clicks.
     */
    private DateChooseWheelViewDialog datePicker;
    /**
     * Only the stock-inventory watcher writes this flag, and validateInput reads it. It starts
     * false, so a purchase price is not demanded until the stock text has changed to empty or to a
     * value of zero or less.
     */
    boolean purchasePriceRequired = false;
    /**
     * Only the radio-group listener writes this. submitDrug and fetchDrugAndEdit turn it into
     * drugSplit as 1 or 0, and validateInput uses it to decide whether a split price is needed.
     */
    private boolean splitEnabled = false;//药品是否拆零销售，默认是不拆零
    /**
     * The bean that the whole form edits and that submitDrug serializes. It is null at start when
     * the activity was launched with only an id; prepareData then creates it in mode 276, and the
     * result handlers write into it.
     */
    private DrugInitBean drugInfo;
    /**
     * Barcode string taken from the "intent_extra_id" extra; refreshFormState shows it in the
     * barcode view when there is no drugInfo.
     */
    private String drugId;//默认条码id
    /**
     * Paging arguments for loadDrugDosages; every call asks for page 1 with 100 entries.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    /**
     * Cache of dosage forms filled by showDosageList; showDosagePicker uses list indexes as item
     * ids, so the order must not change while a picker is open.
     */
    private List<DrugDosageBean> dosageList = new ArrayList<>();
    /**
     * Set by setupTopBar: 275 when a bean came in, 276 when only a barcode id came in. It stays 0
     * when neither came in, and then prepareData does nothing.
     */
    private int mode;
    /**
     * Read from the "act_from" extra with -1 as the default; only the value 1 changes behaviour,
     * in showDosageError.
     */
    private int fromType = -1;
    /**
     * True while a dosage load was started from the picker, so showDosageList knows to open the
     * picker when data arrives.
     */
    private boolean loadingDosages = false;


    @Override
    protected int getLayoutId() {
        return R.layout.act_medicine_info_layout;
    }

    /**
     * Builds the pack text as "<dose amount><dose unit>*<prep amount><basic unit> / <store unit>".
     * For example, amounts "10" and "12" with units mg, tablet and box give "10mg*12tablet / box".
     * When either amount is missing or not above zero, the result is an empty string, which
     * validateInput treats as a missing pack.
     */
    private String formatPackSpec(DrugInitBean bean) {
        String pack = "";
        if (bean != null) {
            // Blank amounts become "0" before parsing, so an empty value fails the > 0 test
            // instead of reaching Double.valueOf. A non-numeric amount still makes Double.valueOf
            // throw NumberFormatException.
            String dosageAmount = TextUtils.isEmpty(bean.dosageAmount) ? "0" : bean.dosageAmount;
            String prepartionAmount = TextUtils.isEmpty(bean.prepartionAmount) ? "0" : bean.prepartionAmount;
            if (Double.valueOf(dosageAmount) > 0 && Double.valueOf(prepartionAmount) > 0) {
                // The raw bean.prepartionAmount is used here. That is the same text as the local
                // value, because this branch only runs when it parsed above zero.
                pack = dosageAmount + StringUtils2.safeString(bean.drugDoseUnitName) + "*"
                        + StringUtils2.safeString(bean.prepartionAmount) + StringUtils2.safeString(bean.drugBasicUnitName) + " / "
                        + StringUtils2.safeString(bean.drugStoreUnitName);
            }
        }
        return pack;
    }



    /**
     * Launch with a bean; the source type defaults to -1.
     */
    public static void start(Activity activity, DrugInitBean bean) {
        start(activity, bean, -1);
    }

    public static void start(Activity activity, DrugInitBean bean, int fromType) {
        Bundle b = new Bundle();
        // Extras are attached only when the bean has a barcode. Otherwise the activity still
        // opens, but with no extras, so both drugInfo and drugId are null and setupTopBar leaves
        // mode at 0.
        if (bean != null && !TextUtils.isEmpty(bean.drugBarCode)) {
            b.putSerializable("intent_extra_data", bean);
            b.putInt("act_from", fromType);
        }
        ActivityNavigator.startWithExtras(activity, MedicineInfoActivity.class, b);
    }

    /**
     * Launch with a barcode id only; the source type defaults to -1.
     */
    public static void start(Activity activity, String id) {
        start(activity, id, -1);
    }

    public static void start(Activity activity, String id, int fromType) {
        Bundle b = new Bundle();
        // Unlike the bean variant, an empty id means nothing is launched at all.
        if (!TextUtils.isEmpty(id)) {
            b.putString("intent_extra_id", id);
            b.putInt("act_from", fromType);
            ActivityNavigator.startWithExtras(activity, MedicineInfoActivity.class, b);
        }
    }

    /**
     * Copies drugInfo into the views. Passing false keeps the barcode text the user already has,
     * which onActivityResult relies on after a barcode search. A drugSplit value other than 1 or 0
     * leaves the radio buttons and the split-price row as they were.
     */
    private void refreshForm(boolean needUpdateBarcode) {
        if (drugInfo != null) {
            if (needUpdateBarcode) {
                m_tvBarcode.setText(drugInfo.drugBarCode);
            }
            m_edtMedicineName.setText(StringUtils2.safeString(drugInfo.drugName));
            m_edtMedicineStandard.setText(StringUtils2.safeString(drugInfo.drugSpecPackage));
            m_tvMedicineDosage.setText(StringUtils2.safeString(drugInfo.drugDosageName));
            m_edtMedicineApproval.setText(StringUtils2.safeString(drugInfo.sfdaApprovalNum));
            m_tvMedicineProducer.setText(StringUtils2.safeString(drugInfo.vendorName));
            m_tvMedicinePack.setText(formatPackSpec(drugInfo));
            m_tvStoreUnit.setText(StringUtils2.safeString(drugInfo.drugStoreUnitName));

            if (1 == drugInfo.drugSplit) {
                m_rbtYes.setChecked(true);
                m_rbtNo.setChecked(false);
                m_llSplitPrice.setVisibility(View.VISIBLE);
                m_viewSplitPrice.setVisibility(View.VISIBLE);
            } else if (0 == drugInfo.drugSplit) {
                m_rbtYes.setChecked(false);
                m_rbtNo.setChecked(true);
                m_llSplitPrice.setVisibility(View.GONE);
                m_viewSplitPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses a trimmed numeric string and prefixes "0" when it starts with a dot, so ".5" becomes
     * "0.5", which is 0.5. The argument must be non-null, and text such as "1.2.3" or "-" makes
     * Double.valueOf throw NumberFormatException.
     */
    private Double parseNumber(String number) {
        double res = 0;
        if (number.startsWith(".")) {
            res = Double.valueOf("0" + number);
        } else {
            res = Double.valueOf(number);
        }
        return res;
    }

    /**
     * Looks up full drug details by clinic id and drugId. It copies them into a
     * FastBuyMedicineBean and opens ModifyDrugTotalActivity with that bean under
     * "intent_search_result" and -1 under "intent_extra_integer". showDosageError calls it with
     * the response string from a save, and only when launched with fromType 1 and a positive
     * stock.
     */
    private void fetchDrugAndEdit(String drugId) {
        ClinicApiRequests.queryDrugDetailById(UserSession.getInstance().getClinicId(), drugId).enqueue(new ResponseCallback<BaseResponse<DrugInitBean>>() {
            @Override
            protected void onSuccess(BaseResponse<DrugInitBean> response) {
                if (response.getResult() != null) {
                    FastBuyMedicineBean bean = new FastBuyMedicineBean();
                    DrugInitBean tempB = response.getResult();
                    bean.drugId = tempB.drugId;
                    bean.drugName = tempB.drugName;
                    bean.drugBarCode = tempB.drugBarCode;
                    bean.drugSpecPackage = tempB.drugSpecPackage;
                    // Thousands separators are removed before parsing; "1,234.5" becomes "1234.5",
                    // which is 1234.5. An empty quantity leaves the bean's default value
                    // untouched.
                    if (!TextUtils.isEmpty(tempB.drugStoreQty)) {
                        tempB.drugStoreQty = tempB.drugStoreQty.replaceAll(",", "");
                        bean.drugStoreQty = Double.valueOf(tempB.drugStoreQty);
                    }
                    if (!TextUtils.isEmpty(tempB.drugStoreUnitQty)) {
                        tempB.drugStoreUnitQty = tempB.drugStoreUnitQty.replaceAll(",", "");
                        bean.drugStoreUnitQty = Double.valueOf(tempB.drugStoreUnitQty);
                    }
                    bean.drugStoreValidQty = tempB.drugStoreValidQty;
                    if (!TextUtils.isEmpty(tempB.drugRetailPrice)) {
                        tempB.drugRetailPrice = tempB.drugRetailPrice.replaceAll(",", "");
                        bean.drugRetailPrice = Double.valueOf(tempB.drugRetailPrice);
                    }
                    if (!TextUtils.isEmpty(tempB.scatteredPrice)) {
                        tempB.scatteredPrice = tempB.scatteredPrice.replaceAll(",", "");
                        bean.scatteredPrice = Double.valueOf(tempB.scatteredPrice);
                    }

                    bean.drugBasicUnitName = tempB.drugBasicUnitName;
                    bean.drugStoreUnitName = tempB.drugStoreUnitName;
                    bean.drugRetailUnitName = tempB.drugRetailUnitName;
                    bean.drugDoseUnitRate = tempB.drugDoseUnitRate;
                    bean.drugStoreUnitRate = tempB.drugStoreUnitRate;
                    bean.drugDispenseUnitRate = tempB.drugDispenseUnitRate;
                    bean.combinationFlag = tempB.combinationFlag;
                    bean.itemType = tempB.itemType;
                    bean.drugTypeCode = "101";
                    bean.drugTypeName = tempB.drugTypeName;
                    // Split state comes from the current radio selection on this screen, not from
                    // the server reply.
                    bean.drugSplit = splitEnabled ? 1 : 0;
                    Bundle b = new Bundle();
                    b.putSerializable("intent_search_result", bean);
                    b.putInt("intent_extra_integer", -1);
                    ActivityNavigator.startWithExtras(MedicineInfoActivity.this, ModifyDrugTotalActivity.class, b);
                } else {
                    // submitDrug disabled the confirm button before saving; it is re-enabled here
                    // so the user can try again.
                    showToast("查询不到该药品，请重试");
                    m_btnConfirm.setEnabled(true);
                }
            }

            @Override
            protected void onError(String code, String message, boolean isNetError) {

            }
        });
    }

    /**
     * Must run after setupTopBar, because it branches on mode, which setupTopBar sets.
     */
    private void prepareData() {
        if (mode == 276) {
            //创建模式需要把初始的数据做完整
            if (drugInfo == null) {
                // In create mode no bean was passed in, so an empty one is made here; the pickers
                // and submitDrug write into it later.
                drugInfo = new DrugInitBean();
            }
            //首先获取剂型列表
            ((DrugDosagePresenter) presenter).loadDrugDosages(pageNum, pageSize);
        } else if (mode == 275) {
            // Mode 275 is only set when drugInfo is non-null, so no null check is needed here.
            if (!TextUtils.isEmpty(drugInfo.drugId)) {
                // 搜索返回的drugId重置，原来的drugId作为pDrugId提交
                drugInfo.pDrugId = drugInfo.drugId;
                drugInfo.drugId = "";
            }
        }
    }

    /**
     * Chooses mode and title from the inputs. A bean whose drugSearchFlag equals "1"
     * (case-insensitive) gets the confirm title and a feedback button. Any other bean gets the add
     * title, and a bare barcode id gets mode 276 with the add title.
     */
    private void setupTopBar() {
        if (drugInfo != null) {//信息完整模式（有扫过条形码）
            if ("1".equalsIgnoreCase(drugInfo.drugSearchFlag)) {
                //基础药品库
                mode = 275;
                titleBar.setTopTitle(R.string.medicine_confirm);
                titleBar.setRightBtnText(R.string.medicine_feedback);
                titleBar.setRightBtnVisibility(View.VISIBLE);
                titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
                titleBar.setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 基础库药品信息有误时反馈
                        MedicalInfoFeedBackActivity.start(MedicineInfoActivity.this, drugInfo.drugBarCode, drugInfo.drugName);
                    }
                });
            } else {
                //子库
                mode = 275;
                titleBar.setTopTitle(R.string.medicine_information_add);
            }
        } else if (!TextUtils.isEmpty(drugId)) {
            //自己总库新增--只有条形码，其他数据为空
            mode = 276;
            titleBar.setTopTitle(R.string.medicine_information_add);
        }
    }

    /**
     * Sets which fields are editable and visible for the current input, fills the form, and then
     * installs the input watchers. onCreate is its only caller, so the watchers are added once per
     * activity instance.
     */
    private void refreshFormState() {
        if (drugInfo != null) {
            if ("1".equalsIgnoreCase(drugInfo.drugSearchFlag)) {//基础库
                //基础药品库的信息条形码不能修改
                m_ivBarcodeSet.setVisibility(View.GONE);
                m_ivMedicineDosageSet.setVisibility(View.GONE);
                m_ivMedicineProducerSet.setVisibility(View.GONE);

                m_tvBarcode.setEnabled(false);
                m_tvBarcodeTitle.setEnabled(false);
                m_edtMedicineName.setEnabled(false);
                m_tvNameTitle.setEnabled(false);
                m_tvStandardTitle.setEnabled(false);
                m_edtMedicineStandard.setEnabled(false);
                m_tvMedicineDosage.setEnabled(false);
                m_tvDosageTitle.setEnabled(false);
                m_edtMedicineApproval.setEnabled(false);
                m_tvApprovalTitle.setEnabled(false);
                m_tvMedicineProducer.setEnabled(false);
                m_tvProducerTitle.setEnabled(false);

                m_edtMedicineName.setHint("");
                m_edtMedicineStandard.setHint("");
                m_tvMedicineDosage.setHint("");
                m_edtMedicineApproval.setHint("");
                m_tvMedicineProducer.setHint("");

                m_tvBarcodeLabel.setVisibility(View.GONE);
                m_tvNameLabel.setVisibility(View.GONE);
                m_tvStandardLabel.setVisibility(View.GONE);
                m_tvDosageLabel.setVisibility(View.GONE);
                m_tvApprovalLabel.setVisibility(View.GONE);
                m_tvProducerLabel.setVisibility(View.GONE);
                m_tvStoreSearchTips.setVisibility(View.GONE);
                m_tvFeedbackTips.setVisibility(View.VISIBLE);

                m_vDividerTips.setVisibility(View.GONE);
                m_vDivider1.setVisibility(View.GONE);
                m_vDivider2.setVisibility(View.GONE);
                m_vDivider3.setVisibility(View.GONE);
                m_vDivider4.setVisibility(View.GONE);

                // With the dividers hidden, the rows get uniform vertical padding. The dosage row
                // uses the horizontal padding on top and the producer row uses it at the bottom,
                // so the block has larger outer margins.
                m_llBarcode.setPadding(mCommonHPadding, mCommonViewSpacing, mCommonHPadding, mCommonViewSpacing);
                m_llName.setPadding(mCommonHPadding, mCommonViewSpacing, mCommonHPadding, mCommonViewSpacing);
                m_llStandard.setPadding(mCommonHPadding, mCommonViewSpacing, mCommonHPadding, mCommonViewSpacing);
                m_llDosage.setPadding(mCommonHPadding, mCommonHPadding, mCommonHPadding, mCommonViewSpacing);
                m_llApproval.setPadding(mCommonHPadding, mCommonViewSpacing, mCommonHPadding, mCommonViewSpacing);
                m_llProducer.setPadding(mCommonHPadding, mCommonViewSpacing, mCommonHPadding, mCommonHPadding);
            }
            // Runs for both base-library and sub-library beans; a sub-library bean keeps the
            // layout's default editable state.
            refreshForm(true);
        } else if (!TextUtils.isEmpty(drugId)) {
            m_ivBarcodeSet.setVisibility(View.VISIBLE);
            m_ivMedicineDosageSet.setVisibility(View.VISIBLE);
            m_ivMedicineProducerSet.setVisibility(View.VISIBLE);

            m_tvBarcode.setEnabled(true);
            m_tvBarcodeTitle.setEnabled(true);
            m_edtMedicineName.setEnabled(true);
            m_tvNameTitle.setEnabled(true);
            m_tvMedicineDosage.setEnabled(true);
            m_tvDosageTitle.setEnabled(true);
            m_edtMedicineApproval.setEnabled(true);
            m_tvApprovalTitle.setEnabled(true);
            m_tvMedicineProducer.setEnabled(true);
            m_tvProducerTitle.setEnabled(true);

            m_tvBarcodeLabel.setVisibility(View.VISIBLE);
            m_tvNameLabel.setVisibility(View.VISIBLE);
            m_tvStandardLabel.setVisibility(View.VISIBLE);
            m_tvDosageLabel.setVisibility(View.VISIBLE);
            m_tvApprovalLabel.setVisibility(View.VISIBLE);
            m_tvProducerLabel.setVisibility(View.VISIBLE);
            m_tvStoreSearchTips.setVisibility(View.VISIBLE);
            m_tvFeedbackTips.setVisibility(View.GONE);

            m_vDividerTips.setVisibility(View.VISIBLE);
            m_vDivider1.setVisibility(View.VISIBLE);
            m_vDivider2.setVisibility(View.VISIBLE);
            m_vDivider3.setVisibility(View.VISIBLE);
            m_vDivider4.setVisibility(View.VISIBLE);
            m_tvBarcode.setText(drugId);
            //做个延时执行
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
        // Watchers are bound after refreshForm has set the initial text and radio state, so those
        // first updates do not reach the listeners.
        bindInputWatchers();
    }

    /**
     * Installs listeners that keep the purchase-price-required marker in step with the sale price,
     * purchase price and stock fields, plus the split radio state.
     */
    private void bindInputWatchers() {
        m_edtSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself instead of s, trimmed. An empty or non-positive sale
                // price shows the marker, but it does not change purchasePriceRequired, which only
                // the stock watcher sets.
                String number = m_edtSalePrice.getText().toString().trim();
                if (TextUtils.isEmpty(number) || parseNumber(number) <= 0) {
                    if (m_tvPurchasePriceRequired.getVisibility() != View.VISIBLE) {
                        m_tvPurchasePriceRequired.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (m_tvPurchasePriceRequired.getVisibility() == View.VISIBLE) {
                        m_tvPurchasePriceRequired.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        m_edtPurchasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same visibility rule as the sale-price watcher, applied to the purchase price
                // text.
                String number = m_edtPurchasePrice.getText().toString().trim();
                if (TextUtils.isEmpty(number) || parseNumber(number) <= 0) {
                    if (m_tvPurchasePriceRequired.getVisibility() != View.VISIBLE) {
                        m_tvPurchasePriceRequired.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (m_tvPurchasePriceRequired.getVisibility() == View.VISIBLE) {
                        m_tvPurchasePriceRequired.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        m_edtStockInventory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stock drives the flag that validateInput checks. For example, "0" or an empty
                // field sets the flag and shows the marker, while "5" clears both. The flag test
                // skips repeated work while the state stays the same.
                String number = m_edtStockInventory.getText().toString().trim();
                if (TextUtils.isEmpty(number) || parseNumber(number) <= 0) {
                    if (!purchasePriceRequired) {
                        purchasePriceRequired = true;
                        m_tvPurchasePriceRequired.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (purchasePriceRequired) {
                        purchasePriceRequired = false;
                        m_tvPurchasePriceRequired.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        m_edtSplitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The radio selection is the only source of splitEnabled, and it shows the split-price row
        // and its divider only while splitting is allowed.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == m_rbtYes.getId()) {  //可拆零
                    splitEnabled = true;
                    m_llSplitPrice.setVisibility(View.VISIBLE);
                    m_viewSplitPrice.setVisibility(View.VISIBLE);
                } else if (checkedId == m_rbtNo.getId()) {    //不可拆零
                    splitEnabled = false;
                    m_llSplitPrice.setVisibility(View.GONE);
                    m_viewSplitPrice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure. For example, a filled
     * name with an empty standard gives medicine_standard_required and skips the rest. Returns
     * true only when no message was chosen.
     */
    private boolean validateInput() {
        boolean success = true;
        int failMessage = 0;
        if (TextUtils.isEmpty(m_edtMedicineName.getText().toString())) {
            failMessage = R.string.medicine_name_required;
        } else if (TextUtils.isEmpty(m_edtMedicineStandard.getText().toString())) {
            failMessage = R.string.medicine_standard_required;
        } else if (TextUtils.isEmpty(m_tvMedicinePack.getText().toString())) {
            failMessage = R.string.medicine_package_required;
        } else if (TextUtils.isEmpty(m_tvMedicineDosage.getText().toString())) {
            failMessage = R.string.medicine_dosage_required;
        } else if (TextUtils.isEmpty(m_edtMedicineApproval.getText().toString())) {
            failMessage = R.string.medicine_approval_required;
        } else if (TextUtils.isEmpty(m_tvMedicineProducer.getText().toString())) {
            failMessage = R.string.medicine_producer_required;
        } else if (TextUtils.isEmpty(m_edtSalePrice.getText().toString())) {
            failMessage = R.string.medicine_sale_price_required;
        } else if (parseNumber(m_edtSalePrice.getText().toString().trim()) <= 0) {
            failMessage = R.string.sale_price_more_than_zero_required;
        } else if (purchasePriceRequired && TextUtils.isEmpty(m_edtPurchasePrice.getText().toString().trim())) {
            failMessage = R.string.medicine_purchase_price_required;
        } else if (!TextUtils.isEmpty(m_edtPurchasePrice.getText().toString().trim()) && (parseNumber(m_edtPurchasePrice.getText().toString().trim()) <= 0)) {
            failMessage = R.string.purchase_price_more_than_zero_required;
        } else if (splitEnabled && TextUtils.isEmpty(m_edtSplitPrice.getText().toString())) {
            failMessage = R.string.medicine_split_price_required;
        } else if (splitEnabled && (parseNumber(m_edtSplitPrice.getText().toString().trim()) <= 0)) {
            failMessage = R.string.split_price_more_than_zero_required;
        }
        if (failMessage != 0) {
            success = false;
            showToast(failMessage);
        }
        return success;
    }

    /**
     * Writes the text fields and radio state into drugInfo, serializes it with Gson, then disables
     * confirm and shows progress while the presenter saves. Dosage, vendor and pack fields are not
     * read from views here, because the pickers and result handlers already wrote them into
     * drugInfo. The outcome comes back through showDosageError.
     */
    private void submitDrug() {
        if (drugInfo != null) {
            drugInfo.drugBarCode = m_tvBarcode.getText().toString();
            drugInfo.drugName = m_edtMedicineName.getText().toString();
            drugInfo.drugSpecPackage = m_edtMedicineStandard.getText().toString();
            drugInfo.sfdaApprovalNum = m_edtMedicineApproval.getText().toString();
            drugInfo.drugSplit = splitEnabled ? 1 : 0; //商品是否支持拆零，1:是,0:否
            drugInfo.drugRetailPrice = m_edtSalePrice.getText().toString().trim();
            drugInfo.drugPurchasePrice = m_edtPurchasePrice.getText().toString().trim();
            drugInfo.drugStoreQty = m_edtStockInventory.getText().toString().trim();
            // With splitting off, scatteredPrice keeps whatever value the bean already had.
            if (splitEnabled) {
                drugInfo.scatteredPrice = m_edtSplitPrice.getText().toString().trim();
            }
            // The expiry date text is set only by showError after the date check, so it is either
            // empty or a date later than today.
            drugInfo.validDate = m_tvExpireDate.getText().toString();
            Gson gson = new Gson();
            String drugJson = gson.toJson(drugInfo);
            if (!TextUtils.isEmpty(drugJson)) {
                m_btnConfirm.setEnabled(false);
                showProgress();
                ((DrugDosagePresenter) presenter).saveDrugInfo(drugJson);
            }
        }
    }

    /**
     * Shows the cached dosage forms in a bottom dialog, or starts a load when the cache is empty.
     * Each item's id is its index in dosageList, so the selection maps straight back; null entries
     * are skipped but keep their original indexes.
     */
    private void showDosagePicker() {
        if (dosageList != null && dosageList.size() > 0) {
            int count = dosageList.size();
            List<DialogBottomCancel.Item> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                if (dosageList.get(i) != null) {
                    DrugDosageBean bean = dosageList.get(i);
                    items.add(new DialogBottomCancel.Item.Builder().setText(bean.drugDosageName).setId(i).build());
                }
            }
            new DialogBottomCancel(this).showWithItems(items, new DialogBottomCancel.OnItemSelectListener() {
                @Override
                public void onItemSelected(DialogBottomCancel.Item item) {
                    // Writes both id and name into drugInfo, because submitDrug does not read the
                    // dosage view.
                    DrugDosageBean bean = dosageList.get(item.getId());
                    drugInfo.drugDosageId = bean.drugDosageId;
                    drugInfo.drugDosageName = bean.drugDosageName;
                    m_tvMedicineDosage.setText(bean.drugDosageName);
                }
            });
        } else {
            // Setting loadingDosages makes showDosageList call this method again once a non-empty
            // list arrives.
            showProgress();
            loadingDosages = true;
            ((DrugDosagePresenter) presenter).loadDrugDosages(pageNum, pageSize);
        }
    }

    /**
     * Request code 274 matches the pack branch in onActivityResult, which copies back only the
     * unit and amount fields.
     */
    private void openPackEditor() {
        DrugStandardConfirmActivity.launch(this, drugInfo, 274);
    }

    /**
     * Routes clicks on each field's text and icon to the same action, so both open the same
     * picker.
     */
    @OnClick({R.id.tv_medicine_producer, R.id.iv_medicine_producer_set, R.id.tv_medicine_dosage,
            R.id.iv_medicine_dosage_set, R.id.tv_medicine_pack, R.id.iv_medicine_pack_set, R.id.tv_expire_date,
            R.id.iv_expire_date, R.id.tv_barcode, R.id.iv_barcode_set, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_barcode:
            case R.id.iv_barcode_set:
                //打开条码搜索界面
                ActivityNavigator.startForResult(MedicineInfoActivity.this, DrugStorageSearchActivity.class, 273);
                break;
            case R.id.tv_medicine_producer:
            case R.id.iv_medicine_producer_set:
                //打开厂商选择界面
                ActivityNavigator.startForResult(MedicineInfoActivity.this, SelectFactoryActivity.class, 272);
                break;
            case R.id.tv_medicine_dosage:
            case R.id.iv_medicine_dosage_set:
                //剂型选择 下拉
                showDosagePicker();
                break;
            case R.id.tv_medicine_pack:
            case R.id.iv_medicine_pack_set:
                //规格打开新的界面
                openPackEditor();
                break;
            case R.id.tv_expire_date:
            case R.id.iv_expire_date:
                showExpireDatePicker();
                break;
            case R.id.btn_confirm:
                // Nothing is submitted unless every check in validateInput passes.
                if (validateInput()) {
                    //1.开启dialog；2.触发网络提交commit
                    submitDrug();
                }
                break;
        }
    }

    private void showExpireDatePicker() {
        if (datePicker == null) {
            datePicker = new DateChooseWheelViewDialog(this, this);
        }
        datePicker.show();
    }

    /**
     * Receives the picked date string from the date dialog. When compareDates of today against the
     * value returns zero or more, it shows a toast and leaves the old date; otherwise the value
     * becomes the expiry date text.
     */
    @Override
    public void showError(String message) {
        int compareRet = CalendarUtils.compareDates(DateUtils.getCurrentDate(), message);
        if (compareRet >= 0) {
            showToast(R.string.toast_stock_in_invalidate_dayu_now);
        } else {
            m_tvExpireDate.setText(message);
        }
    }

    /**
     * Order matters here. Views are bound before any are touched, extras are read before
     * setupTopBar picks mode, refreshFormState fills views and adds watchers, and prepareData
     * comes last because it depends on mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        drugId = IntentUtils.getStringExtra(this, "intent_extra_id");
        drugInfo = (DrugInitBean) IntentUtils.getSerializableExtra(this, "intent_extra_data");
        fromType = IntentUtils.getIntExtra(getIntent(), "act_from", -1);
        setupTopBar();
        refreshFormState();
        prepareData();
    }

    /**
     * A null or empty list leaves the cache and loadingDosages unchanged. A non-empty list
     * replaces the cache, and the picker reopens only when it was the one that asked for the data.
     */
    @Override
    public void showDosageList(List<DrugDosageBean> list) {
        if (list != null && list.size() > 0) {
            dosageList.clear();
            dosageList.addAll(list);
            if (loadingDosages) {
                loadingDosages = false;
                showDosagePicker();
            }
        }
    }

    /**
     * Save outcome from the presenter. When showError is true the flow continues or the screen
     * finishes; when it is false the message is toasted and confirm is re-enabled for another try.
     */
    @Override
    public void showDosageError(boolean showError, String response, String message) {
        if (showError) {
            // For fromType 1, a positive stock fetches the saved drug (response is passed as its
            // id) for quantity editing; otherwise it opens QuickBuyMedicineDetailActivity. This
            // activity stays open in both cases.
            if (fromType == 1) {
                if (!TextUtils.isEmpty(m_edtStockInventory.getText().toString()) && !(parseNumber(m_edtStockInventory.getText().toString().trim()) <= 0d)) {
                    fetchDrugAndEdit(response);
                } else {
                    ActivityNavigator.start(this, QuickBuyMedicineDetailActivity.class);
                }
            } else {
                // Other callers get a BaseEvent posted through EventBusUtil so listeners can
                // react, then the screen closes and shows the message.
                EventBusUtil.post(new BaseEvent());
                finish();
                showToast(message);
            }
        } else {
            showToast(message);
            m_btnConfirm.setEnabled(true);
        }
    }

    /************************************MVP************************************ ******************************************************************* *************************/
    protected DrugDosagePresenter createDrugPresenter() {
        return new DrugDosagePresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return createDrugPresenter();
    }

    /**
     * Applies child-screen results to drugInfo and the views; each request code changes a
     * different set of fields, and cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 272 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                MedicalFactoryBean factory = (MedicalFactoryBean) data.getSerializableExtra("factory");
                if (factory != null) {
                    // Both vendor name and id go into the bean, because submitDrug sends the bean,
                    // not the producer view text.
                    drugInfo.vendorName = factory.getVendorName();
                    drugInfo.vendorId = factory.getVendorId();
                    m_tvMedicineProducer.setText(factory.getVendorName());
                }
            }
        }
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A barcode search result replaces identity, dosage, vendor and pack-unit fields.
                // Barcode, prices and stock are left as typed, since refreshForm is called with
                // false and the price fields are not in the bean copy.
                DrugInitBean bean = (DrugInitBean) data.getSerializableExtra("intent_extra_data");
                drugInfo.drugName = bean.drugName;
                drugInfo.drugSpecPackage = bean.drugSpecPackage;
                drugInfo.drugDosageName = bean.drugDosageName;
                drugInfo.drugDosageId = bean.drugDosageId;
                drugInfo.sfdaApprovalNum = bean.sfdaApprovalNum;
                drugInfo.vendorName = bean.vendorName;
                drugInfo.vendorId = bean.vendorId;

                drugInfo.dosageAmount = bean.dosageAmount;
                drugInfo.drugDoseUnitId = bean.drugDoseUnitId;
                drugInfo.drugDoseUnitName = bean.drugDoseUnitName;
                drugInfo.prepartionAmount = bean.prepartionAmount;
                drugInfo.drugBasicUnitId = bean.drugBasicUnitId;
                drugInfo.drugBasicUnitName = bean.drugBasicUnitName;
                drugInfo.drugStoreUnitId = bean.drugStoreUnitId;
                drugInfo.drugStoreUnitName = bean.drugStoreUnitName;
                refreshForm(false);
            }
        }
        if (requestCode == 274 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                DrugInitBean bean = (DrugInitBean) data.getSerializableExtra("intent_extra_data");
                if (bean != null) {
                    // Only amounts and unit ids and names change here, so the pack text and store
                    // unit are re-rendered directly instead of refreshing the whole form.
                    drugInfo.dosageAmount = bean.dosageAmount;
                    drugInfo.drugDoseUnitId = bean.drugDoseUnitId;
                    drugInfo.drugDoseUnitName = bean.drugDoseUnitName;
                    drugInfo.prepartionAmount = bean.prepartionAmount;
                    drugInfo.drugBasicUnitId = bean.drugBasicUnitId;
                    drugInfo.drugBasicUnitName = bean.drugBasicUnitName;
                    drugInfo.drugStoreUnitId = bean.drugStoreUnitId;
                    drugInfo.drugStoreUnitName = bean.drugStoreUnitName;
                    m_tvMedicinePack.setText(formatPackSpec(drugInfo));
                    m_tvStoreUnit.setText(StringUtils2.safeString(drugInfo.drugStoreUnitName));
                }
            }
        }
    }
}
