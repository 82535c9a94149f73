/*
 * Shows a success dialog after a credit exchange, with a single confirm control. onCreateDialog
 * inflates the layout and binds the click, and the click hands the dialog to the listener set
 * through setListener. It takes no arguments, so it can be shown straight after newInstance.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

public class CreditExchangeSucDialog extends DialogFragment {

    private SucConfirmListener listener;

    public static CreditExchangeSucDialog newInstance() {

        CreditExchangeSucDialog dialog = new CreditExchangeSucDialog();
        return dialog;
    }

    /**
     * Returns this for chaining. Without a listener the confirm click does nothing and the dialog
     * stays open.
     */
    public CreditExchangeSucDialog setListener(SucConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A show attempted after the activity has saved its state throws IllegalStateException, which
     * is printed and dropped, leaving the dialog unshown.
     */
    public void showDialog(FragmentActivity activity) {

        try {
            show(activity.getSupportFragmentManager(), "tag");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_credit_consume_success)
    void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog can be cancelled by the back key and by touches outside it.
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);

        dialog.setContentView(R.layout.dialog_credits_exchange_success);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Binding must follow setContentView, since the confirm view is looked up in the dialog's
        // content.
        ButterKnife.bind(this, dialog);

        return dialog;
    }

    public interface SucConfirmListener {
        void onConfirm(CreditExchangeSucDialog dialog);
    }
}
