/*
 * Shows a list of Chinese herbal prescriptions as rows inside a NineGridView. newView inflates a
 * row once and stores a RecipeCMHolder in its tag; bindView later reads that holder back and fills
 * it from the bean at the position. Each row reuses its nested medicine and extra-fee adapters
 * across binds. bindView computes the total herb weight, the advice and processing text, and the
 * price. A read-only flag and the bean's charged state decide whether the delete control and the
 * click listeners are attached.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.presenter.RecipePresenter;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;
import com.ixtatro.ninegrid.NineGridView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 中药处方单列表Adapter
 */

public class RecipeCMHomeAdapter extends NineGridView.Adapter<HerbalPrescriptionBean> {

    /**
     * Inflates only when there is no recycled view, and attaches the holder as the view's untyped
     * tag so that bindView can cast it back; recycled views already carry their holder.
     */
    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recipe_home_cm, null);
            convertView.setTag(new RecipeCMHolder(convertView));
        }
        return convertView;
    }

    /**
     * Both listeners are shared by every row and attached in bindView, so they must be set before
     * rows are bound to take effect on rows already on screen.
     */
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener itemClickListener;

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * When true, bindView hides the price and the delete control and attaches no click listeners;
     * the two-argument constructor leaves it false.
     */
    private boolean readOnly;

    public RecipeCMHomeAdapter(Context context, List<HerbalPrescriptionBean> beans) {
        super(context, beans);
    }

    public RecipeCMHomeAdapter(Context context, List<HerbalPrescriptionBean> beans, boolean readOnly) {
        super(context, beans);
        this.readOnly = readOnly;
    }

    /**
     * Every branch below sets visibility, text and listeners explicitly, because a recycled row
     * still shows whatever the previous bean left on it.
     */
    @Override
    protected void bindView(View convertView, int position) {
        HerbalPrescriptionBean herbalPrescriptionBean = mData.get(position);
        RecipeCMHolder holder = (RecipeCMHolder) convertView.getTag();
        // Drug type "0" is labelled 饮片 and "1" is labelled 颗粒; any other value gives an empty
        // label in the formatted name string.
        String typeDesc = "";
        if ("0".equals(herbalPrescriptionBean.getDrugType())) {
            typeDesc = "饮片";
        } else if ("1".equals(herbalPrescriptionBean.getDrugType())) {
            typeDesc = "颗粒";
        }
        holder.tvRecipeName.setText(WanjiaApplication.getAppContext().getString(R.string.mobile_case_recipe_number_type, StringUtils
                .nullToEmpty(herbalPrescriptionBean.recipeName), typeDesc));

        // A recycled row keeps its own medicine and extra-fee adapters. Later binds swap in the
        // new list and refresh rather than building new adapters, unless the drug type changed.
        if (holder.tlMedicines.getAdapter() == null
                || !TextUtils.equals(holder.medicineDrugType, herbalPrescriptionBean.getDrugType())) {
            // A new medicine adapter is built when the drug type differs from the one the row last
            // showed, because the adapter takes drugType only at construction.
            HerbalMedicineAdapter adapter = new HerbalMedicineAdapter(mContext, herbalPrescriptionBean.recipeCnList, herbalPrescriptionBean
                    .drugType);
            holder.medicineDrugType = herbalPrescriptionBean.getDrugType();
            holder.tlMedicines.setItemClickEnable(false);
            holder.tlMedicines.setAdapter(adapter);
        } else {
            HerbalMedicineAdapter adapter = (HerbalMedicineAdapter) holder.tlMedicines.getAdapter();
            adapter.setData(herbalPrescriptionBean.recipeCnList);
            adapter.notifyDataSetChanged();
        }

        // The extra-fee adapter has no type-dependent state, so once a row has one it only swaps
        // the list and refreshes.
        if (holder.tlExtraFee.getAdapter() == null) {
            RecipeExtraFeeAdapter adapter = new RecipeExtraFeeAdapter(mContext, herbalPrescriptionBean.getRecipeTreatmentList());
            holder.tlExtraFee.setAdapter(adapter);
        } else {
            RecipeExtraFeeAdapter adapter = (RecipeExtraFeeAdapter) holder.tlExtraFee.getAdapter();
            adapter.setData(herbalPrescriptionBean.getRecipeTreatmentList());
            adapter.notifyDataSetChanged();
        }

        // The dose string is formatted with agentQty, the number of doses.
        holder.tvDose.setText(String.format(mContext.getResources().getString(R.string.dose), herbalPrescriptionBean.agentQty));
        String taking = herbalPrescriptionBean.eatRequire == 0 ? mContext.getResources().getString(R.string.tab_oral_administration) : mContext
                .getResources().getString(R.string.tab_external_application);

        // For drug type "0", the total weight sums each herb's dose in grams and multiplies by
        // agentQty. For example, 12.5 g plus 0.02 kg is 32.5 g, and at 2 doses that is 65.0, shown
        // as "65.0g". Herbs in other units, or with an empty dose, add nothing.
        if ("0".equals(herbalPrescriptionBean.getDrugType())) {
            holder.tvAllDose.setVisibility(View.VISIBLE);
            holder.tvDoseTip.setVisibility(View.VISIBLE);
            Float doseRate = 0f;
            for (HerbalMedicineBean bean : herbalPrescriptionBean.recipeCnList) {
                if (!TextUtils.isEmpty(bean.getDrugDose())) {
                    if (bean.getDrugUnitName().equals("g")) {
                        doseRate += Float.valueOf(bean.getDrugDose());
                    } else if (bean.getDrugUnitName().equals("kg")) {
                        doseRate += Float.valueOf(bean.getDrugDose()) * 1000;
                    }
                }
            }
            // Both agentQty and every non-empty dose must parse as floats, or Float.valueOf throws
            // while the row is bound.
            doseRate *= Float.valueOf(herbalPrescriptionBean.getAgentQty());
            // Going through the decimal string rounds half-up to two places without carrying float
            // noise such as 65.00001 into the text.
            Float taikDoseRate = new BigDecimal(String.valueOf(doseRate)).setScale(2, RoundingMode.HALF_UP).floatValue();
            holder.tvAllDose.setText(taikDoseRate + "g");
        } else if ("1".equals(herbalPrescriptionBean.getDrugType())) {
            holder.tvAllDose.setVisibility(View.GONE);
            holder.tvDoseTip.setVisibility(View.GONE);
        }


        // Advice joins the frequency name, two spaces, and then 每次 with the amount and unit. For
        // example, frequency 每日2次 with 1 袋 gives "每日2次  每次1袋". Either part is skipped when its
        // string is empty.
        StringBuilder advice = new StringBuilder();
        if (!TextUtils.isEmpty(herbalPrescriptionBean.getFrequencyName())) {
            advice.append(herbalPrescriptionBean.getFrequencyName());
            advice.append("  ");
        }
        if (!TextUtils.isEmpty(herbalPrescriptionBean.getUseNum())) {
            advice.append("每次");
            advice.append(herbalPrescriptionBean.getUseNum());
            advice.append(herbalPrescriptionBean.getUseUnit());
        }
        holder.tvAdvice.setText(advice);
        holder.tvAdviceContent.setText(herbalPrescriptionBean.advice);

        //加工方式
        StringBuilder produce = new StringBuilder();
        if (!TextUtils.isEmpty(herbalPrescriptionBean.processingProject)) {
            if (herbalPrescriptionBean.processingProject.contains("1")) {
                produce.append(mContext.getString(R.string.btn_decoction) + " ");
            }
            if (herbalPrescriptionBean.processingProject.contains("2")) {
                produce.append(mContext.getString(R.string.btn_simmer_to_paste) + " ");
            }
            if (herbalPrescriptionBean.processingProject.contains("3")) {
                produce.append(mContext.getString(R.string.btn_pill) + " ");
            }
            if (herbalPrescriptionBean.processingProject.contains("4")) {
                produce.append(mContext.getString(R.string.btn_powder) + " ");
            }
        }
        // The advice body and the processing label are hidden when they have no content, so empty
        // rows do not leave a caption with blank text.
        holder.tvAdviceContent.setVisibility(TextUtils.isEmpty(herbalPrescriptionBean.advice) ? View.GONE : View.VISIBLE);
        holder.tvProduceTip.setVisibility(TextUtils.isEmpty(produce.toString()) ? View.GONE : View.VISIBLE);

        // The extra-fee block shows only for a non-null, non-empty treatment list; the nested
        // adapter was already given the same list above.
        holder.llExtraFee.setVisibility(herbalPrescriptionBean.getRecipeTreatmentList() != null && !herbalPrescriptionBean
                .getRecipeTreatmentList().isEmpty() ? View.VISIBLE : View.GONE);
        holder.tvProduce.setText(produce.toString());
        // The price label is built as HTML so that only the formatted yuan amount is drawn in the
        // orange font color.
        holder.tvRecipePrice.setText(Html.fromHtml(WanjiaApplication.getAppContext().getString(R.string
                .text_doctor_prescription_money) + ": <font color=\"#ff6602\">" + MoneyUtils.formatYuan(herbalPrescriptionBean
                .totalPrice) + "</font>"));

        // INVISIBLE rather than GONE keeps the delete control's space in read-only rows, so the
        // layout does not shift.
        if (readOnly) {
            holder.tvRecipePrice.setVisibility(View.GONE);
            holder.tvDeleteRecipe.setVisibility(View.INVISIBLE);
        } else {
            // In chain mode the price stays hidden even when the row is editable.
            holder.tvRecipePrice.setVisibility(AppDataSync.chainMode ? View.GONE : View.VISIBLE);
            holder.tvDeleteRecipe.setVisibility(View.VISIBLE);
            // Charged prescriptions show a send or pay status in place of the delete icon. Both
            // listeners are cleared so that a recycled row cannot keep a handler from an uncharged
            // bean.
            if (herbalPrescriptionBean.isCharged()) {
                holder.tvDeleteRecipe.setText(RecipePresenter.getRecipeStatusText(herbalPrescriptionBean.isSend, herbalPrescriptionBean.isPay));
                holder.tvDeleteRecipe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.tvDeleteRecipe.setOnClickListener(null);
                convertView.setOnClickListener(null);
            } else {
                holder.tvDeleteRecipe.setText(null);
                holder.tvDeleteRecipe.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_common_large, 0, 0, 0);
                // The delete listener is shared by all rows, so it finds the row index from this
                // tag.
                holder.tvDeleteRecipe.setTag(position);
                holder.tvDeleteRecipe.setOnClickListener(deleteClickListener);
                // These keyed tags sit beside the untyped holder tag without replacing it.
                // recipeName must be an integer string here, or Integer.valueOf throws.
                convertView.setTag(R.id.mobile_case_recipe_name, Integer.valueOf(herbalPrescriptionBean.recipeName));
                convertView.setTag(R.id.mobile_case_recipe_item_position, position);
                convertView.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * Caches the row's views and colors so bindView avoids repeated view lookups; one instance
     * lives in each row's tag.
     */
    static class RecipeCMHolder {

        @BindColor(R.color.common_text_color_primary)
        int primaryColor;
        @BindColor(R.color.common_text_color_secondary)
        int secondaryColor;

        /**
         * Records the drug type that the current medicine adapter was built for; bindView compares
         * it to decide whether to rebuild that adapter.
         */
        String medicineDrugType;


        @BindView(R.id.v_title_line)
        View vTitleLine;
        @BindView(R.id.tv_recipe_name)
        TextView tvRecipeName;
        @BindView(R.id.tl_medicines)
        TagCloudLayout tlMedicines;
        @BindView(R.id.tv_dose)
        TextView tvDose;
        @BindView(R.id.tv_all_dose)
        TextView tvAllDose;
        @BindView(R.id.tv_produce_tip)
        TextView tvProduceTip;
        @BindView(R.id.tv_produce)
        TextView tvProduce;
        @BindView(R.id.tv_advice)
        TextView tvAdvice;
        @BindView(R.id.tv_advice_content)
        TextView tvAdviceContent;
        @BindView(R.id.tv_delete_recipe)
        TextView tvDeleteRecipe;
        @BindView(R.id.v_item_line)
        View vItemLine;

        @BindView(R.id.tv_rp_tip)
        TextView tvRpTip;
        @BindView(R.id.tv_dose_tip)
        TextView tvDoseTip;
        @BindView(R.id.tv_advice_tip)
        TextView tvAdviceTip;
        @BindView(R.id.tv_recipe_price)
        TextView tvRecipePrice;
        @BindView(R.id.ll_extra_fee)
        LinearLayout llExtraFee;
        @BindView(R.id.tl_extra_fee)
        TagCloudLayout tlExtraFee;

        /**
         * Fills the annotated fields from the row view; bindView relies on every one of them being
         * non-null.
         */
        public RecipeCMHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
