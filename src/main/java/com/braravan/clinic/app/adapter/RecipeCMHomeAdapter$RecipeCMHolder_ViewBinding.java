/*
 * Binds each view field and the two text colors of a Chinese-medicine prescription row holder to
 * the views inside one inflated row. The constructor looks up every view by id and casts it to the
 * type its field declares. unbind then releases them. The two calls pair per instance: unbind
 * works once after construction, and a second call fails because the stored holder has already
 * been cleared.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

/**
 * Holds one holder's bindings; the holder reference is the only state, and it also records whether
 * unbind has already run.
 */
public class RecipeCMHomeAdapter$RecipeCMHolder_ViewBinding implements Unbinder {
    private RecipeCMHomeAdapter.RecipeCMHolder target;

    /**
     * Fills every holder field from source, so source must be the inflated row that contains all
     * of these ids. Any id that is absent makes the ButterKnife lookup throw an exception that
     * carries the field description string, so the holder is never left half bound.
     */
    public RecipeCMHomeAdapter$RecipeCMHolder_ViewBinding(RecipeCMHomeAdapter.RecipeCMHolder target, View source) {
        this.target = target;

        // The two divider lines are bound as plain View because only visibility or layout needs
        // them; every other field uses the typed lookup, which also checks the cast.
        target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
        target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
        target.tlMedicines = Utils.findRequiredViewAsType(source, R.id.tl_medicines, "field 'tlMedicines'", TagCloudLayout.class);
        target.tvDose = Utils.findRequiredViewAsType(source, R.id.tv_dose, "field 'tvDose'", TextView.class);
        target.tvAllDose = Utils.findRequiredViewAsType(source, R.id.tv_all_dose, "field 'tvAllDose'", TextView.class);
        target.tvProduceTip = Utils.findRequiredViewAsType(source, R.id.tv_produce_tip, "field 'tvProduceTip'", TextView.class);
        target.tvProduce = Utils.findRequiredViewAsType(source, R.id.tv_produce, "field 'tvProduce'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        target.tvAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_advice_content, "field 'tvAdviceContent'", TextView.class);
        target.tvDeleteRecipe = Utils.findRequiredViewAsType(source, R.id.tv_delete_recipe, "field 'tvDeleteRecipe'", TextView.class);
        target.vItemLine = Utils.findRequiredView(source, R.id.v_item_line, "field 'vItemLine'");
        target.tvRpTip = Utils.findRequiredViewAsType(source, R.id.tv_rp_tip, "field 'tvRpTip'", TextView.class);
        target.tvDoseTip = Utils.findRequiredViewAsType(source, R.id.tv_dose_tip, "field 'tvDoseTip'", TextView.class);
        target.tvAdviceTip = Utils.findRequiredViewAsType(source, R.id.tv_advice_tip, "field 'tvAdviceTip'", TextView.class);
        target.tvRecipePrice = Utils.findRequiredViewAsType(source, R.id.tv_recipe_price, "field 'tvRecipePrice'", TextView.class);
        target.llExtraFee = Utils.findRequiredViewAsType(source, R.id.ll_extra_fee, "field 'llExtraFee'", LinearLayout.class);
        target.tlExtraFee = Utils.findRequiredViewAsType(source, R.id.tl_extra_fee, "field 'tlExtraFee'", TagCloudLayout.class);

        // Colors come from the row's own context, so they follow that context's theme and
        // configuration; they are plain ints and are not touched by unbind.
        Context context = source.getContext();
        target.primaryColor = ContextCompat.getColor(context, R.color.common_text_color_primary);
        target.secondaryColor = ContextCompat.getColor(context, R.color.common_text_color_secondary);
    }

    @Override
    public void unbind() {
        // Reading and clearing the field before nulling the views makes a repeat call throw
        // instead of silently doing nothing.
        RecipeCMHomeAdapter.RecipeCMHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the row views be collected while the holder object may
        // still be reachable.
        target.vTitleLine = null;
        target.tvRecipeName = null;
        target.tlMedicines = null;
        target.tvDose = null;
        target.tvAllDose = null;
        target.tvProduceTip = null;
        target.tvProduce = null;
        target.tvAdvice = null;
        target.tvAdviceContent = null;
        target.tvDeleteRecipe = null;
        target.vItemLine = null;
        target.tvRpTip = null;
        target.tvDoseTip = null;
        target.tvAdviceTip = null;
        target.tvRecipePrice = null;
        target.llExtraFee = null;
        target.tlExtraFee = null;
    }
}
