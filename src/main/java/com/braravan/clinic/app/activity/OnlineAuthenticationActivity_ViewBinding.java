/*
 * Binds the identity-verification form of OnlineAuthenticationActivity. The constructor looks up
 * each view in the inflated layout by id, stores it in the activity's fields, and wires the
 * clickable ones to the activity's single onClicked(View) handler, which tells them apart by id.
 * It also copies two colors and three strings from resources into the activity. The ten clickable
 * views are kept in this binder's own fields so that unbind(), which may run only once, can detach
 * their listeners after the activity reference is dropped.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;

/**
 * Implements Butter Knife's Unbinder for one target activity, handed in with its root view.
 */
public class OnlineAuthenticationActivity_ViewBinding implements Unbinder {
    private OnlineAuthenticationActivity target;

    /**
     * Views that received a click listener, which unbind() needs in order to remove it. The
     * activity has no fields for the six rl_* rows that are bound for clicks only.
     */
    private View manView;
    private View womanView;
    private View headerView;
    private View clinicView;
    private View departView;
    private View titleView;
    private View beginTimeView;
    private View workTimeView;
    private View educationView;
    private View submitView;

    public OnlineAuthenticationActivity_ViewBinding(OnlineAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_sex_man, "field 'mMan' and method 'onClicked'");
        target.mMan = Utils.castView(view, R.id.tv_sex_man, "field 'mMan'", TextView.class);
        manView = view;
        // The debouncing listener drops clicks that arrive before the next main-thread turn, so a
        // quick double tap does not call onClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sex_woman, "field 'mWoman' and method 'onClicked'");
        target.mWoman = Utils.castView(view, R.id.tv_sex_woman, "field 'mWoman'", TextView.class);
        womanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        // Display-only fields are looked up and cast in one call with no listener, so the binder
        // keeps no reference to them.
        target.mEducation = Utils.findRequiredViewAsType(source, R.id.tv_education_context, "field 'mEducation'", TextView.class);
        target.mBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time_context, "field 'mBeginTime'", TextView.class);
        target.mDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart_context, "field 'mDepart'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_context, "field 'mTitle'", TextView.class);

        target.mClinicInfo = Utils.findRequiredViewAsType(source, R.id.tv_clinic_info, "field 'mClinicInfo'", TextView.class);
        target.mSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mSchool'", EditText.class);
        // The work-time text goes into zuozhenTime, while its clickable row rl_work_time is bound
        // further down.
        target.zuozhenTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time_context, "field 'zuozhenTime'", TextView.class);

        // The submit button is both a field and a click source, and its listener also routes to
        // onClicked.
        view = Utils.findRequiredView(source, R.id.online_submit, "field 'onLineSubmit' and method 'onClicked'");
        target.onLineSubmit = Utils.castView(view, R.id.online_submit, "field 'onLineSubmit'", Button.class);
        submitView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        target.mBeGood = Utils.findRequiredViewAsType(source, R.id.edt_begood, "field 'mBeGood'", EditText.class);
        target.mIntorduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'mIntorduce'", EditText.class);

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollView'", ScrollView.class);

        // The header row is clickable, and the image inside it, mHeadLogo, is bound separately as
        // a plain field.
        view = Utils.findRequiredView(source, R.id.rl_header, "field 'Rlheader' and method 'onClicked'");
        target.Rlheader = Utils.castView(view, R.id.rl_header, "field 'Rlheader'", RelativeLayout.class);
        headerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        target.mHeadLogo = Utils.findRequiredViewAsType(source, R.id.head_logo, "field 'mHeadLogo'", ImageView.class);

        // Typed lookup throws if the layout holds a view of another class under this id.
        target.mTitleProveGridView = Utils.findRequiredViewAsType(source, R.id.title_prove_gridview, "field 'mTitleProveGridView'", MyGridView.class);
        target.mLlTitleProve = Utils.findRequiredViewAsType(source, R.id.ll_title_prove, "field 'mLlTitleProve'", LinearLayout.class);

        // From here six rows are bound for clicks only. The activity gets no field for them, so
        // these binder fields are the only references unbind() can use.
        view = Utils.findRequiredView(source, R.id.rl_clinic, "method 'onClicked'");
        clinicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_depart, "method 'onClicked'");
        departView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_title, "method 'onClicked'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_begin_time, "method 'onClicked'");
        beginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_work_time, "method 'onClicked'");
        workTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_education, "method 'onClicked'");
        educationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        // Colors and strings are resolved from the layout's context, so they follow that context's
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.color94 = ContextCompat.getColor(context, R.color.text_color_949494);
        target.colorf602 = ContextCompat.getColor(context, R.color.text_color_ff6602);
        // Values are copied into the activity once, at bind time.
        target.strUpdateOnLineinfo = res.getString(R.string.update_doctor_online_info);
        target.strYear = res.getString(R.string.year);
        target.strZhi = res.getString(R.string.zuozhen_time_intev);
    }

    @Override
    public void unbind() {
        // A second unbind() fails fast instead of touching listeners that were already removed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, then each of the ten kept views has its listener set to
        // null and its reference dropped. Fields written into the activity are not reset here.
        target = null;

        manView.setOnClickListener(null);
        manView = null;
        womanView.setOnClickListener(null);
        womanView = null;
        headerView.setOnClickListener(null);
        headerView = null;
        clinicView.setOnClickListener(null);
        clinicView = null;
        departView.setOnClickListener(null);
        departView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        beginTimeView.setOnClickListener(null);
        beginTimeView = null;
        workTimeView.setOnClickListener(null);
        workTimeView = null;
        educationView.setOnClickListener(null);
        educationView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
