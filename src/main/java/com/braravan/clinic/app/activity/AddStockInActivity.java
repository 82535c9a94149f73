/*
 * Edits an inbound stock order (its date, way, supplier, receipt number, remark and a list of drug
 * rows) and sends the selected rows to the server. launch may hand over an existing order's id and
 * details, which fillDetail copies into the fields, into the shared drugBeans list and into one
 * row view per drug. More rows come back from the scan screen (request 101), and the supplier
 * comes from the supplier screen (request 100). Every row edit is written straight into that row's
 * bean and recomputes the total, and row selection also drives the header checkbox. initData
 * snapshots the opening values so back can ask before changes are lost, and saveStockIn validates,
 * builds the JSON line list and finishes on success.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.StockGoodsDetailBean;
import com.braravan.clinic.app.bean.StockInDrugBean;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.event.BoundOrderUpdateEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.StockInDrugSupplierResponse;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.StockUpdateWayDialog;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.StockInDrugItemView;

import java.util.ArrayList;
import java.util.List;

public class AddStockInActivity extends BraraVanBaseActivity {

    /**
     * Details of the order being edited, or null for a new order. hasUnsavedChanges also reads its
     * item count.
     */
    private StockInRecordDetailResponse.StockInRecordDetailResult detailResult;
    @BindView(R.id.ll_drugs)
    LinearLayout llDrugs;
    @BindView(R.id.tv_date_value)
    TextView tvDateValue;
    @BindView(R.id.tv_way_value)
    TextView tvWayValue;
    @BindView(R.id.tv_apply_value)
    TextView tvApplyValue;
    @BindView(R.id.tv_receipt_value)
    EditText tvReceiptValue;
    @BindView(R.id.tv_remark_value)
    EditText tvRemarkValue;
    @BindView(R.id.tv_money_value)
    TextView tvMoneyValue;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ckb_select)
    CheckBox ckbSelect;
    @BindView(R.id.fl_check)
    FrameLayout flCheck;

    /**
     * Holds one bean per row, in the same order as drugItemViews and the children of llDrugs. Rows
     * are only ever appended.
     */
    List<StockInDrugBean> drugBeans = new ArrayList<>();
    /**
     * Scratch list refilled by every getSelectedDrugs call, so a list returned earlier changes
     * when the method is called again.
     */
    List<StockInDrugBean> selectedDrugs = new ArrayList<>();
    

    List<StockInDrugItemView> drugItemViews = new ArrayList<>();

    /**
     * 0 means a new order. In that case saveStockIn sends a null id and shows the create toast
     * instead of the modify toast.
     */
    int orderId = 0;
    String supplierName;
    String supplierId;
    String wayCode;
    String applyNo;
    String receiptNo;
    /**
     * These drafts are the snapshot of the opening screen, taken at the end of initData; the
     * defaults here only stand until then.
     */
    private String remarkDraft = "";
    private String receiptDraft = "";
    private String applyDraft = "";
    private String wayDraft = "0";
    private String dateDraft = "";
    private String moneyDraft = "";

    /**
     * Defaults to today, so a new order already passes the date check in saveStockIn.
     */
    private String date = DateUtils.formatDate(System.currentTimeMillis());
    /**
     * 0 means no way has been chosen, which blocks saving. Otherwise it holds the way dialog's
     * type plus one, or the saved order's inType.
     */
    private int wayType = 0;
    private String wayName;
    private String applyText;

    /**
     * True while the save request is in flight. It blocks a second save and lets back leave
     * without the dialog.
     */
    boolean saving = false;
    private boolean inputValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_stock_in;
    }

    /**
     * The left title button routes through onBackPressed, so the unsaved-changes check covers it
     * too, and the right button saves. initData runs here because it writes into the bound views.
     */
    @Override
    protected void initViews() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTopTitle(R.string.inventory_in_confirm);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightBtnText(R.string.stock_order_save);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStockIn();
            }
        });
        initData();
        setupListeners();
    }

    @OnClick({R.id.rl_date, R.id.rl_way, R.id.rl_apply, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_apply:
                // The chosen supplier comes back in onActivityResult under request 100.
                ActivityNavigator.startForResult(this, StockMedicalSupplierActivity.class, 100);
                break;
            case R.id.rl_date:
                // Each tap builds a new dialog. The picked date replaces the order date without
                // any range check.
                new DateChooseWheelViewDialog(this, new ErrorCallback() {
                    @Override
                    public void showError(String chosenDate) {
                        date = chosenDate;
                        tvDateValue.setText(chosenDate);
                    }
                }).show();
                break;
            case R.id.rl_way:
                new StockUpdateWayDialog().showDialog(this, 0, new StockUpdateWayDialog.OnWaySelectedListener() {
                    @Override
                    public void onWaySelected(int type, String name) {
                        // The dialog lists the ways in code order from 1.
                        wayType = type + 1;
                        wayName = name;
                        tvWayValue.setText(name);
                    }
                });
                break;
            case R.id.tv_add:
                // The scan screen receives the current list, and its result is appended under
                // request 101.
                QrScanInventoryInActivity.runOnActivity(this, drugBeans, 101);
                break;
        }
    }

    /**
     * Pass orderId 0 and null details to create a new order.
     */
    public static void launch(Context context, int orderId, StockInRecordDetailResponse.StockInRecordDetailResult detailResult) {
        Intent intent = new Intent(context, AddStockInActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("detailResult", detailResult);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 100) {
            // A null supplier under "factory" keeps the previous one.
            StockInDrugSupplierResponse.DrugSupplier supplier = (StockInDrugSupplierResponse.DrugSupplier) data.getSerializableExtra("factory");
            if (supplier != null) {
                supplierId = supplier.vendorId;
                supplierName = supplier.vendorName;
                tvApplyValue.setText(supplierName);
            }
        } else if (requestCode == 101) {
            List<StockInDrugBean> added = (List<StockInDrugBean>) data.getSerializableExtra("intent_in_drug_list");
            // Scanned drugs are appended as new rows, each with its own view, and then the total
            // and the header box are brought up to date.
            if (added != null) {
                for (StockInDrugBean bean : added) {
                    drugBeans.add(bean);
                    StockInDrugItemView itemView = createDrugItemView(bean);
                    drugItemViews.add(itemView);
                    llDrugs.addView(itemView);
                }
                updateTotalPrice();
                refreshCheckStatus();
            }
        }
    }

    /**
     * Copies a saved order into the fields and the row lists. A non-empty inType must be a decimal
     * integer string, since Integer.parseInt throws otherwise; it also sets the way name. The date
     * is stored here but shown later by initData. Each item becomes a bean that keeps its
     * INBOUND_ITEM_ID, which saveStockIn uses to mark cleared rows as deleted.
     */
    private void fillDetail(StockInRecordDetailResponse.StockInRecordDetailResult result) {
        if (result.outbound != null) {
            date = DateUtils.formatDate(result.outbound.inDate);
            if (!StringUtils.isEmpty(result.outbound.inType)) {
                wayType = Integer.parseInt(result.outbound.inType);
                wayName = getWayName();
            }
            supplierId = result.outbound.vendorId;
            supplierName = result.outbound.vendorName;
            receiptNo = result.outbound.invoiceNum;
            tvApplyValue.setText(supplierName);
            tvReceiptValue.setText(receiptNo);
            tvRemarkValue.setText(result.outbound.remark);
        }
        if (result.items != null) {
            for (StockGoodsDetailBean item : result.items) {
                StockInDrugBean bean = new StockInDrugBean();
                bean.setInboundItemId(item.INBOUND_ITEM_ID);
                bean.setDrugId(item.DRUG_ID);
                bean.setDrugName(item.DRUG_NAME);
                bean.setInQty(item.IN_QTY);
                bean.setDrugPackageSpec(item.DRUG_PACKAGE_SPEC);
                bean.setDrugUnitId(item.DRUG_UNIT_ID);
                bean.setDrugUnitName(item.DRUG_UNIT_NAME);
                bean.setDrugPurchaseStorePrice(item.DRUG_PURCHASE_STORE_PRICE);
                bean.setDrugRetailPrice(item.DRUG_RETAIL_PRICE);
                bean.setBatchNum(item.BATCH_NUM);
                // A VALID_DATE of zero or less counts as no date and leaves the bean's valid date
                // unset.
                if (item.VALID_DATE > 0) {
                    bean.setValidDate(DateUtils.formatDate(item.VALID_DATE));
                }
                bean.setManufactorId(item.MANUFACTOR_ID);
                bean.setManufactorName(item.MANUFACTOR_NAME);
                bean.setUnitPrice(item.UNIT_PRICE);
                drugBeans.add(bean);
                StockInDrugItemView itemView = createDrugItemView(bean);
                drugItemViews.add(itemView);
                llDrugs.addView(itemView);
            }
        }
    }

    /**
     * Builds one row bound to its bean. Every listener writes its edit into that same bean, so
     * drugBeans always holds the latest row values, and the total is recomputed after each edit.
     */
    private StockInDrugItemView createDrugItemView(final StockInDrugBean drugBean) {
        StockInDrugItemView itemView = new StockInDrugItemView(this);
        itemView.setDrugBean(drugBean);

        // 设置数量变化监听器
        itemView.setQuanityTextWatcher(new AddSubtractView.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                drugBean.setInQty(text);
                updateTotalPrice();
            }
        });

        // 设置价格变化监听器
        itemView.setOnPriceChangeListener(new StockInDrugItemView.OnPriceChangeListener() {
            @Override
            public void onPriceChanged(String priceText) {
                drugBean.setDrugPurchaseStorePrice(priceText);
                updateTotalPrice();
            }
        });

        // 设置批号变化监听器
        itemView.setBatchEditTextWatcher(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(android.text.Editable s) {
                drugBean.setBatchNum(s.toString().trim());
                // Batch numbers don't enter the total; this call just recomputes the money text
                // again.
                updateTotalPrice();
            }
        });

        // 设置校验监听器
        final StockInDrugItemView view = itemView;
        itemView.setValidateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateChooseWheelViewDialog(AddStockInActivity.this, new ErrorCallback() {
                    @Override
                    public void showError(String chosenDate) {
                        drugBean.setValidDate(chosenDate);
                        view.getTvInvalideDate().setText(chosenDate);
                        updateTotalPrice();
                    }
                }).show();
            }
        });

        // 设置选中状态变化监听器
        itemView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection feeds the total, the count and the header box. A saved row that is
                // cleared here is later sent as deleted.
                drugBean.isSelected = isChecked;
                updateTotalPrice();
                refreshCheckStatus();
            }
        });

        return itemView;
    }
    private void initData() {
        // Missing extras give orderId 0 and null details, which is the new-order case.
        orderId = getIntent().getIntExtra("orderId", 0);
        detailResult = (StockInRecordDetailResponse.StockInRecordDetailResult) IntentUtils.getSerializableExtra(this, "detailResult");
        if (detailResult != null) {
            fillDetail(detailResult);
        }
        tvDateValue.setText(date);
        tvWayValue.setText(wayName);
        // The total must be computed before the money draft is taken; otherwise the first back
        // press would report a change that never happened.
        updateTotalPrice();
        refreshCheckStatus();
        // Drafts of what the screen opened with; hasUnsavedChanges compares against them.
        dateDraft = date;
        wayDraft = String.valueOf(wayType);
        applyDraft = StringUtils.isEmpty(supplierId) ? "" : supplierId;
        receiptDraft = tvReceiptValue.getText().toString();
        remarkDraft = tvRemarkValue.getText().toString();
        moneyDraft = tvMoneyValue.getText().toString();
    }

    private void setupListeners() {
        // The header box selects or clears every drug row.
        flCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the header box, not of the rows. Checking each
                // row fires that row's listener, which updates the total and resets the header box
                // after every row. The line after the loop then fixes the header to the chosen
                // state, even when there are no rows. Example: with three clear rows and a clear
                // header, checked is true; the header goes false, false, true during the loop and
                // is then set to true.
                boolean checked = !ckbSelect.isChecked();
                for (StockInDrugItemView itemView : drugItemViews) {
                    itemView.getCkbSelect().setChecked(checked);
                }
                ckbSelect.setChecked(checked);
            }
        });
        // The header box's own checked-state listener; the rows follow the box through flCheck's click.
        ckbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    /**
     * Sums purchase price × quantity over the selected drugs and shows the total and how many drugs
     * are selected. Lines missing either value add nothing to the total.
     */
    private void updateTotalPrice() {
        float total = 0;
        int count = 0;
        for (StockInDrugBean bean : getSelectedDrugs()) {
            count++;
            if (!StringUtils.isEmpty(bean.getDrugPurchaseStorePrice()) && !StringUtils.isEmpty(bean.getInQty())) {
                try {
                    // Example: price "2.5" and quantity "4" add 10.0. The count still includes
                    // rows whose values are missing or unparsable.
                    total += Float.valueOf(bean.getDrugPurchaseStorePrice()) * Float.valueOf(bean.getInQty());
                } catch (NumberFormatException e) {
                    // a half-typed number adds nothing
                }
            }
        }
        // The total goes through BigDecimalUtils.formatString with 2 and, together with the count,
        // fills the drugs_order_money_and_category string.
        tvMoneyValue.setText(getString(R.string.drugs_order_money_and_category, BigDecimalUtils.formatString(2, String.valueOf(total)), count));
    }

    private List<StockInDrugBean> getSelectedDrugs() {
        selectedDrugs.clear();
        for (int i = 0; i < drugBeans.size(); i++) {
            if (drugBeans.get(i).isSelected) {
                selectedDrugs.add(drugBeans.get(i));
            }
        }
        return selectedDrugs;
    }
    
    /**
     * Every selected drug needs a quantity above 0 and a batch number.
     */
    private boolean isInputValid() {
        for (StockInDrugBean bean : getSelectedDrugs()) {
            if (StringUtils.isEmpty(bean.getInQty()) || StringUtils.isEmpty(bean.getBatchNum())) {
                return false;
            }
            // An unparsable quantity also fails, and "0" or "-1" fail the above-zero rule.
            try {
                if (Float.valueOf(bean.getInQty()) <= 0) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    private void refreshCheckStatus() {
        // The box is checked only when there is at least one row and every row is selected. The
        // header's own listener is empty, so this never changes the rows.
        ckbSelect.setChecked(!drugBeans.isEmpty() && getSelectedDrugs().size() == drugBeans.size());
    }

    @Override
    public void onBackPressed() {
        // While a save is in flight, back leaves without asking.
        if (!saving && hasUnsavedChanges()) {
            // OK saves, and saveStockIn finishes the screen on success; No leaves without saving.
            // A failed save leaves the screen open.
            CommonDialog.newInstance()
                    .setContentResAndColor(R.string.waring_inventory_return_save, R.color.text_color_ff6602)
                    .setConfirmButtonRes(R.string.common_dialog_ok, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            saveStockIn();
                        }
                    })
                    .setCancelButtonRes(R.string.common_dialog_no, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            AddStockInActivity.super.onBackPressed();
                        }
                    })
                    .showInActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The screen's third dialog button handler, after the two of the leave dialog; nothing in this
     * class shows which dialog it was set on, so nothing registers it. It does nothing.
     */
    private static class DialogButtonListener implements CommonDialog.ButtonClickListener {
        @Override
        public void onClick(CommonDialog dialog) {
        }
    }

    private boolean hasUnsavedChanges() {
        // A row count that differs from the loaded order counts as a change. After that, the
        // fields are compared as text with the snapshot. The money text stands in for row edits:
        // any change to the selected total or count shows up there.
        int itemCount = detailResult == null || detailResult.items == null ? 0 : detailResult.items.size();
        return drugBeans.size() != itemCount
                || !dateDraft.equals(date)
                || !wayDraft.equals(String.valueOf(wayType))
                || !applyDraft.equals(StringUtils.isEmpty(supplierId) ? "" : supplierId)
                || !receiptDraft.equals(tvReceiptValue.getText().toString())
                || !remarkDraft.equals(tvRemarkValue.getText().toString())
                || !moneyDraft.equals(tvMoneyValue.getText().toString());
    }

    /**
     * Every selected drug needs a purchase price.
     */
    private boolean isPriceValid() {
        for (StockInDrugBean bean : getSelectedDrugs()) {
            if (StringUtils.isEmpty(bean.getDrugPurchaseStorePrice())) {
                return false;
            }
        }
        return true;
    }

    private boolean hasSelectedDrugs() {
        return !getSelectedDrugs().isEmpty();
    }

    /**
     * Maps the numeric way code to its display name through StockUpdateRecordBean.
     */
    private String getWayName() {
        return StockUpdateRecordBean.getStockInType(String.valueOf(wayType));
    }

    /**
     * The checks run in this order, and the first failure shows its toast: date, way, at least one
     * selected row, a price on every selected row, then quantity and batch number.
     */
    private void saveStockIn() {
        if (saving) {
            return;
        }
        if (StringUtils.isEmpty(date)) {
            showToast(R.string.error_inventory_date);
            return;
        }
        if (wayType == 0) {
            showToast(R.string.error_inventory_type);
            return;
        }
        if (!hasSelectedDrugs()) {
            showToast(R.string.error_inventory_drugs);
            return;
        }
        if (!isPriceValid()) {
            showToast(R.string.medicine_purchase_price_required);
            return;
        }
        if (!isInputValid()) {
            showToast(R.string.error_inventory_drugs);
            return;
        }
        // isInputValid has already parsed every selected quantity. Selected rows go out with
        // delFlag 0 and their purchase price copied into unitPrice. Unselected rows that came from
        // the saved order go out with delFlag 1, and unselected new rows are left out. Example: A
        // (selected, 3 × "2"), B (cleared, saved id) and C (cleared, new) send A and B with a
        // total of 6.
        float total = 0;
        List<StockInDrugBean> items = new ArrayList<>();
        for (StockInDrugBean bean : drugBeans) {
            if (bean.isSelected) {
                bean.delFlag = 0;
                bean.setUnitPrice(bean.getDrugPurchaseStorePrice());
                total += Float.valueOf(bean.getDrugPurchaseStorePrice()) * Float.valueOf(bean.getInQty());
                items.add(bean);
            } else if (!StringUtils.isEmpty(bean.getInboundItemId())) {
                // A saved line that was cleared goes out marked deleted.
                bean.delFlag = 1;
                items.add(bean);
            }
        }
        // saving is set before the request, so a second tap or the dialog's OK returns early.
        saving = true;
        showProgress();
        // An orderId of 0 is sent as null. The supplier id and name pass through
        // StringUtils2.valueOf, and the line list is serialized with Gson.
        ClinicApiRequests.createStockInOrder(UserSession.getInstance().getClinicId(), orderId == 0 ? null : String.valueOf(orderId),
                date, String.valueOf(wayType), tvReceiptValue.getText().toString().trim(), String.valueOf(total),
                StringUtils2.valueOf(supplierId), StringUtils2.valueOf(supplierName), tvRemarkValue.getText().toString().trim(), new Gson().toJson(items))
                .enqueue(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        hideProgress();
                        saving = false;
                        if (orderId == 0) {
                            showToast(R.string.toast_save_success);
                        } else {
                            showToast(R.string.toast_modify_success);
                        }
                        // Listeners receive the order id, which is 0 for a new order.
                        EventBusUtil.post(new BoundOrderUpdateEvent(orderId));
                        finish();
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean isLocalError) {
                        hideProgress();
                        saving = false;
                        showToast(errorMessage);
                    }
                });
    }
}
