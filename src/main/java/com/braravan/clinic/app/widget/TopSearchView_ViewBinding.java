/*
 * Connects a TopSearchView to its views in the given hierarchy. It assigns the target's fields by
 * id and attaches a text watcher and two click listeners that call back into the target. unbind()
 * reverses this. It clears the fields, detaches the listeners and drops its own references, and
 * may be called only once.
 */
package com.braravan.clinic.app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class TopSearchView_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind(); a null value marks the binding as already cleared.
     */
    private TopSearchView target;
    private TextWatcher contentTextWatcher;
    /**
     * The view references are kept here so unbind() can detach listeners after the target's fields
     * are nulled.
     */
    private View etContentView;
    private View tvClearHistoryView;
    private View searchTView;

    public TopSearchView_ViewBinding(TopSearchView target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field.
        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onSearchTextChange'");
        target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
        etContentView = view;
        // Only afterTextChanged forwards. It passes the final Editable after every edit, including
        // ones made in code.
        contentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onSearchTextChange(s);
            }
        };
        ((TextView) view).addTextChangedListener(contentTextWatcher);
        target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
        target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'lvSearchHistory'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onClearClick'");
        target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
        tvClearHistoryView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap runs onClearClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick(p0);
            }
        });
        // This view has no field. It only shares the same onClearClick handler as
        // tv_clear_history.
        view = Utils.findRequiredView(source, R.id.search_t, "method 'onClearClick'");
        searchTView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopSearchView target = this.target;
        // A second unbind() fails here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReturn = null;
        target.etContent = null;
        target.flHistory = null;
        target.lvSearchHistory = null;
        target.tvClearHistory = null;

        ((TextView) etContentView).removeTextChangedListener(contentTextWatcher);
        contentTextWatcher = null;
        etContentView = null;
        tvClearHistoryView.setOnClickListener(null);
        tvClearHistoryView = null;
        searchTView.setOnClickListener(null);
        searchTView = null;
    }
}
