/*
 * Wires DiseaseLibraryActivity's annotated fields to views found by id in the given root and
 * routes clicks on the search layout to onSearch. unbind undoes both and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class DiseaseLibraryActivity_ViewBinding implements Unbinder {
    private DiseaseLibraryActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's own field has been nulled.
     */
    private View searchView;

    public DiseaseLibraryActivity_ViewBinding(final DiseaseLibraryActivity target, View source) {
        this.target = target;

        View view;
        target.ptrDisease = Utils.findRequiredViewAsType(source, R.id.ptr_disease_library, "field 'ptrDisease'", PullToRefreshListView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", TextView.class);
        // The quoted description names the field and method in the failure raised when this id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.ll_disease_search, "field 'llSearch' and method 'onSearch'");
        target.llSearch = Utils.castView(view, R.id.ll_disease_search, "field 'llSearch'", LinearLayout.class);
        searchView = view;
        // ButterKnife's debouncing listener drops clicks that follow each other too quickly, so a
        // fast double tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch();
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DiseaseLibraryActivity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrDisease = null;
        target.tvEmpty = null;
        target.llSearch = null;
        target.llRoot = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
