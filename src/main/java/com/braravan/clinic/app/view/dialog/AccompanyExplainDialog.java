/*
 * Shows a fixed explanation layout in a plain Dialog with the progress_dialog style, which the
 * user can close with back, an outside tap or the close icon.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

public class AccompanyExplainDialog extends Dialog {

    public AccompanyExplainDialog(Context context) {
        super(context, R.style.progress_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_accompany_explain);
        // Binding must come after setContentView, because the close icon is looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

}
