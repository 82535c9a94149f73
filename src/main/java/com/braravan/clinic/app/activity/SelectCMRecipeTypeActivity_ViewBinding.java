/*
 * Connects the pieces and grain rows of the recipe-type layout to onCMPiecesSelect and
 * onCMGrainSelect through ButterKnife's debouncing click listeners. unbind detaches both
 * listeners, clears the stored views and throws if called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SelectCMRecipeTypeActivity_ViewBinding implements Unbinder {
    private SelectCMRecipeTypeActivity target;
    /**
     * Both rows are kept so that unbind can remove their click listeners.
     */
    private View piecesView;
    private View grainView;

    public SelectCMRecipeTypeActivity_ViewBinding (final SelectCMRecipeTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the bound method, when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_cm_pieces, "method 'onCMPiecesSelect'");
        this.piecesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onCMPiecesSelect();
                    }
                });
        view = Utils.findRequiredView(source, R.id.ll_cm_grain, "method 'onCMGrainSelect'");
        this.grainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onCMGrainSelect();
                    }
                });
    }

    @Override
    public void unbind() {
        SelectCMRecipeTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        piecesView.setOnClickListener(null);

        this.piecesView = null;
        this.grainView.setOnClickListener(null);
        this.grainView = null;
    }
}
