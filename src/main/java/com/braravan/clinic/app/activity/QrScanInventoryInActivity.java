/*
 * Barcode scanner for stock intake that collects drugs to add. Each scan is checked locally, then
 * looked up by clinic id and barcode through ClinicApiRequests: no match shows a tip, one match is
 * added directly, and several open a batch picker. Drugs already passed in by the caller or
 * already added are refused, and each tip dialog restarts scanning when it closes. The complete
 * button returns only the newly added drugs, and leaving by back after additions asks for
 * confirmation first.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.MedicationBatchAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.InventoryInDrugBean;
import com.braravan.clinic.app.bean.MedicationBatchBean;
import com.braravan.clinic.app.bean.StockInDrugBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.LimitedDownToUpListDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描条码 入库库存界面
 */
public class QrScanInventoryInActivity extends QRCaptureActivity {
    // 原Intent传递过来的药品列表
    private List<StockInDrugBean> existingDrugs;
    // 扫描自动添加的药品列表
    private List<StockInDrugBean> addedDrugs;
    /**
     * Set on the first successful add and never cleared; it decides whether a result is returned
     * and whether back asks first.
     */
    private boolean hasChanges;

    /**
     * errorMsg, when non-empty, is shown in place of hintRes; scanning stays paused until the
     * dialog is dismissed.
     */
    private void showTipDialog(int hintRes, String errorMsg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setHideCancel(true)
                .setDismissListener(new CommonDialog.DismissListener() {
                    @Override
                    public void onDismiss(CommonDialog dialog) {
                        // 提示关闭后继续扫描
                        restartPreview();
                    }
                })
                .setConfirmListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // The dialog closes itself after confirm; onDismiss restarts the scan.
                    }
                });
        if (TextUtils.isEmpty(errorMsg))
            dialog.setContentRes(hintRes);
        else
            dialog.setContent(errorMsg);
        dialog.showInActivity(QrScanInventoryInActivity.this);
    }

    /**
     * Runs only after camera permission is granted. The list is copied into an ArrayList, which is
     * Serializable, so it can travel as an extra; a null list sends no extra.
     */
    public static void runOnActivity(final FragmentActivity activity, final List<StockInDrugBean> data, final int reqCode) {
        PermissionUtils.requestCameraPermission(activity, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, QrScanInventoryInActivity.class);
                if (data != null) {
                    intent.putExtra("intent_in_drug_list", new ArrayList<>(data));
                }
                activity.startActivityForResult(intent, reqCode);
            }
        });
    }

    /**
     * 将扫描的药品添加到列表中
     */
    private void addScannedDrug(final InventoryInDrugBean drugBean) {
        // Duplicates are found with contains, so the check depends on StockInDrugBean's equals.
        StockInDrugBean bean = drugBean.toStockInDrugBean();

        // Either list may be null here: the caller sent no list, or nothing has been added yet.
        if (existingDrugs == null) {
            existingDrugs = new ArrayList<>();
        }
        if (addedDrugs == null) {
            addedDrugs = new ArrayList<>();
        }
        if (existingDrugs.contains(bean) || addedDrugs.contains(bean)) {
            // A duplicate is not added; the tip's dismiss listener restarts scanning.
            showTipDialog(R.string.scan_tips_drug_added, null);
            return;
        }

        addedDrugs.add(bean);
        Snackbar.make(flContainer, R.string.scan_tips_drug_add_success, Snackbar.LENGTH_LONG).show();
        hasChanges = true;
        // 添加完，开启下次扫描
        restartPreview();
    }

    /**
     * 展示供用户选择的药品批次
     */
    private void showBatchPicker(final List<InventoryInDrugBean> data) {
        // Null entries from the server are skipped, so list positions can differ from data
        // indexes; onItemSelected maps them back.
        List<MedicationBatchBean> list = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (data.get(i) == null) {
                continue;
            }
            MedicationBatchBean bean = new MedicationBatchBean();
            bean.setGoodsStoreUnitQty(data.get(i).drugStoreUnitQty);
            bean.setGoodsName(data.get(i).drugName);
            bean.setGoodsPackageSpec(data.get(i).drugPackageSpec);
            bean.setGoodsStoreUnitName(data.get(i).drugStoreUnitName);
            bean.setGoodsPurchasePrice(data.get(i).drugPurchasePrice);
            list.add(bean);
        }
        MedicationBatchAdapter mAdapter = new MedicationBatchAdapter(this, true);
        mAdapter.setData2(list);

        // A selection goes through addScannedDrug, which restarts scanning or shows a tip that
        // does; closing without a choice restarts through onDismissed.
        new LimitedDownToUpListDialog(QrScanInventoryInActivity.this).showList(R.string.inventory_in_select_tips,
                mAdapter, new LimitedDownToUpListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int which) {
                        // which counts the shown (non-null) entries only.
                        int shown = -1;
                        for (InventoryInDrugBean bean : data) {
                            // Example: data [A, null, B] shows [A, B]; which 1 passes A at 0,
                            // skips the null without counting it, and picks B at 1.
                            if (bean != null && ++shown == which) {
                                addScannedDrug(bean);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onDismissed() {
                        restartPreview();
                    }
                });
    }

    /**
     * 以新的添加的列表结束界面，并带回结果
     */
    private void finishWithResult() {
        // Without changes no result is set, so the caller gets RESULT_CANCELED; with changes the
        // extra holds only addedDrugs, not the list the caller passed in.
        if (hasChanges) {
            Intent data = new Intent();
            data.putExtra("intent_in_drug_list", (Serializable) addedDrugs);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onScanResult(String result) {
         if (result.startsWith("http:") || result.startsWith("https:") || result.startsWith("www.") || !StringUtils2.isValidBarcode(result) || result.length() > 50) { // 二维码
             // 错误
            showTipDialog(R.string.medicine_scan_incorrect_barcode, null);
            return;
        }

        // isDecoding stays set during the request, so frames decoded meanwhile are ignored until a
        // later restartPreview.
        showProgress();
        ResponseCallback<BaseResponse<List<InventoryInDrugBean>>> mCallback = new ResponseCallback<BaseResponse<List<InventoryInDrugBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<InventoryInDrugBean>> result) {
                // The reply can arrive after the screen is gone; then nothing is shown.
                if (isDestroyed()) return;
                hideProgress();

                // A null or empty result is treated as a server error; exactly one match is added
                // without asking.
                if (result.getResult() == null || result.getResult().size() == 0) {
                    showTipDialog(R.string.toast_server_is_abnormal, null);
                } else if (result.getResult().size() == 1) {
                    addScannedDrug(result.getResult().get(0));
                } else {
                    showBatchPicker(result.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean netWorkErro) {
                if (isDestroyed()) return;
                hideProgress();
                // The server's message replaces the generic text when it is non-empty.
                showTipDialog(R.string.toast_server_is_abnormal, errorMessage);
            }
        };

        // The request is queued asynchronously, and its callbacks hide the progress.
        ClinicApiRequests.queryInventoryInDrugByBarCode(UserSession.getInstance().getClinicId(), result)
                .enqueue(mCallback);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Runs after super.initViews, so the complete button replaces the flash switch that
        // initTitle put on the same right button.
        titleBar.setTopTitle(R.string.qr_code_scan_inventory_in);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_complete);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // The back arrow goes through onBackPressed, so the discard confirmation applies to it
        // too.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void showScanTips() {
        m_tvScanTips.setText(R.string.medicine_scan_tips);
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            // Confirm discards the added drugs by finishing without a result; the no button gets
            // no listener here.
            CommonDialog.newInstance()
                    .setTitleRes(R.string.scan_tips_cancel)
                    .setCancelTextRes(R.string.common_dialog_no)
                    .setConfirmButtonRes(R.string.common_dialog_ok, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            // 放弃本次扫描添加的药品
                            finish();
                        }
                    })
                    .showInActivity(this);
        } else
            super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unchecked cast of the extra set by runOnActivity; null when the caller passed no list.
        existingDrugs = (List) IntentUtils.getSerializableExtra(this, "intent_in_drug_list");
    }
}
