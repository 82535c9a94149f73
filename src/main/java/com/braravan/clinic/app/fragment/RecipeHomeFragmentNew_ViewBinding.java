/*
 * Binds a RecipeHomeFragmentNew to its inflated layout. The constructor fills eighteen view fields
 * by id, then attaches one debounced listener to each of seven more views, every listener sending
 * the tapped view to the fragment's single onClick. The listener views are kept only in this
 * object, not in the fragment, so unbind can detach them. unbind may run once: it clears the
 * target, nulls all eighteen fields and removes the seven listeners, and a second call throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class RecipeHomeFragmentNew_ViewBinding implements Unbinder {
    private RecipeHomeFragmentNew target;

    /**
     * Click sources only; the fragment has no field for these seven views.
     */
    private View viewAddCmRecipe;
    private View viewAddWmRecipe;
    private View viewCancelGroupChoose;
    private View viewDelete;
    private View viewAddDentalRecipe;
    private View viewAddZcRecipe;
    private View viewAddDentalCheck;

    public RecipeHomeFragmentNew_ViewBinding(final RecipeHomeFragmentNew target, View source) {
        // Cleared by unbind; null means the bindings are gone.
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is absent or the view is not of
        // the given class, so a renamed or retyped layout view fails here rather than later in the
        // fragment.
        target.ngvCmRecipe = Utils.findRequiredViewAsType(source, R.id.ngv_cm_recipe, "field 'ngvCmRecipe'", NineGridView.class);
        target.llWesternRecipe = Utils.findRequiredViewAsType(source, R.id.ll_western_recipe, "field 'llWesternRecipe'", LinearLayout.class);
        target.llZcRecipe = Utils.findRequiredViewAsType(source, R.id.ll_zc_recipe, "field 'llZcRecipe'", LinearLayout.class);
        target.tvCmEmpty = Utils.findRequiredViewAsType(source, R.id.tv_cm_empty, "field 'tvCmEmpty'", TextView.class);
        target.tvWmEmpty = Utils.findRequiredViewAsType(source, R.id.tv_wm_empty, "field 'tvWmEmpty'", TextView.class);
        // No type is given, so this field takes the plain View without a cast.
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
        target.llBottomOperation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation, "field 'llBottomOperation'", LinearLayout.class);
        target.cvCmCard = Utils.findRequiredViewAsType(source, R.id.cv_cm_card, "field 'cvCmCard'", CardView.class);
        target.cvWmCard = Utils.findRequiredViewAsType(source, R.id.cv_wm_card, "field 'cvWmCard'", CardView.class);
        target.cvDentalCard = Utils.findRequiredViewAsType(source, R.id.cv_dental_card, "field 'cvDentalCard'", CardView.class);
        target.cvInspectionCard = Utils.findRequiredViewAsType(source, R.id.cv_inspection_card, "field 'cvInspectionCard'", CardView.class);
        target.cvZcCard = Utils.findRequiredViewAsType(source, R.id.cv_zc_card, "field 'cvZcCard'", CardView.class);
        target.ngvDentalRecipe = Utils.findRequiredViewAsType(source, R.id.ngv_dental_recipe, "field 'ngvDentalRecipe'", NineGridView.class);
        target.ngvDentalCheck = Utils.findRequiredViewAsType(source, R.id.ngv_dental_check, "field 'ngvDentalCheck'", NineGridView.class);
        // The four stub fields must be FrameLayouts in the layout; any other class makes this cast
        // fail at bind time.
        target.stubDentalRecipe = Utils.findRequiredViewAsType(source, R.id.stub_dental_recipe, "field 'stubDentalRecipe'", FrameLayout.class);
        target.stubCmRecipe = Utils.findRequiredViewAsType(source, R.id.stub_cm_recipe, "field 'stubCmRecipe'", FrameLayout.class);
        target.stubWmRecipe = Utils.findRequiredViewAsType(source, R.id.stub_wm_recipe, "field 'stubWmRecipe'", FrameLayout.class);
        target.stubZcRecipe = Utils.findRequiredViewAsType(source, R.id.stub_zc_recipe, "field 'stubZcRecipe'", FrameLayout.class);


        // The description names only the method, since this view is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_add_cm_recipe, "method 'onClick'");
        viewAddCmRecipe = view;
        // Debouncing drops repeated taps in a quick burst, so one press adds one recipe entry
        // point call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, so the shared onClick receives which of the
                // seven sources fired.
                target.onClick(v);
            }
        });

        // Same pattern as above: look up, keep for unbind, attach a debounced listener to the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.iv_add_wm_recipe, "method 'onClick'");
        viewAddWmRecipe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This and the delete view share the handler with the add buttons, so they differ only by
        // the view passed in.
        view = Utils.findRequiredView(source, R.id.tv_cancel_group_choose, "method 'onClick'");
        viewCancelGroupChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The remaining three sources follow the same lookup, store and listen steps.
        view = Utils.findRequiredView(source, R.id.iv_add_dental_recipe, "method 'onClick'");
        viewAddDentalRecipe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_add_zc_recipe, "method 'onClick'");
        viewAddZcRecipe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Last listener; after this the constructor returns with all twenty-five lookups done.
        view = Utils.findRequiredView(source, R.id.iv_add_dental_check, "method 'onClick'");
        viewAddDentalCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first and the fragment fields still cleared
        // through it.
        RecipeHomeFragmentNew target = this.target;
        // A second unbind finds the field already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without keeping the old view tree
        // reachable.
        target.ngvCmRecipe = null;
        target.llWesternRecipe = null;
        target.llZcRecipe = null;
        target.tvCmEmpty = null;
        target.tvWmEmpty = null;
        target.vBottomLine = null;
        target.llBottomOperation = null;
        target.cvCmCard = null;
        target.cvWmCard = null;
        target.cvDentalCard = null;
        target.cvInspectionCard = null;
        target.cvZcCard = null;
        target.ngvDentalRecipe = null;
        target.ngvDentalCheck = null;
        target.stubDentalRecipe = null;
        target.stubCmRecipe = null;
        target.stubWmRecipe = null;
        target.stubZcRecipe = null;

        // Each anonymous listener captures the fragment, so detaching it stops the view from
        // holding the fragment.
        viewAddCmRecipe.setOnClickListener(null);
        viewAddCmRecipe = null;
        viewAddWmRecipe.setOnClickListener(null);
        viewAddWmRecipe = null;
        viewCancelGroupChoose.setOnClickListener(null);
        viewCancelGroupChoose = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewAddDentalRecipe.setOnClickListener(null);
        viewAddDentalRecipe = null;
        viewAddZcRecipe.setOnClickListener(null);
        viewAddZcRecipe = null;
        viewAddDentalCheck.setOnClickListener(null);
        viewAddDentalCheck = null;
    }
}
