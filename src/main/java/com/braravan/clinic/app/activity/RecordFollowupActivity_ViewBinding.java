/*
 * Fills RecordFollowupActivity's text, result and row fields from source by id, and sends clicks
 * on the method and date rows to its onClick. unbind clears those fields, removes both row
 * listeners and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class RecordFollowupActivity_ViewBinding implements Unbinder {
    private RecordFollowupActivity target;
    /**
     * The two clickable rows are kept so unbind can remove their listeners.
     */
    private View callRelativeClick;
    private View dateRelativeClick;

    public RecordFollowupActivity_ViewBinding(final RecordFollowupActivity target, View source) {
        this.target = target;

        View view;
        target.callTypeView = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'callTypeView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
        target.followupTypeView = Utils.findRequiredViewAsType(source, R.id.followup_type, "field 'followupTypeView'", TextView.class);
        target.followUpContentView = Utils.findRequiredViewAsType(source, R.id.followup_content, "field 'followUpContentView'", TextView.class);
        target.followUpResultView = Utils.findRequiredViewAsType(source, R.id.followup_result, "field 'followUpResultView'", EditText.class);

        // The lookup throws if the id is missing, with a message naming both the field and the
        // onClick method that need it.
        view = Utils.findRequiredView(source, R.id.call_relative, "field 'rlCall' and method 'onClick'");
        target.rlCall = Utils.castView(view, R.id.call_relative, "field 'rlCall'", RelativeLayout.class);
        callRelativeClick = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.date_relative, "field 'rlDate' and method 'onClick'");
        target.rlDate = Utils.castView(view, R.id.date_relative, "field 'rlDate'", RelativeLayout.class);
        dateRelativeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        RecordFollowupActivity target = this.target;
        // A second unbind throws, so each binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.callTypeView = null;
        target.dateView = null;
        target.followupTypeView = null;
        target.followUpContentView = null;
        target.followUpResultView = null;
        target.rlCall = null;
        target.rlDate = null;

        // Removing the listeners stops the rows from keeping a reference to the activity after
        // unbind.
        callRelativeClick.setOnClickListener(null);
        callRelativeClick = null;
        dateRelativeClick.setOnClickListener(null);
        dateRelativeClick = null;
    }
}
