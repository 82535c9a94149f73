/*
 * Scans a drug barcode and acts on it according to the request type that launch stores in the
 * intent. Type 2 returns the code to the caller, and type 1 looks it up in the drug libraries. Any
 * other type searches the clinic's fast-buy stock and opens ModifyDrugTotalActivity for the first
 * match. Most outcomes finish the page: navigation finishes it directly, and the tip and not-found
 * dialogs finish it when dismissed. The low-stock tip leaves it open.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.event.FastBuyMedicineEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.QrScanMedicineResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 扫描药品条码
 */
public class QrScanMedicineActivity extends QRCaptureActivity {

    /**
     * Read once in onCreate from intent_request_type; it is 0 when the extra is absent, which
     * takes the fast-buy path.
     */
    private int requestType;

    /**
     * The code is in no drug library: the drug can be added by hand with this barcode. Either way
     * the page closes.
     */
    private void showCodeNotFound(final String code) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.common_dialog_tip).setContentRes(R.string.medicine_scan_code_not_found)
                .setDismissListener(new CommonDialog.DismissListener() {
                    @Override
                    public void onDismiss(CommonDialog dialog) {
                        finish();
                    }
                }).setConfirmButtonRes(R.string.medicine_information_add, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                // 自己总库新增：只带条形码
                MedicineInfoActivity.start(QrScanMedicineActivity.this, code);
                finish();
            }
        });
        dialog.showInActivity(QrScanMedicineActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCodeScanned and queryMedicineByCode both branch on this value.
        requestType = getIntent().getIntExtra("intent_request_type", 0);
    }

    /**
     * Type 2 (barcode binding from MedicineDetailActivity) hands the code back to the caller; the
     * other types look the drug up.
     */
    @Override
    protected void onCodeScanned(String code) {
        // Web links, codes that isValidBarcode refuses and codes over 50 characters get the
        // incorrect-barcode tip, and dismissing that tip closes this page.
        if (code.startsWith("http:") || code.startsWith("https:") || code.startsWith("www.") || !StringUtils2.isValidBarcode(code) || code.length() > 50) {
            showTipDialog(R.string.medicine_scan_incorrect_barcode, null);
            return;
        }
        if (requestType == 2) {
            // This is the only place the page sets a result; the code is returned under
            // intent_drug_bar_code without being looked up.
            Intent data = new Intent();
            data.putExtra("intent_drug_bar_code", code);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        queryMedicineByCode(code);
    }

    /**
     * Worked case: with AppDataSync.autoSync on and drugStoreQty 0, the low-stock tip appears and
     * the page stays open. With autoSync off, the same drug opens ModifyDrugTotalActivity with -1
     * and the page finishes. A null medicine means nothing matched and goes to showCodeNotFound.
     */
    private void handleFastBuyResult(FastBuyMedicineBean medicine, String targetCode) {
        if (medicine != null) {
            boolean stockInsufficient;
            // Any exception while reading the quantity counts as stock available, so the drug
            // opens.
            try {
                stockInsufficient = medicine.drugStoreQty <= 0;
            } catch (Exception e) {
                stockInsufficient = false;
            }
            if (AppDataSync.autoSync && stockInsufficient) {
                // This dialog has no dismiss listener, unlike the other dialogs here, so closing
                // it does not finish the page.
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setHideCancel(true).setTitleRes(R.string.common_dialog_tip)
                        .setContentRes(R.string.mobile_case_inventory_not_enough)
                        .setConfirmListener(new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {

                            }
                        });
                dialog.showInActivity(QrScanMedicineActivity.this);
                return;
            }
            ModifyDrugTotalActivity.start(QrScanMedicineActivity.this, medicine, -1);
            QrScanMedicineActivity.this.finish();
        } else {
            showCodeNotFound(targetCode);
        }
    }

    // Lets the separate callback classes reach the private result handler
    static void deliverFastBuyResult(QrScanMedicineActivity activity, FastBuyMedicineBean medicine, String targetCode) {
        activity.handleFastBuyResult(medicine, targetCode);
    }

    /**
     * Shows the given string resource as content under a fixed tip title. Both buttons have empty
     * handlers, and any dismissal finishes the page.
     */
    private void showMedicineConfirmDialog(int title, final DrugInitBean medicine, final String targetCode) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.common_dialog_tip).setContentRes(title).setDismissListener(
                new CommonDialog.DismissListener() {
                    @Override
                    public void onDismiss(CommonDialog dialog) {
                        finish();
                    }
                }).setCancelButtonRes(R.string.title_bar_cancel, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {

            }
        }).setConfirmListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {

            }
        });
        dialog.showInActivity(QrScanMedicineActivity.this);
    }

    /**
     * Single-button tip; a non-empty msg is shown as is, otherwise msgId. Dismissing the dialog in
     * any way finishes the page.
     */
    private void showTipDialog(int msgId, String msg) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setHideCancel(true).setTitleRes(R.string.common_dialog_tip)
                .setDismissListener(new CommonDialog.DismissListener() {
                    @Override
                    public void onDismiss(CommonDialog dialog) {
                        finish();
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
        dialog.showInActivity(QrScanMedicineActivity.this);
    }

    /**
     * A FastBuyMedicineEvent closes the scanner, delivered on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FastBuyMedicineEvent event) {
        finish();
    }

    /**
     * No title bar; initTitle below is empty as well, so no title is set.
     */
    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Type 1 (drug catalogue set-up) looks the code up in the platform and third-party drug
     * libraries: a platform drug opens for confirmation, third-party drugs open for picking, and
     * no match offers to add the drug by hand. Other types look the code up in the clinic's own
     * stock for a fast buy.
     */
    private void queryMedicineByCode(final String code) {
        // The progress is hidden in every callback before any dialog or navigation.
        showProgress();
        if (requestType == 1) {
            ClinicApiRequests.queryDrugDetailByBarCode(UserSession.getInstance().getClinicId(), code)
                    .enqueue(new ResponseCallback<QrScanMedicineResponse>() {
                        @Override
                        protected void onSuccess(QrScanMedicineResponse response) {
                            // Skips all UI work if the page was destroyed while the request ran.
                            if (isDestroyed()) return;
                            hideProgress();
                            QrScanMedicineResponse.ScanMedicineResult result = response.getResult();
                            // The platform list takes precedence over the third-party list, and
                            // only its first drug is opened.
                            if (result != null && !ListUtils.isEmpty(result.platformDrugList)) {
                                MedicineInfoActivity.start(QrScanMedicineActivity.this, result.platformDrugList.get(0));
                                finish();
                            } else if (result != null && !ListUtils.isEmpty(result.thirdDrugList)) {
                                // The whole third-party list is passed on, not only its first
                                // entry.
                                ThirdPartMedicineActivity.start(QrScanMedicineActivity.this, result.thirdDrugList);
                                finish();
                            } else {
                                showCodeNotFound(code);
                            }
                        }

                        @Override
                        protected void onError(String errorCode, String message, boolean isServerError) {
                            if (isDestroyed()) return;
                            hideProgress();
                            // The server message is shown when present, otherwise the generic
                            // server-error text; dismissing it closes the page.
                            showTipDialog(R.string.toast_server_is_abnormal, message);
                        }
                    });
        } else {
            // Searches this clinic's stock, using the clinic ID from the session.
            ClinicApiRequests.searchFastBuyMedicineByCode(UserSession.getInstance().getClinicId(), code)
                    .enqueue(new ResponseCallback<BaseResponse<List<FastBuyMedicineBean>>>() {
                        @Override
                        protected void onSuccess(BaseResponse<List<FastBuyMedicineBean>> response) {
                            if (isDestroyed()) return;
                            hideProgress();
                            // Only the first match is passed on. An empty result is delivered as
                            // null, which handleFastBuyResult treats as not found.
                            if (!ListUtils.isEmpty(response.getResult())) {
                                handleFastBuyResult(response.getResult().get(0), code);
                                return;
                            }
                            handleFastBuyResult(null, code);
                        }

                        @Override
                        protected void onError(String errorCode, String message, boolean isServerError) {
                            if (isDestroyed()) return;
                            hideProgress();
                            showTipDialog(R.string.toast_server_is_abnormal, message);
                        }
                    });
        }
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Only the first requestCode is used, and a type 2 caller needs one to receive the scanned
     * code through onActivityResult. The Intent is built in the Runnable given to
     * requestCameraPermission.
     */
    public static void launch(final FragmentActivity activity, final int requestType,
                              final int... requestCode) {
        PermissionUtils.requestCameraPermission(activity, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, QrScanMedicineActivity.class);
                intent.putExtra("intent_request_type", requestType);
                if (requestCode != null && requestCode.length > 0) {
                    activity.startActivityForResult(intent, requestCode[0]);
                } else {
                    activity.startActivity(intent);
                }
            }
        });
    }
}
