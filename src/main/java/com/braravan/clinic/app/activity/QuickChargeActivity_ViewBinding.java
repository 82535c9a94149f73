/*
 * Binds QuickChargeActivity's keypad, charge button and amount view to its fields with
 * ButterKnife, and fills its prompt and symbol strings from resources. The constructor looks up
 * each view in the source tree and casts it to the field's type. It keeps a private reference to
 * every clickable view and routes all of their clicks to the activity's single onClick, so that
 * method has to tell keys apart by view id. unbind must run at most once, after binding; it clears
 * the activity's view fields and detaches every listener the constructor set.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class QuickChargeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private QuickChargeActivity target;
    /**
     * Each of these fields holds the same object placed in the activity's field, so unbind can
     * still remove its listener after the activity's reference has been cleared.
     */
    private View viewCal7;
    private View viewCal8;
    private View viewCal9;
    private View viewCal4;
    private View viewCal5;
    private View viewCal6;
    private View viewCal1;
    private View viewCal2;
    private View viewCal3;
    private View viewCalAc;
    private View viewCalBack;
    private View viewCal0;
    private View viewCalSpot;
    private View viewCharge;

    /**
     * Fails fast: findRequiredView throws if an id is missing from the inflated layout, and
     * castView throws if the view is not of the expected class, naming the field in the message.
     */
    public QuickChargeActivity_ViewBinding(QuickChargeActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message; it does not select the view.
        view = Utils.findRequiredView(source, R.id.tv_cal_7, "field 'mTvCal7' and method 'onClick'");
        target.mTvCal7 = Utils.castView(view, R.id.tv_cal_7, "field 'mTvCal7'", TextView.class);
        viewCal7 = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its re-enable
        // runnable has run on the main thread. The flag is shared by all such listeners, so two
        // taps in the same instant, even on different keys, reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor's target parameter, not the field, so it
                // would keep calling the activity after unbind if unbind did not detach it.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_8, "field 'mTvCal8' and method 'onClick'");
        target.mTvCal8 = Utils.castView(view, R.id.tv_cal_8, "field 'mTvCal8'", TextView.class);
        viewCal8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_9, "field 'mTvCal9' and method 'onClick'");
        target.mTvCal9 = Utils.castView(view, R.id.tv_cal_9, "field 'mTvCal9'", TextView.class);
        viewCal9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_4, "field 'mTvCal4' and method 'onClick'");
        target.mTvCal4 = Utils.castView(view, R.id.tv_cal_4, "field 'mTvCal4'", TextView.class);
        viewCal4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_5, "field 'mTvCal5' and method 'onClick'");
        target.mTvCal5 = Utils.castView(view, R.id.tv_cal_5, "field 'mTvCal5'", TextView.class);
        viewCal5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_6, "field 'mTvCal6' and method 'onClick'");
        target.mTvCal6 = Utils.castView(view, R.id.tv_cal_6, "field 'mTvCal6'", TextView.class);
        viewCal6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_1, "field 'mTvCal1' and method 'onClick'");
        target.mTvCal1 = Utils.castView(view, R.id.tv_cal_1, "field 'mTvCal1'", TextView.class);
        viewCal1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_2, "field 'mTvCal2' and method 'onClick'");
        target.mTvCal2 = Utils.castView(view, R.id.tv_cal_2, "field 'mTvCal2'", TextView.class);
        viewCal2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_3, "field 'mTvCal3' and method 'onClick'");
        target.mTvCal3 = Utils.castView(view, R.id.tv_cal_3, "field 'mTvCal3'", TextView.class);
        viewCal3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_ac, "field 'mTvCalAc' and method 'onClick'");
        target.mTvCalAc = Utils.castView(view, R.id.tv_cal_ac, "field 'mTvCalAc'", TextView.class);
        viewCalAc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_back, "field 'mTvCalBack' and method 'onClick'");
        // This key alone is cast to ImageView, so the activity's mTvCalBack field must be declared
        // with a type that accepts an ImageView.
        target.mTvCalBack = Utils.castView(view, R.id.tv_cal_back, "field 'mTvCalBack'", ImageView.class);
        viewCalBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_0, "field 'mTvCal0' and method 'onClick'");
        target.mTvCal0 = Utils.castView(view, R.id.tv_cal_0, "field 'mTvCal0'", TextView.class);
        viewCal0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cal_spot, "field 'mTvCalSpot' and method 'onClick'");
        target.mTvCalSpot = Utils.castView(view, R.id.tv_cal_spot, "field 'mTvCalSpot'", TextView.class);
        viewCalSpot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view id is tv_charge while the field is mTvCalCharge; the field name in the message
        // is what shows if the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_charge, "field 'mTvCalCharge' and method 'onClick'");
        target.mTvCalCharge = Utils.castView(view, R.id.tv_charge, "field 'mTvCalCharge'", TextView.class);
        viewCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The amount display gets no listener, so it has no private view reference and unbind only
        // clears the activity field.
        target.mTvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'mTvChargeMoney'", TextView.class);

        // The strings are read once, from the resources of the source view's context, so their
        // values are fixed at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.limitDigitStr = res.getString(R.string.quick_limit_digit);
        target.afertPointStr = res.getString(R.string.quick_after_point);
        target.plsCorrectMoney = res.getString(R.string.quick_pls_correct);
        target.mMoneySymbol = res.getString(R.string.money_symbol);
        target.mSpot = res.getString(R.string.quick_spot);
        target.mMoneySymbol0 = res.getString(R.string.money_symbol_0);
    }

    /**
     * Releases what the constructor set up; it must not be called before binding or twice.
     */
    @Override
    public void unbind() {
        QuickChargeActivity target = this.target;
        // A second call finds target null and throws instead of dereferencing the already cleared
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are touched, so even if a later step throws, a
        // retry is refused rather than repeated.
        this.target = null;

        // Clearing every bound field lets the activity drop its view references; any of its code
        // that runs after unbind sees null.
        target.mTvCal7 = null;
        target.mTvCal8 = null;
        target.mTvCal9 = null;
        target.mTvCal4 = null;
        target.mTvCal5 = null;
        target.mTvCal6 = null;
        target.mTvCal1 = null;
        target.mTvCal2 = null;
        target.mTvCal3 = null;
        target.mTvCalAc = null;
        target.mTvCalBack = null;
        target.mTvCal0 = null;
        target.mTvCalSpot = null;
        target.mTvCalCharge = null;
        target.mTvChargeMoney = null;

        // Each listener is removed before its reference is dropped, since the view still holds the
        // listener and the listener holds the activity.
        viewCal7.setOnClickListener(null);
        viewCal7 = null;
        viewCal8.setOnClickListener(null);
        viewCal8 = null;
        viewCal9.setOnClickListener(null);
        viewCal9 = null;
        viewCal4.setOnClickListener(null);
        viewCal4 = null;
        viewCal5.setOnClickListener(null);
        viewCal5 = null;
        viewCal6.setOnClickListener(null);
        viewCal6 = null;
        viewCal1.setOnClickListener(null);
        viewCal1 = null;
        viewCal2.setOnClickListener(null);
        viewCal2 = null;
        viewCal3.setOnClickListener(null);
        viewCal3 = null;
        viewCalAc.setOnClickListener(null);
        viewCalAc = null;
        viewCalBack.setOnClickListener(null);
        viewCalBack = null;
        viewCal0.setOnClickListener(null);
        viewCal0 = null;
        viewCalSpot.setOnClickListener(null);
        viewCalSpot = null;
        viewCharge.setOnClickListener(null);
        viewCharge = null;
    }
}
