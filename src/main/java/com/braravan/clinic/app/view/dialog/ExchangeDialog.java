/*
 * A dialog fragment that lets the user choose how many items to exchange, shows the cost in
 * credits, cash or both, and disables the confirm view when the credit cost exceeds the remaining
 * credits. showWithArgs stores the remaining credits and the per-item credit and cash prices as
 * string arguments and shows the fragment. onCreateDialog inflates the layout and binds the views,
 * then initData reads those arguments and starts at quantity 1. Each quantity change from the
 * add/subtract widget goes through updateConsumption, which refreshes the cost text, the enabled
 * state and the stored quantity that the confirm listener reads through getQuantity.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ExchangeDialog extends DialogFragment {
    public static ExchangeDialog newInstance() {
        return new ExchangeDialog();
    }

    @BindView(R.id.view_add_subtract)
    AddSubtractView viewAddSubtract;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.tv_credit_remain)
    TextView tvCreditRemain;
    @BindView(R.id.tv_credit_consume)
    TextView tvCreditConsume;

    private ConfirmListener confirmListener;
    /**
     * Taken from viewAddSubtract in onCreateDialog, so it stays null until the dialog has been
     * created.
     */
    EditText editCount;

    private String creditRemaining;
    private String goodsPerCredit;
    private String goodsPerPrice;
    /**
     * Whole-number credit cost as text, written by the last updateConsumption call.
     */
    private String creditConsumed;
    /**
     * Quantity from the last updateConsumption call, read by the confirm listener through
     * getQuantity.
     */
    private int quantity;

    public interface ConfirmListener {
        void onConfirm(ExchangeDialog dialog);
    }

    private void initData() {
        // The arguments are set by showWithArgs, and all three strings must parse as decimals
        // because updateConsumption builds BigDecimals from them.
        creditRemaining = getArguments().getString("creditRemaining");
        goodsPerCredit = getArguments().getString("goodsPerCredit");
        goodsPerPrice = getArguments().getString("goodsPerPrice");
        editCount.setText("1");
        tvCreditRemain.setText(getString(R.string.dialog_credit_remaining, creditRemaining));
        // Computes the initial cost for quantity 1 so it matches the text just set.
        updateConsumption(1);
        viewAddSubtract.setFlagShowSIWhenAs();
        viewAddSubtract.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
            @Override
            public void onTextChange(String s) {
                // Empty input, such as a cleared field, leaves the previous cost and quantity in
                // place.
                if (!TextUtils.isEmpty(s)) {
                    int count = Integer.valueOf(s);
                    // A zero entry is forced back to 1, so the quantity used for the cost is never
                    // below 1.
                    if (count == 0) {
                        count = 1;
                        editCount.setText("1");
                    }
                    updateConsumption(count);
                }
            }
        });
    }

    public ExchangeDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * The credit cost is quantity times goodsPerCredit, rounded half-up to a whole number, and the
     * cash cost is quantity times goodsPerPrice, truncated to two decimals. For example, count 3
     * with goodsPerCredit "2.5" gives 7.5, shown as 8, and with goodsPerPrice "1.999" gives 5.997,
     * shown as 5.99.
     */
    void updateConsumption(int count) {
        BigDecimal quantityDecimal = new BigDecimal(count);
        BigDecimal creditDecimal = new BigDecimal(goodsPerCredit);
        BigDecimal remainDecimal = new BigDecimal(creditRemaining);
        BigDecimal consumptionPrice = quantityDecimal.multiply(creditDecimal).setScale(0, RoundingMode.HALF_UP);
        BigDecimal consumptionCash;


        // A zero cash price shows only the credit cost. Otherwise a zero credit price shows only
        // the cash cost, and when both are non-zero both costs are shown.
        if (Float.valueOf(goodsPerPrice) == 0) {
            tvCreditConsume.setText(getString(R.string
                    .dialog_credit_exchange, consumptionPrice.toString()));
        } else {
            consumptionCash = quantityDecimal.multiply(new BigDecimal(goodsPerPrice)).setScale(2, BigDecimal.ROUND_DOWN);
            if (Float.valueOf(goodsPerCredit) == 0) {
                tvCreditConsume.setText
                        (getString(R.string.dialog_credit_exchange_only_cash, consumptionCash.toString()));
            } else {
                tvCreditConsume.setText(getString(R.string
                        .dialog_credit_exchange_price, consumptionPrice.toString(), consumptionCash.toString()));
            }
        }

        // compareTo returns 1 only when the rounded credit cost is greater than the remaining
        // credits, so an exactly equal cost stays allowed. In the cash-only case the credit cost
        // is 0, so this passes unless the remaining credits are negative.
        if (consumptionPrice.compareTo(remainDecimal) == 1) {
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvCreditConsume.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_949494));
            tvCreditConsume.setEnabled(false);
        } else {
            tvErrorMsg.setVisibility(View.GONE);
            tvCreditConsume.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ff6602));
            tvCreditConsume.setEnabled(true);
        }

        this.creditConsumed = consumptionPrice.toString();
        this.quantity = count;
    }

    /**
     * The arguments must be set before show, because onCreateDialog reads them through initData.
     * An IllegalStateException from the fragment manager, for example after the activity has saved
     * its state, is caught and printed.
     */
    public void showWithArgs(FragmentActivity activity, String creditRemaining, String goodsPerCredit, String goodsPerPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("creditRemaining", creditRemaining);
        bundle.putString("goodsPerCredit", goodsPerCredit);
        bundle.putString("goodsPerPrice", goodsPerPrice);
        setArguments(bundle);
        try {
            show(activity.getSupportFragmentManager(), "tag");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Reached through the binding's debounced click listener, and it does nothing when no confirm
     * listener has been set.
     */
    @OnClick(R.id.tv_credit_consume)
    void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);
        dialog.setContentView(R.layout.dialog_credits_exchange);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Binding must happen before viewAddSubtract is read, and editCount must be assigned
        // before initData writes to it.
        ButterKnife.bind(this, dialog);
        editCount = viewAddSubtract.getEdit();
        initData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
