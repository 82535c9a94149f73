/*
 * Drives a screen that creates a drug stock-out order or edits an existing one. The order header
 * (date, type, employee and department, remark, total) is a list header above the drug rows.
 * onCreate binds the views, builds the header, reads the mode and any saved record from the
 * intent, and then fills the fields. In edit mode the record's items become InventoryOutDrugBean
 * rows, and those rows are saved as a JSON snapshot. The scanner and staff-picker screens return
 * through onActivityResult, and the adapter's callbacks recompute the total. Saving validates the
 * form and sends the rows as JSON to the presenter, whose showHint callback closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.OutboundDrugAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.InventoryOutDrugBean;
import com.braravan.clinic.app.bean.OutBoundDrugsBean;
import com.braravan.clinic.app.bean.StockGoodsDetailBean;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.presenter.EvaluationPresenter2;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.view2.ProgressCallback;
import com.braravan.clinic.app.view2.TextCallback;
import com.braravan.clinic.app.event.BoundOrderUpdateEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.StockUpdateWayDialog;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as both callback arguments of the adapter and as the presenter's callback, so selection
 * changes and submit results come back through the overridden methods below.
 */
public class OutboundOrderActivity extends PASwipeBackActivity implements ProgressCallback, TextCallback {

    @BindView(R.id.lv_outbound_drugs)
    PullToRefreshListView mPullToRefreshListView;
    private ImageView allChooseView;
    private TextView medicalText;
    private TextView dateText;
    private TextView typeText;
    private TextView moneyText;
    private TextView employeeText;
    private LinearLayout allChooseLayout;
    private LinearLayout dateLayout;
    private LinearLayout typeLayout;
    private LinearLayout employeeLayout;
    private EditText remarkEdit;
    private OutboundDrugAdapter outboundAdapter;
    private View headerView;
    private EvaluationPresenter2 presenter;

    /**
     * Request codes matched in onActivityResult to tell a scanner result from a staff-picker
     * result.
     */
    private final int drugRequestCode = 3;
    private final int employeeRequestCode = 4;
    //mode=1 新建出库单  mode=2修改出库单 出库
    private int mode;
    String clinicId, deptId, employeeId;
    /**
     * Before any edit, a new order submits with today's date and out type "1".
     */
    String outboundId = "", orderDate = DateUtils.formatDate(System.currentTimeMillis()), outType = "1";
    /**
     * Raw float string written by updateTotal and sent unformatted on submit; empty until the
     * first updateTotal.
     */
    String totalMoney = "";
    // JSON snapshot of the drugs as loaded, used to detect changes
    private String outboundDeptName;
    /**
     * The adapter holds this same list object, so clear and add here change the adapter's data
     * directly; onActivityResult replaces the object and must re-point the adapter.
     */
    private List<InventoryOutDrugBean> inventoryDrugs = new ArrayList<>();
    private List<OutBoundDrugsBean> outboundDrugs = new ArrayList<>();
    /**
     * Mirrors the header's select-all image; the header click toggles it, and onProgress resets it
     * from the adapter's count.
     */
    private boolean allSelected = true;
    StockOutRecordDetailResponse.StockOutRecordDetailResult stockOutRecord;
    /**
     * Set just before the request is sent and cleared in showHint; while it is true, back press
     * leaves without any prompt.
     */
    private boolean submitting = false;
    /**
     * Number of items loaded in edit mode, and 0 for a new order; isDrugsChanged compares the
     * current row count with it.
     */
    int itemCount;
    /**
     * Values as loaded, which hasChanges compares with what the header shows now.
     */
    String outDate;
    String outTypeName;
    String outDeptId;
    String outEmployeeId;
    String displayedRemark;
    String remark;
    /**
     * Created on the first click on the date row and reused after that.
     */
    DateChooseWheelViewDialog dateDialog;

    View bottomEmplyView;

