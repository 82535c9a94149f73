/*
 * Connects MyCreditsNewActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It attaches debounced click listeners that forward to
 * onClicked, and it resolves the colors and strings the activity reads later. The three clickable
 * views are also kept here so unbind can detach their listeners. unbind clears the activity's view
 * fields and listeners and may run only once per binding.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.calendarview.CalendarView;

public class MyCreditsNewActivity_ViewBinding
implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the binding as already released.
     */
    private MyCreditsNewActivity target;
    private View viewCreditRule;
    private View viewRedeemNow;
    private View viewCreditMall;

    public MyCreditsNewActivity_ViewBinding(final MyCreditsNewActivity target, View source) {
        this.target = target;
        // The rule icon is both a field and a click source, so one lookup serves both the cast and
        // the listener.
        View view = Utils.findRequiredView(source, R.id.img_credit_rule, "field 'mCreditRule' and method 'onClicked'");
        target.mCreditRule = Utils.castView(view, R.id.img_credit_rule, "field 'mCreditRule'", ImageView.class);
        this.viewCreditRule = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick, so onClicked sees one
        // click per burst across all three bound views.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        }
        );
        target.tvSignInCreditHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_credit_hint, "field 'tvSignInCreditHint'", TextView.class);
        target.tvMyCredits = Utils.findRequiredViewAsType(source, R.id.tv_my_credits_num, "field 'tvMyCredits'", TextView.class);
        target.tvWltPoint = Utils.findRequiredViewAsType(source, R.id.integral_avai, "field 'tvWltPoint'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.redeem_now, "field 'tvRedeemNow' and method 'onClicked'");
        target.tvRedeemNow = Utils.castView(view2, R.id.redeem_now, "field 'tvRedeemNow'", TextView.class);
        this.viewRedeemNow = view2;
        view2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        }
        );
        target.tvCalendarYear = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year, "field 'tvCalendarYear'", TextView.class);
        target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);
        target.mdvSignInRecords = Utils.findRequiredViewAsType(source, R.id.mdv_my_sign_in_records, "field 'mdvSignInRecords'", CalendarView.class);
        target.llCreditTaskContainer = Utils.findRequiredViewAsType(source, R.id.ll_credit_task_container, "field 'llCreditTaskContainer'", FrameLayout.class);
        // The mall row has no field on the activity; it is looked up only so its clicks reach
        // onClicked.
        View view3 = Utils.findRequiredView(source, R.id.rl_credit_mall, "method 'onClicked'");
        this.viewCreditMall = view3;
        view3.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        }
        );
        // Colors go through ContextCompat and strings through Resources, both from the source
        // view's context. The wltErrorMsg resolved here is the value that showMessage compares
        // against.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.color35 = ContextCompat.getColor(context, R.color.text_color_353535);
        target.colorOranage = ContextCompat.getColor(context, R.color.text_color_ff6602);
        target.strCreditsRank = res.getString(R.string.your_credits_beat);
        target.strOnlyOnce = res.getString(R.string.only_once);
        target.strCredits = res.getString(R.string.credits);
        target.creditsMall = res.getString(R.string.credits_mall);
        target.authorizationBinding = res.getString(R.string.authorization_binding);
        target.wltErrorMsg = res.getString(R.string.credit_wanlitong_error_msg);
    }

    @Override
    public void unbind() {
        MyCreditsNewActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCreditRule = null;
        target.tvSignInCreditHint = null;
        target.tvMyCredits = null;
        target.tvWltPoint = null;
        target.tvRedeemNow = null;
        target.tvCalendarYear = null;
        target.tvCalendarMonth = null;
        target.mdvSignInRecords = null;
        target.llCreditTaskContainer = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the released activity.
        this.viewCreditRule.setOnClickListener(null);
        this.viewCreditRule = null;
        this.viewRedeemNow.setOnClickListener(null);
        this.viewRedeemNow = null;
        this.viewCreditMall.setOnClickListener(null);
        this.viewCreditMall = null;
    }
}
