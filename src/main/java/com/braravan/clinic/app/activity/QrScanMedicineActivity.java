package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.event.FastBuyMedicineEvent;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描药品条码
 */
public class QrScanMedicineActivity extends QRCaptureActivity {

    private int requestType;

    private void showCodeNotFound(String code) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCodeScanned(String code) {

    }

    /**
     * A null medicine means the code was not found. Otherwise the drug opens in
     * ModifyDrugTotalActivity and this page closes.
     */
    private void handleFastBuyResult(FastBuyMedicineBean medicine, String targetCode) {
        if (medicine != null) {
            boolean stockInsufficient;
            // Zero or negative stock counts as insufficient. An exception while reading it counts
            // as enough stock.
            try {
                stockInsufficient = medicine.drugStoreQty <= 0;
            } catch (Exception e) {
                stockInsufficient = false;
            }
            // Low stock blocks only when auto sync is on. The tip leaves the scanner page open.
            if (AppDataSync.autoSync && stockInsufficient) {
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
     * The title argument is shown as the content, under a fixed tip title. Dismissing the dialog
     * in any way finishes the page.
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

    private void showTipDialog(int msgId, String msg) {

    }

    /**
     * Any FastBuyMedicineEvent closes this page.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FastBuyMedicineEvent event) {
        finish();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    private void queryMedicineByCode(final String code) {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * Only the first requestCode is used; with none no result is expected.
     */
    public static void launch(final FragmentActivity activity, final int requestType,
                              final int... requestCode) {
        PermissionUtils.requestCameraPermission(activity, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, QrScanMedicineActivity.class);
                if (requestCode != null && requestCode.length > 0) {
                    activity.startActivityForResult(intent, requestCode[0]);
                } else {
                    activity.startActivity(intent);
                }
            }
        });
    }
}