    /**
     * Confirming finishes the screen without saving; the cancel button is given only a label.
     */
    private void showSureDialog(int msgId) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentResAndColor(msgId, R.color.text_color_ff6602).
                setConfirmButtonRes(R.string.common_dialog_sure, new CommonDialog.ButtonClickListener() {

                    @Override
                    public void onClick(CommonDialog fragment) {
                        finish();
                    }
                }).setCancelTextRes(R.string.common_dialog_cancel);
        dialog.showInActivity(this);
    }

    /**
     * The mode extra is left out when it is 0 and the record extra when it is null; only the first
     * vararg is used as a request code, and with none the screen starts without a result.
     */
    public static void start(Activity activity, int pMode, StockOutRecordDetailResponse.StockOutRecordDetailResult pStockOutRecord, int... requestCode) {
        Bundle bundle = new Bundle();
        if (pMode != 0) {
            bundle.putInt("intent_extra_integer", pMode);
        }

        if (pStockOutRecord != null) {
            bundle.putSerializable("intent_extra_data", pStockOutRecord);
        }
        if (requestCode != null && requestCode.length > 0) {
            ActivityNavigator.startForResult(activity, OutboundOrderActivity.class, bundle, requestCode[0]);
        } else {
            ActivityNavigator.start(activity, OutboundOrderActivity.class, bundle);

        }
    }

    /**
     * Same as the overload above, but carries no record, so fillOrderData finds nothing to load.
     */
    public static void start(Activity activity, int pMode, int... requestCode) {
        Bundle bundle = new Bundle();
        if (pMode != 0) {
            bundle.putInt("intent_extra_integer", pMode);
        }

        if (requestCode != null && requestCode.length > 0) {
            ActivityNavigator.startForResult(activity, OutboundOrderActivity.class, bundle, requestCode[0]);
        } else {
            ActivityNavigator.start(activity, OutboundOrderActivity.class, bundle);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outbound_order_layout;
    }

    /**
     * The boolean is passed straight to setHideCancel, and every caller here passes true; the
     * confirm listener has an empty body.
     */
    private void showTipDialog(String msg, boolean showCloseBtn) {
        CommonDialog dialog = CommonDialog.newInstance();

        dialog.setTitleRes(R.string.common_dialog_tip)
                .setContentAndColor(msg, R.color.text_color_ff6602)
                .setHideCancel(showCloseBtn)
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog fragment) {

                    }
                });
        dialog.showInActivity(this);
    }

    /**
     * Must run after initListView, because it sets the adapter on the list that already has the
     * header.
     */
    private void initData() {
        mode = IntentUtils.getInt(this, "intent_extra_integer");
        stockOutRecord = (StockOutRecordDetailResponse.StockOutRecordDetailResult) IntentUtils.getSerializable(this, "intent_extra_data");
        clinicId = UserSession.getInstance().getClinicId();

        outboundAdapter = new OutboundDrugAdapter(this, this);

        outboundAdapter.setDrugs(inventoryDrugs);
        presenter = new EvaluationPresenter2(this);
        mPullToRefreshListView.setAdapter(outboundAdapter);

        // Mode values other than 1 and 2 leave the title unchanged.
        if (mode == 1) {
            titleBar.setTopTitle(R.string.new_stock_out_title);
        } else if (mode == 2) {
            titleBar.setTopTitle(R.string.change_stock_out_title);
        }
    }

    /**
     * Writes into header views, so it must run after initHeaderViews.
     */
    private void fillOrderData() {
        if (mode == 2 && stockOutRecord != null) {
            if (stockOutRecord.outbound != null) {
                outboundId = stockOutRecord.outbound.OUTBOUNDID;
                outDate = DateUtils.formatDate(stockOutRecord.outbound.OUTDATE);
                outTypeName = StockUpdateRecordBean.getStockOutType(stockOutRecord.outbound.OUTTYPE);
                outDeptId = stockOutRecord.outbound.CLINIC_DEPT_ID;
                outEmployeeId = stockOutRecord.outbound.EMPLOYEE_ID;
                // Copying the loaded values into the fields that submitOrder sends means an
                // unedited order is saved with its original date, type, department and employee.
                orderDate = outDate;
                outType = stockOutRecord.outbound.OUTTYPE;
                deptId = outDeptId;
                employeeId = outEmployeeId;
                dateText.setText(orderDate);
                typeText.setText(outTypeName);
                // Out types 2, 4 and 9 show the employee row and types 1 and 3 hide it; any other
                // value leaves the row as inflated. For example, name "A" and department "B" give
                // "A B", while a department alone gives " B" with a leading space.
                switch (stockOutRecord.outbound.OUTTYPE) {
                    case "2":
                    case "4":
                    case "9":
                        String emplyer = "";
                        if (!StringUtils.isEmpty(stockOutRecord.outbound.EMPLOYEENAME)) {
                            emplyer = emplyer + stockOutRecord.outbound.EMPLOYEENAME;
                        }
                        if (!StringUtils.isEmpty(stockOutRecord.outbound.DEPARTMENTNAME)) {
                            emplyer = emplyer + " " + stockOutRecord.outbound.DEPARTMENTNAME;
                        }
                        employeeText.setText(emplyer);
                        employeeLayout.setVisibility(View.VISIBLE);
                        bottomEmplyView.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                    case "3":
                        employeeLayout.setVisibility(View.GONE);
                        bottomEmplyView.setVisibility(View.GONE);
                        break;
                }
                remark = stockOutRecord.outbound.REMARK;
                // remark keeps the loaded text so hasChanges can compare the edit box against it.
                displayedRemark = remark;
                remarkEdit.setText(displayedRemark);
            }
            // Each row keeps its saved OUTBOUND_ITEM_ID in IDOUTBOUND_ITEM_ID; submitOrder uses
            // this to tell saved rows, which are sent as deletions when unselected, from new rows,
            // which are then skipped.
            inventoryDrugs.clear();
            if (stockOutRecord.items != null && stockOutRecord.items.size() > 0) {
                itemCount = stockOutRecord.items.size();
                for (StockGoodsDetailBean stockGoodsDetailBean : stockOutRecord.items) {
                    InventoryOutDrugBean inventoryOutDrugBean = new InventoryOutDrugBean();
                    inventoryOutDrugBean.DRUG_ID = stockGoodsDetailBean.DRUG_ID;
                    inventoryOutDrugBean.BATCH_NUM = stockGoodsDetailBean.BATCH_NUM;
                    inventoryOutDrugBean.INVENTORY_ITEM_ID = stockGoodsDetailBean.INVENTORY_ITEM_ID;
                    inventoryOutDrugBean.OUT_QTY = stockGoodsDetailBean.OUT_QTY;
                    inventoryOutDrugBean.DRUG_NAME = stockGoodsDetailBean.DRUG_NAME;
                    inventoryOutDrugBean.DRUG_STORE_UNIT_QTY = stockGoodsDetailBean.DRUG_STORE_UNIT_QTY;
                    inventoryOutDrugBean.DRUG_PURCHASE_STORE_PRICE = stockGoodsDetailBean.DRUG_PURCHASE_STORE_PRICE;
                    inventoryOutDrugBean.IDOUTBOUND_ITEM_ID = stockGoodsDetailBean.OUTBOUND_ITEM_ID;
                    inventoryOutDrugBean.DRUG_PACKAGE_SPEC = stockGoodsDetailBean.DRUG_PACKAGE_SPEC;
                    inventoryOutDrugBean.OUT_QTY = stockGoodsDetailBean.OUT_QTY;
                    inventoryDrugs.add(inventoryOutDrugBean);
                }
            }
            // With no items, the select-all row stays hidden and no snapshot is taken, so
            // isDrugsChanged later relies only on the count.
            if (inventoryDrugs.size() > 0) {
                allChooseLayout.setVisibility(View.VISIBLE);
                updateTotal();
                outboundAdapter.selectAll(true);
                // Snapshot taken after every row is selected; isDrugsChanged compares against it.
                outboundDeptName = new Gson().toJson(inventoryDrugs);
            } else {
                return;
            }

        } else if (mode == 1) {
            // A new order only shows the default date; every other header field starts empty.
            dateText.setText(orderDate);
        }
    }

    private void initHeaderViews() {

        // Inflated without a parent; initListView adds it as the list header.
        headerView = layoutInflater.inflate(R.layout.view_outbound_header_layout, null);
        allChooseView = headerView.findViewById(R.id.all_choose);
        dateLayout = headerView.findViewById(R.id.ll_outbound_date);
        typeLayout = headerView.findViewById(R.id.ll_outbound_type);
        employeeLayout = headerView.findViewById(R.id.ll_stock_employee);
        bottomEmplyView = headerView.findViewById(R.id.bottom_ll_emply);
        allChooseLayout = headerView.findViewById(R.id.ll_all_choose);
        medicalText = headerView.findViewById(R.id.tv_outbound_medical);
        dateText = headerView.findViewById(R.id.tv_outbound_date);
        typeText = headerView.findViewById(R.id.tv_outbound_type);
        employeeText = headerView.findViewById(R.id.tv_stock_employee);
        moneyText = headerView.findViewById(R.id.tv_outbound_money);
        remarkEdit = headerView.findViewById(R.id.edt_stock_remark);
        allChooseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Image xuanze_2 marks all rows selected and xuanze_1 marks not all selected; the
                // flag flips after the adapter call.
                if (allSelected) {
                    outboundAdapter.selectAll(false);
                    allChooseView.setImageResource(R.drawable.xuanze_1);
                } else {
                    outboundAdapter.selectAll(true);
                    allChooseView.setImageResource(R.drawable.xuanze_2);
                }
                allSelected = !allSelected;
                updateTotal();
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dateDialog == null) {
                    // The dialog reports the chosen date through showError; it is stored in
                    // orderDate, the value that is submitted.
                    dateDialog = new DateChooseWheelViewDialog(OutboundOrderActivity.this, new ErrorCallback() {
                        @Override
                        public void showError(String date) {
                            orderDate = date;
                            dateText.setText(date);
                        }
                    });
                }
                dateDialog.show();

            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // In edit mode the out type cannot be changed.
                if (mode == 2) {
                    return;
                }
                StockUpdateWayDialog dialog = StockUpdateWayDialog.newInstance(typeText.getText().toString());
                dialog.setOnWaySelectedListener(new StockUpdateWayDialog.OnWaySelectedListener() {
                    @Override
                    public void onWaySelected(int index, String waySelected) {
                        typeText.setText(waySelected);
                        // The dialog's index is zero-based and the out type one-based, so index 2
                        // gives outType "3".
                        outType = String.valueOf(index + 1);
                    }
                });
                dialog.show(OutboundOrderActivity.this.getSupportFragmentManager(), "StockUpdateWayDialog");

            }
        });

        employeeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The staff picker answers with the employee and department extras read in
                // onActivityResult; it is given the current department.
                Bundle bundle = new Bundle();
                // deptId is null for a new order until a pick has been made.
                bundle.putString("intent_department_id", deptId);
                ActivityNavigator.startForResult(OutboundOrderActivity.this, EmplyerAndDepartmentActivity.class, bundle, employeeRequestCode);
            }
        });
        medicalText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The scanner gets the current drugs and answers with the whole list under
                // "intent_drug_list".
                QrScanInventoryOutActivity.launch(OutboundOrderActivity.this, inventoryDrugs, drugRequestCode);
            }
        });

    }


    /**
     * Checks run in order: date, type, then an empty drug list (only for new orders), then per-row
     * stock. The first failure shows a tip and stops.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(dateText.getText())) {
            showTipDialog(getString(R.string.error_inventory_date), true);
        } else if (TextUtils.isEmpty(typeText.getText())) {
            showTipDialog(getString(R.string.error_inventory_type), true);
        } else if (mode == 1 && inventoryDrugs.size() <= 0) {
            showTipDialog(getString(R.string.error_inventory_drugs), true);
        } else {
            outboundDrugs.clear();
            // Stays true until a selected row is seen.
            boolean flag = true;//没有药品被选中
            for (InventoryOutDrugBean inventoryOutDrugBean : inventoryDrugs) {
                // This check runs on every row, selected or not. OUT_QTY "5" against
                // DRUG_STORE_UNIT_QTY "3" shows a dialog naming the drug and aborts the whole
                // submit.
                if (!TextUtils.isEmpty(inventoryOutDrugBean.OUT_QTY) && !TextUtils.isEmpty(inventoryOutDrugBean.DRUG_STORE_UNIT_QTY) && Float.valueOf(inventoryOutDrugBean.OUT_QTY) > Float.valueOf(inventoryOutDrugBean.DRUG_STORE_UNIT_QTY)) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContentAndColor(WanjiaApplication.getAppContext().getString(R.string.error_inventory_insufficient, inventoryOutDrugBean.DRUG_NAME), R.color.text_color_ff6602).
                            setHideCancel(true);
                    dialog.showInActivity(this);
                    return;
                }
                OutBoundDrugsBean outBoundDrugsBean = new OutBoundDrugsBean();
                outBoundDrugsBean.setInventItemId(inventoryOutDrugBean.INVENTORY_ITEM_ID);
                outBoundDrugsBean.setOutQty(inventoryOutDrugBean.OUT_QTY);
                outBoundDrugsBean.setDrugUnitName(inventoryOutDrugBean.DRUG_STORE_UNIT_NAME);
                outBoundDrugsBean.setUnitPrice(inventoryOutDrugBean.DRUG_PURCHASE_STORE_PRICE);
                outBoundDrugsBean.setDrugStoreUnitQty(inventoryOutDrugBean.DRUG_STORE_UNIT_QTY);
                outBoundDrugsBean.setOutboundItemId(inventoryOutDrugBean.IDOUTBOUND_ITEM_ID);
                // A selected row is sent with delFlag 0. An unselected row never saved is skipped.
                // An unselected saved row is sent with delFlag 1 and a blank inventory item id.
                if (inventoryOutDrugBean.isSelect) {
                    flag = false;
                    outBoundDrugsBean.delFlag = 0;
                } else if (StringUtils.isEmpty(inventoryOutDrugBean.IDOUTBOUND_ITEM_ID)) {
                    continue;
                } else {
                    outBoundDrugsBean.delFlag = 1;
                    outBoundDrugsBean.setInventItemId("");
                }
                outboundDrugs.add(outBoundDrugsBean);
            }
            // At least one selected row is required, so a list that holds only deletions is
            // refused with the same tip as an empty list.
            if (outboundDrugs.size() > 0 && !flag) {
                submitting = true;
                showProgress();
                // totalMoney is taken from the last updateTotal, and the remark is read live from
                // the edit box.
                presenter.submitEvaluation(clinicId, deptId, employeeId, orderDate, outType, totalMoney, new Gson().toJson(outboundDrugs), outboundId, remarkEdit.getText().toString());
            } else {
                showTipDialog(getString(R.string.error_inventory_drugs), true);
            }
        }
    }

    /**
     * Sums price times quantity over selected rows that have both values, and counts every
     * selected row. Price "2.5" with quantity "4", plus a second selected row without a price,
     * gives total 10.0 and count 2.
     */
    private void updateTotal() {
        float total = 0;
        int count = 0;
        for (InventoryOutDrugBean inventoryOutDrugBean : inventoryDrugs) {
            if (inventoryOutDrugBean.isSelect) {
                count++;
                if (!StringUtils.isEmpty(inventoryOutDrugBean.DRUG_PURCHASE_STORE_PRICE) && !StringUtils.isEmpty(inventoryOutDrugBean.OUT_QTY)) {
                    total += Float.valueOf(inventoryOutDrugBean.DRUG_PURCHASE_STORE_PRICE) * Float.valueOf(inventoryOutDrugBean.OUT_QTY);
                }
            }
        }
        totalMoney = String.valueOf(total);
        // BigDecimalUtils formats the total with 2 as its first argument for display only;
        // totalMoney keeps the unformatted string.
        String formattedMoney = BigDecimalUtils.formatString(2, totalMoney);
        moneyText.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.drugs_order_money_and_category, formattedMoney, count));
    }

    /**
     * progress is not used. When the adapter's total equals the row count, the header shows all
     * selected.
     */
    @Override
    public void onProgress(int progress, int total) {
        if (total == inventoryDrugs.size()) {
            allChooseView.setImageResource(R.drawable.xuanze_2);
            allSelected = true;
        } else {
            allChooseView.setImageResource(R.drawable.xuanze_1);
            allSelected = false;
        }
        updateTotal();
    }

    @Override
    public void showText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initViews() {
        super.initViews();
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
                submitOrder();
            }
        });
    }

    /**
     * Submit succeeded: edit mode posts the update event with 3 and a fixed toast; a new order
     * posts the default event and the given message.
     */
    @Override
    public void showHint(String message) {
        submitting = false;
        if (mode == 2) {
            EventBusUtil.post(new BoundOrderUpdateEvent(3));
            showToast(R.string.inventory_out_eidt_successfully);
        } else {
            EventBusUtil.post(new BoundOrderUpdateEvent());
            showToast(message);
        }
        finish();
    }

    /**
     * Pulling is disabled, and the header is added here, before initData sets the adapter.
     */
    public void initListView() {
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        initHeaderViews();
        mPullToRefreshListView.getRefreshableView().addHeaderView(headerView);
    }

    @Override
    public void onFinished() {
    }

    /**
     * Any row change reported by the adapter recalculates the header total.
     */
    @Override
    public void onDone() {
        updateTotal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == drugRequestCode) {
            if (resultCode == RESULT_OK) {
                // The scanner returns the whole list. An empty or missing list keeps the current
                // rows, so the scanner cannot clear them.
                List<InventoryOutDrugBean> tmpDrugs = (List<InventoryOutDrugBean>) data.getSerializableExtra("intent_drug_list");
                if (tmpDrugs != null && tmpDrugs.size() > 0) {
                    // This replaces the list object, so the adapter is pointed at the new list;
                    // isDrugsChanged then compares it with the snapshot taken when the order
                    // loaded.
                    inventoryDrugs = tmpDrugs;
                    outboundAdapter.setDrugs(inventoryDrugs);
                    outboundAdapter.notifyDataSetChanged();
                }
                if (inventoryDrugs != null && inventoryDrugs.size() > 0) {
                    allChooseLayout.setVisibility(View.VISIBLE);
                    updateTotal();

                } else {
                    allChooseLayout.setVisibility(View.GONE);
                }
                return;
            }
        } else if (requestCode == employeeRequestCode) {
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("intent_emplyer_name");
                String id = data.getStringExtra("intent_emplyer_id");
                String tmpDepartmentId = data.getStringExtra("intent_department_id");
                String departmentName = data.getStringExtra("intent_department_name");
                // Built like the employee text in fillOrderData: the name, then a space and the
                // department when present.
                String employerName = "";
                if (!StringUtils.isEmpty(name)) {
                    employerName = employerName + name;
                }
                if (!StringUtils.isEmpty(departmentName)) {
                    employerName = employerName + " " + departmentName;
                }
                employeeText.setText(employerName);
                // Both ids are overwritten even when the picker left them out, so they may become
                // null.
                deptId = tmpDepartmentId;
                employeeId = id;
            }
        }
    }

    // Whether the order header (date, type, department, employee, remark) was edited
    private boolean hasChanges() {
        // For a new order, any text in type, remark or employee counts as a change; the date is
        // not checked because it always has a default.
        if (mode == 1) {
            if (!TextUtils.isEmpty(typeText.getText())) {
                return true;
            }
            if (!TextUtils.isEmpty(remarkEdit.getText())) {
                return true;
            }
            if (!TextUtils.isEmpty(employeeText.getText())) {
                return true;
            }
        } else if (mode == 2) {
            // Each flag ORs in the one before it, so the result is true if any of date or type,
            // department, employee or remark differs. Editing only the remark from "a" to "ab"
            // leaves the first three false and still returns true.
            boolean isDateChanged = false, isDeptChanged = false, isEmallyChanged = false;
            if (!(outDate.equals(dateText.getText().toString()) && (outTypeName.equals(typeText.getText().toString())))) {
                isDateChanged = true;
            }
            // If no department was loaded, any department picked now counts as a change; the
            // employee check below works the same way.
            if (!StringUtils.isEmpty(outDeptId)) {
                isDeptChanged = isDateChanged || !outDeptId.equals(deptId);
            } else {
                isDeptChanged = isDateChanged || !StringUtils.isEmpty(deptId);
            }

            if (!StringUtils.isEmpty(outEmployeeId)) {
                isEmallyChanged = isDeptChanged || !outEmployeeId.equals(employeeId);
            } else {
                isEmallyChanged = isDeptChanged || !StringUtils.isEmpty(employeeId);
            }

            if (!StringUtils.isEmpty(remark)) {
                return isEmallyChanged || !remark.equals(remarkEdit.getText().toString());

            } else {
                return isEmallyChanged || !StringUtils.isEmpty(remarkEdit.getText().toString());
            }
        }
        return false;
    }

    /**
     * The count is checked first: a new order has itemCount 0, so any scanned rows count as a
     * change. Without a snapshot, equal counts mean no change.
     */
    private boolean isDrugsChanged() {
        if (itemCount != inventoryDrugs.size()) {
            return true;
        }
        if (StringUtils.isEmpty(outboundDeptName) || inventoryDrugs == null) {
            return false;
        }
        String currDeptName = new Gson().toJson(inventoryDrugs);
        return !outboundDeptName.equals(currDeptName);
    }

    @Override
    public void onBackPressed() {
        // While a submit is in flight, back press skips every prompt.
        if (submitting) {
            super.onBackPressed();
            return;
        }
        // With rows present, the dialog offers to save (OK runs submitOrder) or to leave (No).
        // Without rows, header edits only get a discard confirmation.
        if (inventoryDrugs != null && inventoryDrugs.size() > 0) {
            if (hasChanges() || isDrugsChanged()) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContentResAndColor(R.string.waring_inventory_return_save, R.color.text_color_ff6602).setConfirmButtonRes(R.string.common_dialog_ok, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog fragment) {
                        // submitOrder may stop at a validation tip and leave the screen open.
                        submitOrder();
                    }
                }).setCancelButtonRes(R.string.common_dialog_no, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog fragment) {
                        OutboundOrderActivity.super.onBackPressed();
                    }
                });
                dialog.showInActivity(this);
            } else {
                super.onBackPressed();
            }
        } else {
            if (hasChanges()) {
                showSureDialog(R.string.waring_inventory_return);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initListView uses the list, and fillOrderData runs last because
        // it needs the header views, the mode and the adapter.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListView();
        initData();
        fillOrderData();
    }
}
