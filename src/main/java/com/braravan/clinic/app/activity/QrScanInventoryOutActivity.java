/*
 * Scans drug barcodes into an inventory-out list. Each accepted code is looked up for the clinic
 * through queryInventoryOutDrugByBarCode. A single returned batch is added to drugList directly,
 * and several batches open a batch picker first. drugList starts as the copy handed over by launch
 * and goes back to the caller only if dataChanged was set by an addition. Tip dialogs call
 * restartScan when they close, and so does every addition, so the page keeps scanning until the
 * user leaves with the complete button or back.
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
import com.braravan.clinic.app.bean.InventoryOutDrugBean;
import com.braravan.clinic.app.bean.MedicationBatchBean;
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
 * 扫描出库
 */
public class QrScanInventoryOutActivity extends QRCaptureActivity {
    /**
     * Working list returned on finish; it may already hold drugs sent by the caller, and those
     * count in the duplicate check.
     */
    private List<InventoryOutDrugBean> drugList;
    //是否改变过状态
    private boolean dataChanged;

    /**
     * Web links, codes that StringUtils2.isValidBarcode refuses and codes over 50 characters are
     * rejected before any request. For example, a 51-character code that passes the barcode check
     * still gets the incorrect-barcode tip, and closing that tip calls restartScan.
     */
    @Override
    protected void onCodeScanned(String code) {
        // 防止触发未知链接
        if (code.startsWith("http:") || code.startsWith("https:") || code.startsWith("www.")
                || !StringUtils2.isValidBarcode(code) || code.length() > 50) {
            showTipDialog(R.string.medicine_scan_incorrect_barcode, null);
            return;
        }
        // The progress shown here is hidden in both callbacks.
        showProgress();
        ResponseCallback<BaseResponse<List<InventoryOutDrugBean>>> callback = new ResponseCallback<BaseResponse<List<InventoryOutDrugBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<InventoryOutDrugBean>> data) {
                // The reply can arrive after the page is gone; returning early keeps the progress
                // view and dialogs off a destroyed activity.
                if (isDestroyed()) return;
                hideProgress();
                // A null or empty result is treated as a server fault, not as an unknown code.
                if (data.getResult() != null && data.getResult().size() > 0) {
                    handleScannedDrugs(data.getResult());
                } else {
                    showTipDialog(R.string.toast_server_is_abnormal, null);
                }
            }

