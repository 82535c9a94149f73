/*
 * Shows the order protocol layout in a dialog that its close icon dismisses; touches outside the
 * window do not close it, while the back key still can, since cancelable keeps its default.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

/***
 * 类型: class
 * 描述: 订单协议OrderProtocolDialog 类.
 */
public class OrderProtocolDialog extends Dialog {

    public OrderProtocolDialog(Context context) {
        super(context, R.style.progress_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_protocol_layout);
        // The content view must be set first so the close icon can be found.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }


}
