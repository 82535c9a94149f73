/*
 * Shows a stock record's confirm choices as a DialogFragment and hands the user's choice back to
 * the list fragment that opened it. Callers pass the record with setRecord and then open the
 * dialog through showFromFragment or showDialog. onCreateDialog builds the view, binds it with
 * ButterKnife and picks the visible confirm button from the record's method. A click on either
 * button asks the parent StockUpdateRecordListFragment to show its confirm dialog for the record's
 * orderId, then closes this dialog.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.StockUpdateRecordListActivity;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.fragment.StockUpdateRecordListFragment;

public class InventoryDialog extends DialogFragment {

    @BindView(R.id.tv_stock_in_confirm)
    TextView tvStockInConfirm;
    @BindView(R.id.tv_stock_out_confirm)
    TextView tvStockOutConfirm;
    /**
     * Fragment tag used for every show call made through showDialog.
     */
    private final String tag = "inventory_dialog";

    private FragmentActivity activity;
    private Fragment parentFragment;
    /**
     * Read in onCreateDialog and on click, so setRecord has to run before the dialog is created
     * for the buttons to match it.
     */
    StockUpdateRecordBean stockRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored for onClicked, which acts only when the host activity is a
        // StockUpdateRecordListActivity.
        activity = getActivity();
        Dialog dialog = new Dialog(activity, R.style.alert_theme);
        dialog.setContentView(R.layout.dialog_inventory);
        // Binding follows setContentView so that the dialog's view tree already holds both confirm
        // buttons.
        ButterKnife.bind(this, dialog);
        updateConfirmButtons();
        return dialog;
    }

    private void updateConfirmButtons() {
        // Methods "1" and "4" offer stock-in confirm, and "2" and "3" offer stock-out. Any other
        // value, or a missing record, leaves both buttons as the layout defines them.
        if (stockRecord == null) {
            return;
        }
        if ("1".equals(stockRecord.method) || "4".equals(stockRecord.method)) {
            tvStockInConfirm.setVisibility(View.VISIBLE);
            tvStockOutConfirm.setVisibility(View.GONE);
        } else if ("2".equals(stockRecord.method) || "3".equals(stockRecord.method)) {
            tvStockOutConfirm.setVisibility(View.VISIBLE);
            tvStockInConfirm.setVisibility(View.GONE);
        }
    }

    public void showFromFragment(Fragment fr) {
        showDialog(fr.getActivity());
        // parentFragment is read only on a button click, so assigning it after show has been
        // requested still comes before any use.
        parentFragment = fr;
    }

    public void showDialog(FragmentActivity activity) {
        try {
            show(activity.getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setRecord(StockUpdateRecordBean record) {
        this.stockRecord = record;
    }

    @OnClick({R.id.tv_stock_in_confirm, R.id.tv_stock_out_confirm})
    public void onClicked(View v) {
        // Clicks do nothing while no record is set or while the host is a different activity.
        if (activity instanceof StockUpdateRecordListActivity && stockRecord != null) {
            switch (v.getId()) {
                // Stock-in passes 1 and stock-out passes 3 as the second argument, together with
                // the record's orderId.
                case R.id.tv_stock_in_confirm:
                    StockUpdateRecordListFragment stockRecordFragment = (StockUpdateRecordListFragment) parentFragment;
                    stockRecordFragment.showConfirmDialog(stockRecord.orderId, 1);
                    dismiss();
                    break;
                case R.id.tv_stock_out_confirm:
                    stockRecordFragment = (StockUpdateRecordListFragment) parentFragment;
                    stockRecordFragment.showConfirmDialog(stockRecord.orderId, 3);
                    dismiss();
                    break;
            }
        }
    }
}
