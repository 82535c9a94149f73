/*
 * Dialog fragment with a permission tip layout and a confirm button, which neither the back key
 * nor an outside touch can dismiss. Pressing confirm only notifies the listener, so the dialog
 * stays up until that listener or other code dismisses it.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

/**
 * Description:权限提示类
 */
public class PermissionTipsDialog extends DialogFragment { // NO_UCD (use default)

    public interface OnConfirmListener { // NO_UCD (use default)
        void onConfirm(PermissionTipsDialog dialog);
    }

    private OnConfirmListener confirmListener;

    public static PermissionTipsDialog newInstance() {
        return new PermissionTipsDialog();
    }

    /**
     * show throws IllegalStateException once the activity's state is saved; that is caught and
     * printed, and the dialog is then not shown.
     */
    public void showDialog(FragmentActivity activity){
        try {
            show(activity.getSupportFragmentManager(),"tag");
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) { // NO_UCD (use default)
        this.confirmListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Does not dismiss; with a null listener the button does nothing.
     */
    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);
        dialog.setContentView(R.layout.dialog_permissiont_tips);
        // DialogFragment copies its own cancelable flag onto the dialog when attaching it, so both
        // are set false.
        dialog.setCancelable(false);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