            @Override
            protected void onError(String errorCode, String message, boolean isServerError) {
                if (isDestroyed()) return;
                hideProgress();
                // The server's message is shown when it is non-empty, otherwise the generic
                // server-error text.
                showTipDialog(R.string.toast_server_is_abnormal, message);
            }
        };
        ClinicApiRequests.queryInventoryOutDrugByBarCode(UserSession.getInstance().getClinicId(), code).enqueue(callback);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTopTitle(R.string.qr_code_scan_inventory_out);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_complete);
        // The right button is the complete button: it finishes straight away and returns the list
        // only if something was added.
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onBackPressed so it gets the same unsaved-changes
                // prompt as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // launch writes this extra as an ArrayList; a missing extra leaves an empty list to add
        // to.
        drugList = (ArrayList<InventoryOutDrugBean>) IntentUtils.getSerializableExtra(this, "intent_extra_list");
        if (drugList == null) {
            drugList = new ArrayList<>();
        }
    }

    /**
     * Only the first requestCode is used; with none, the page starts without returning a result.
     * The Intent is built inside the Runnable passed to requestCameraPermission, and the caller's
     * list is wrapped in a new ArrayList before it is put in the extra.
     */
    public static void launch(final FragmentActivity activity, final List<InventoryOutDrugBean> drugList,
                              final int... requestCode) {
        PermissionUtils.requestCameraPermission(activity, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, QrScanInventoryOutActivity.class);
                if (drugList != null) {
                    intent.putExtra("intent_extra_list", new ArrayList<InventoryOutDrugBean>(drugList));
                }
                if (requestCode != null && requestCode.length > 0) {
                    activity.startActivityForResult(intent, requestCode[0]);
                } else {
                    activity.startActivity(intent);
                }
            }
        });
    }

    private void finishWithResult() {
        // With no additions no result is set, so the caller sees the default RESULT_CANCELED.
        if (dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("intent_drug_list", (Serializable) drugList);
            setResult(RESULT_OK, intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Confirming the prompt finishes with the result, so additions are returned; the cancel
        // button leaves the page open.
        if (dataChanged) {
            CommonDialog.newInstance().setTitleRes(R.string.scan_tips_cancel).setCancelTextRes(
                    R.string.common_dialog_no).setConfirmButtonRes(R.string.common_dialog_ok,
                    new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            finishWithResult();
                        }
                    }).showInActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One batch is added at once, while several open the picker. In both cases the duplicate check
     * looks only at the first element of the result.
     */
    private void handleScannedDrugs(List<InventoryOutDrugBean> drugs) {
        if (drugs != null && drugs.size() > 0) {
            if (drugs.size() == 1) {
                if (!isDrugAlreadyAdded(drugs.get(0))) {
                    addScannedDrug(drugs.get(0));
                }
            } else {
                if (!isDrugAlreadyAdded(drugs.get(0))) {
                    showBatchSelection(drugs);
                }
            }
        }
    }

    private boolean isDrugAlreadyAdded(InventoryOutDrugBean drug) {
        // contains relies on InventoryOutDrugBean's equals; a duplicate shows a tip whose
        // dismissal calls restartScan.
        if (drug != null && this.drugList.contains(drug)) {
            // 已添加过当前扫描商品，在弹框提示
            showTipDialog(R.string.scan_tips_drug_added, null);
            return true;
        }
        return false;
    }

    /**
     * Null input does nothing: no flag, no Snackbar and no restartScan.
     */
    private void addScannedDrug(InventoryOutDrugBean drug) {
        if (drug != null) {
            // 已更改数据，退出时需提醒
            dataChanged = true;
            drugList.add(drug);
            Snackbar.make(flContainer, R.string.scan_tips_drug_add_success, Snackbar.LENGTH_LONG).show();
            restartScan();
        }
    }

    /**
     * msg wins when non-empty, otherwise msgId is shown. The cancel button is hidden and the
     * confirm listener is empty, so closing the dialog only runs the dismiss listener's
     * restartScan.
     */
    private void showTipDialog(int msgId, String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setHideCancel(true).setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismiss(CommonDialog dialog) {
                restartScan();
            }
        }).setConfirmListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {

            }
        });
        if (TextUtils.isEmpty(msg)) {
            dialog.setContentRes(msgId);
        } else {
            dialog.setContent(msg);
        }
        dialog.showInActivity(QrScanInventoryOutActivity.this);
    }

    private void showBatchSelection(final List<InventoryOutDrugBean> drugs) {
        if (drugs == null || drugs.size() <= 0) return;

        List<MedicationBatchBean> medicationBatchBeanList = new ArrayList<>();
        int size = drugs.size();

        // Null batches get no row in the picker.
        for (int i = 0; i < size; i++) {
            if (drugs.get(i) != null) {
                MedicationBatchBean bean = new MedicationBatchBean();
                bean.setBatchNum(drugs.get(i).BATCH_NUM);
                bean.setGoodsName(drugs.get(i).DRUG_NAME);
                bean.setGoodsPackageSpec(drugs.get(i).DRUG_PACKAGE_SPEC);
                bean.setValidDate(drugs.get(i).VALID_DATE);
                bean.setGoodsStoreUnitQty(drugs.get(i).DRUG_STORE_UNIT_QTY);
                bean.setGoodsStoreUnitName(drugs.get(i).DRUG_STORE_UNIT_NAME);
                bean.setGoodsPurchasePrice(drugs.get(i).DRUG_PURCHASE_STORE_PRICE);
                medicationBatchBeanList.add(bean);
            }
        }

        MedicationBatchAdapter medicationBatchAdapter = new MedicationBatchAdapter(this, false);
        medicationBatchAdapter.setData2(medicationBatchBeanList);

        // Picking a row hands drugs.get(position) to addScannedDrug, which sets dataChanged.
        // onDismissed calls restartScan.
        LimitedDownToUpListDialog.ItemSelectListener itemSelectListener = new LimitedDownToUpListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                addScannedDrug(drugs.get(position));
            }

            @Override
            public void onDismissed() {
                restartScan();
            }
        };

        LimitedDownToUpListDialog dialog = new LimitedDownToUpListDialog(this);
        dialog.showList(R.string.batch_select_tips, medicationBatchAdapter, itemSelectListener);
    }
}
