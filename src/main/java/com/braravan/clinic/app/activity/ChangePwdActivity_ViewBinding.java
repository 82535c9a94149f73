/*
 * Wires the password-change screen's views, click handlers and resources into a ChangePwdActivity,
 * all of it in the constructor. Three edit fields and three divider views are looked up by id. The
 * visibility icon, the get-code text and the confirm button are cast to their types and each is
 * routed to the target's single onClicked, which has to tell them apart by the view it receives.
 * Two colours and three strings are then read from the source view's context into target fields.
 * unbind has an empty body, so the fields and listeners stay set after it.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;
    private View viewInputVisibility;
    private View viewGetDynamicCode;
    private View viewConfirmReset;

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is absent from the bound layout or the
        // view has another type, so every id used here must exist in the password layout.
        target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtPhoneNum'", WanJiaClearEditText.class);
        target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_dynamic_code, "field 'edtVerifyCode'", WanJiaClearEditText.class);
        target.edtInputNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_psw_code, "field 'edtInputNewPwd'", WanJiaClearEditText.class);
        // One lookup serves both the field and the click listener; the description string names
        // both so a failure message points at each.
        view = Utils.findRequiredView(source, R.id.iv_input_visibility, "field 'ivInputVisibility' and method 'onClicked'");
        target.ivInputVisibility = Utils.castView(view, R.id.iv_input_visibility, "field 'ivInputVisibility'", ImageView.class);
        viewInputVisibility = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // released on the main thread, so a quick double tap reaches onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_dynamic_code, "field 'tvGetDynamicCode' and method 'onClicked'");
        target.tvGetDynamicCode = Utils.castView(view, R.id.tv_get_dynamic_code, "field 'tvGetDynamicCode'", TextView.class);
        viewGetDynamicCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_reset, "field 'btnConformReset' and method 'onClicked'");
        target.btnConformReset = Utils.castView(view, R.id.btn_confirm_reset, "field 'btnConformReset'", Button.class);
        viewConfirmReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The divider lines are kept as plain View with no cast, since only their common View
        // behaviour is bound.
        target.vUserLine = Utils.findRequiredView(source, R.id.v_user_line, "field 'vUserLine'");
        target.vDynamicCodeLine = Utils.findRequiredView(source, R.id.v_dynamic_code_line, "field 'vDynamicCodeLine'");
        target.vPswLine = Utils.findRequiredView(source, R.id.v_psw_line, "field 'vPswLine'");

        // The colours and strings come from the source view's context, so they follow that view's
        // configuration, such as its locale and theme.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.lineColor = ContextCompat.getColor(context, R.color.common_border_line);
        target.lineFocusColor = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        target.strWaitFor = res.getString(R.string.wait_for);
        target.strClickToGet = res.getString(R.string.click_to_get);
        target.strReClickToGet = res.getString(R.string.reclick_to_get);
    }

    @Override
    public void unbind() {
    }
}
