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

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.StockInDrugBean;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view.dialog.StockUpdateWayDialog;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.StockInDrugItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering a stock-in order with its drug list. An orderId of 0 means a new order. Any
 * other value means an existing order is being modified.
 */
public class AddStockInActivity extends BraraVanBaseActivity {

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
     * All drugs on the order. selectedDrugs is rebuilt from this list.
     */
    List<StockInDrugBean> drugBeans = new ArrayList<>();
    /**
     * The same list is reused and refilled on every getSelectedDrugs call, so callers should not
     * keep it across calls.
     */
    List<StockInDrugBean> selectedDrugs = new ArrayList<>();
    

    List<StockInDrugItemView> drugItemViews = new ArrayList<>();

    /**
     * The save callback uses 0 to pick the save or modify toast. The value is also posted in
     * BoundOrderUpdateEvent.
     */
    int orderId = 0;
    String supplierName;
    String supplierId;
    String wayCode;
    String applyNo;
    String receiptNo;
    private String remarkDraft = "";
    private String receiptDraft = "";
    private String applyDraft = "";
    private String wayDraft = "0";
    private String dateDraft = "";
    private String moneyDraft = "";

    /**
     * Defaults to today's date, formatted when the activity is constructed.
     */
    private String date = DateUtils.formatDate(System.currentTimeMillis());
    private int wayType = 0;
    private String wayName;
    private String applyText;

    /**
     * Cleared by the save callback on success.
     */
    boolean saving = false;
    private boolean inputValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.rl_date, R.id.rl_way, R.id.rl_apply, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_apply:
                // Request code 100 is for the supplier picker and 101 is for the scan screen.
                // onActivityResult has to tell them apart.
                ActivityNavigator.startForResult(this, StockMedicalSupplierActivity.class, 100);
                break;
            case R.id.rl_date:
                new DateChooseWheelViewDialog(this, new ErrorCallback() {
                    @Override
                    public void showError(String chosenDate) {
                    }
                }).show();
                break;
            case R.id.rl_way:
                new StockUpdateWayDialog().showDialog(this, 0, new StockUpdateWayDialog.OnWaySelectedListener() {
                    @Override
                    public void onWaySelected(int type, String name) {
                    }
                });
                break;
            case R.id.tv_add:
                // Hands the current drug list to the scan screen, which answers under request 101.
                QrScanInventoryInActivity.runOnActivity(this, drugBeans, 101);
                break;
        }
    }

    public static void launch(Context context, int orderId, StockInRecordDetailResponse.StockInRecordDetailResult detailResult) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void fillDetail(StockInRecordDetailResponse.StockInRecordDetailResult result) {
    }

    /**
     * Builds one row for a drug. Any change to quantity, price, batch, validation or checked state
     * recomputes the total. A change in checked state also refreshes the check status.
     */
    private StockInDrugItemView createDrugItemView(StockInDrugBean drugBean) {
        StockInDrugItemView itemView = new StockInDrugItemView(this);
        itemView.setDrugBean(drugBean);

        // 设置数量变化监听器
        itemView.setQuanityTextWatcher(new AddSubtractView.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                updateTotalPrice();
            }
        });

        // 设置价格变化监听器
        itemView.setOnPriceChangeListener(new StockInDrugItemView.OnPriceChangeListener() {
            @Override
            public void onPriceChanged(String priceText) {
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
                updateTotalPrice();
            }
        });

        // 设置校验监听器
        itemView.setValidateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTotalPrice();
            }
        });

        // 设置选中状态变化监听器
        itemView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateTotalPrice();
                refreshCheckStatus();
            }
        });

        return itemView;
    }
    private void initData() {
    }
    
    private void setupListeners() {
    }
    
    private void updateTotalPrice() {
    }

    /**
     * Returns the drugs with isSelected set, in list order, or an empty list if none are selected.
     * The returned object is the shared selectedDrugs field.
     */
    private List<StockInDrugBean> getSelectedDrugs() {
        selectedDrugs.clear();
        for (int i = 0; i < drugBeans.size(); i++) {
            if (drugBeans.get(i).isSelected) {
                selectedDrugs.add(drugBeans.get(i));
            }
        }
        return selectedDrugs;
    }
    
    private boolean isInputValid() {
        return false;
    }

    private void refreshCheckStatus() {
    }

    @Override
    public void onBackPressed() {
    }

    private boolean hasUnsavedChanges() {
        return false;
    }

    private boolean isPriceValid() {
        return false;
    }

    private boolean hasSelectedDrugs() {
        return false;
    }

    private String getWayName() {
        return null;
    }

    private void saveStockIn() {
    }
}
