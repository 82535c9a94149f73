/*
 * Shows a confirm dialog for exchanging credits for a coupon. showDialog stores the remaining
 * credits, the per-item credit cost and the per-item cash price as string arguments, then shows
 * the fragment. onCreateDialog inflates the layout, binds the views and calls refreshViews, which
 * fills in the texts and enables or disables the confirm text depending on whether the credits
 * suffice. A click on that text goes to the listener set through setListener, which receives the
 * dialog itself. The arguments must be set by showDialog before the dialog is created, because
 * refreshViews reads all three values and parses them as numbers.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

import java.math.BigDecimal;

public class CreditExchangeCouponDialog extends DialogFragment {

    /**
     * Returned by getExchangeCount; starts at one.
     */
    private int exchangeCount = 1;

    /**
     * Kept only in this field, not in the arguments, so an instance recreated by the framework has
     * no listener and confirm clicks on it are ignored.
     */
    private CouponConfirmListener listener;

    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.tv_credit_remain_coupon)
    TextView tvCreditRemain;
    @BindView(R.id.tv_credit_consume_coupon)
    TextView tvCreditConsume;
    @BindView(R.id.tv_credit_need_coupon)
    TextView tvGoodsCredit;

    /**
     * Set by refreshViews to the per-item credit cost as BigDecimal prints it, so "10.0" stays
     * "10.0".
     */
    private String exchangeAmount;

    public static CreditExchangeCouponDialog newInstance() {

        CreditExchangeCouponDialog dialog = new CreditExchangeCouponDialog();

        return dialog;
    }

    private void refreshViews() {
        // Each of the three argument strings must parse as a number, since Float.valueOf and the
        // BigDecimal constructor throw on a missing or non-numeric value.
        String creditsRemaining = getArguments().getString("creditRemaining");
        String goodsPerCredit = getArguments().getString("goodsPerCredit");
        String goodsPerPrice = getArguments().getString("goodsPerPrice");

        tvCreditRemain.setText(getString(R.string.dialog_credit_remaining_coupon, creditsRemaining));

        tvGoodsCredit.setText(
                getString(R.string.dialog_credit_exchange_num_coupon,
                goodsPerCredit)
        );

        // Picks the cost text. With a zero price the cost is in credits only; otherwise a zero
        // credit cost gives the cash-only text, and non-zero values for both give credits plus
        // price. For example, credit "50" with price "0" uses the credits-only text, and credit
        // "0" with price "9.9" uses the cash-only text.
        if (Float.valueOf(goodsPerPrice) == 0f) {

            // With no cash price the confirm text gets the plain exchange label; in the other
            // cases it keeps the text the layout gives it.
            tvCreditConsume.setText(R.string.dialog_credit_exchange_coupon);
            tvGoodsCredit.setText(
                    getString(R.string.dialog_credit_exchange_num_coupon,
                            goodsPerCredit)
            );
        } else {

            if (Float.valueOf(goodsPerCredit) == 0f) {
                tvGoodsCredit.setText(
                        getString(R.string.dialog_credit_exchange_coupon_only_cash,
                                goodsPerPrice)
                );
            } else {
                tvGoodsCredit.setText(
                        getString(R.string.dialog_credit_exchange_num_coupon_price,
                                goodsPerCredit, goodsPerPrice)
                );
            }
        }

        // BigDecimal compares by value and ignores scale, so a cost of "10.0" against "10"
        // remaining gives 0 and the exchange stays enabled. A cost of "100" against "80" remaining
        // gives 1, which shows the error.
        BigDecimal goodsCreditsBD = new BigDecimal(goodsPerCredit);

        BigDecimal creditsRemainBD = new BigDecimal(creditsRemaining);

        // Not enough credits left: show the error and disable the confirm button
        if (goodsCreditsBD.compareTo(creditsRemainBD) == 1) {

            // A disabled view does not deliver clicks, so onConfirmClick is not reached while the
            // credits fall short.
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvCreditConsume.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_949494));
            tvCreditConsume.setEnabled(false);
        } else {

            tvErrorMsg.setVisibility(View.GONE);
            tvCreditConsume.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ff6602));
            tvCreditConsume.setEnabled(true);
        }

        exchangeAmount = goodsCreditsBD.toString();
    }

    /**
     * Returns this so it can be chained after newInstance. It must be called before the user taps
     * confirm, otherwise the click does nothing.
     */
    public CreditExchangeCouponDialog setListener(CouponConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stores the values in the arguments so refreshViews can read them when the dialog is built.
     * show commits a fragment transaction; if it throws IllegalStateException after the activity
     * has saved its state, the exception is printed and dropped, and the dialog does not appear.
     */
    public void showDialog(FragmentActivity activity,String creditsRemaining, String goodsPerCredit,
                           String goodsPerPrice) {

        Bundle bundle = new Bundle();
        bundle.putString("creditRemaining", creditsRemaining);
        bundle.putString("goodsPerCredit", goodsPerCredit);
        bundle.putString("goodsPerPrice", goodsPerPrice);

        setArguments(bundle);
        try {
            show(activity.getSupportFragmentManager(), "tag");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    /**
     * Hands this dialog to the listener, which can read getExchangeCount. The dialog is not
     * dismissed here, so closing it is up to the listener.
     */
    @OnClick(R.id.tv_credit_consume_coupon)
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
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);

        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // dialog's content, and refreshViews needs those bound views.
        dialog.setContentView(R.layout.dialog_credits_exchange_coupon);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ButterKnife.bind(this, dialog);

        refreshViews();

        return dialog;
    }

    public interface CouponConfirmListener {
        void onConfirm(CreditExchangeCouponDialog dialog);
    }
}
