/*
 * Binds RegistrationInformationActivity's annotated view fields to views found in the given source
 * view, and routes clicks on four views to the activity's onClicked. ButterKnife's Utils lookups
 * throw when a required view id is missing or has the wrong type, so the layout must contain every
 * id used here. The views that receive listeners are kept in fields so unbind can detach them.
 * unbind clears the activity's view fields and listeners, and it may be called only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class RegistrationInformationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null as its already-cleared marker.
     */
    private RegistrationInformationActivity target;

    /**
     * The four clickable views are held here only so unbind can remove their listeners.
     */
    private View viewMedicineName;
    private View viewSelectReception;
    private View viewCommit;
    private View viewExplain;

    public RegistrationInformationActivity_ViewBinding(final RegistrationInformationActivity target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'tvDivision'", TextView.class);
        target.tvSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_time, "field 'tvSubscribeTime'", TextView.class);
        target.tvClinicType = Utils.findRequiredViewAsType(source, R.id.tv_clinic_type, "field 'tvClinicType'", TextView.class);
        // This view fills a field and also takes a click handler, so it is looked up once and then
        // cast rather than fetched with findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.iv_medicine_name, "field 'ivMedicineName' and method 'onClicked'");
        target.ivMedicineName = Utils.castView(view, R.id.iv_medicine_name, "field 'ivMedicineName'", ItemView.class);
        viewMedicineName = view;
        // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first
        // has finished being handled, so onClicked fires once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.ivIdentityNumber = Utils.findRequiredViewAsType(source, R.id.iv_identity_number, "field 'ivIdentityNumber'", ItemView.class);
        target.ivPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_phone_number, "field 'ivPhoneNumber'", ItemView.class);
        view = Utils.findRequiredView(source, R.id.iv_select_reception_state, "field 'ivSelectReception' and method 'onClicked'");
        target.ivSelectReception = Utils.castView(view, R.id.iv_select_reception_state, "field 'ivSelectReception'", ItemView.class);
        viewSelectReception = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.ivAccompanying = Utils.findRequiredViewAsType(source, R.id.iv_accompanying, "field 'ivAccompanying'", ItemView.class);
        target.tvSubscribeMoney = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_money, "field 'tvSubscribeMoney'", TextView.class);
        // The commit button has no matching field; it is found only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClicked'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The explain text has no field either and only forwards clicks to onClicked.
        view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClicked'");
        viewExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationInformationActivity target = this.target;
        // A second call throws instead of acting on views that are already released.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind call fails fast
        // at the check above.
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvDuty = null;
        target.tvHospital = null;
        target.tvDivision = null;
        target.tvSubscribeTime = null;
        target.tvClinicType = null;
        target.ivMedicineName = null;
        target.ivIdentityNumber = null;
        target.ivPhoneNumber = null;
        target.ivSelectReception = null;
        target.ivAccompanying = null;
        target.tvSubscribeMoney = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewMedicineName.setOnClickListener(null);
        viewMedicineName = null;
        viewSelectReception.setOnClickListener(null);
        viewSelectReception = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewExplain.setOnClickListener(null);
        viewExplain = null;
    }
}
