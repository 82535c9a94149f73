/*
 * Shows a payment screen with a fee taken from the fragment arguments, and hands a pay entity to
 * WxPayHelper.startPay when the confirm button is tapped. onCreateView inflates the layout and
 * keeps the unbinder. onViewCreated then reads orderId and serviceFee, which needs tvFee already
 * bound, and onDestroyView releases the bindings.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.WXPayResponse;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.WxPayHelper;

public class AppPayFragment extends AppFragment {


    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_fee)
    TextView tvFee;

    private Unbinder unbinder;

    String orderId = "";
    String serviceFee = "";


    private void readArguments() {


        orderId = getArguments().getString("orderId");
        serviceFee = getArguments().getString("serviceFee");
        // An empty fee leaves the layout's own text in place.
        if (!StringUtils.isEmpty(serviceFee)) {
            tvFee.setText(serviceFee);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_app_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArguments();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is cleared after unbinding, so a repeated onDestroyView does not unbind
        // twice, which ButterKnife rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }


    @OnClick(R.id.btn_confirm)
    void onClick() {
        WXPayResponse.WXPayEntity t = new WXPayResponse.WXPayEntity();
            WxPayHelper.startPay(t);
    }


}
