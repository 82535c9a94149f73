/*
 * Shows herbal medicines as tags, each with name, optional specification, dose with unit and
 * footnote, plus a delete icon for the selected tag. The adapter keeps two positions,
 * tappedPosition and selectedPosition3, which the tags' click handlers read and reset, and it
 * reports clicks to a HerbalDoseCallback. getView creates a holder only for a new row, binds its
 * views and tags the row. bind then rewrites the text and the handlers on every call.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.HerbalDoseCallback;

public class MedicineTagAdapter extends BaseListAdapter<HerbalMedicineBean> {

    /**
     * Position of the last tag whose name was tapped while it was not selected, where -1 means
     * none.
     */
    private int tappedPosition = -1;
    /**
     * Position of the tag that shows the delete icon and highlighted style, where -1 means none.
     */
    private int selectedPosition3 = -1;
    HerbalDoseCallback listener;
    // "1" shows the package specification next to the drug name
    private String mode;

    public MedicineTagAdapter(Context context, HerbalDoseCallback listener, String mode) {
        super(context);
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_tl_herbal_medicine, inflater);
            // Binding is split from construction, so bindAndGetView must run before bind, or the
            // view fields are still null.
            convertView = holder.bindAndGetView();
            convertView.setTag(holder);
        }
        HerbalMedicineBean herbalMedicineBean = data.get(position);
        holder.bind(herbalMedicineBean, position);
        return convertView;
    }

    /**
     * The holder is an inner class because bind reads the adapter's positions, context, listener
     * and mode.
     */
    public class ViewHolder {
        View itemView;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_herbal_name)
        TextView tvHerbalName;
        @BindView(R.id.fl_herbal)
        FrameLayout flHerbal;

        public ViewHolder(int resId, LayoutInflater inflater) {
            itemView = inflater.inflate(resId, null);
        }

        public View bindAndGetView() {
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        public void bind(HerbalMedicineBean herbalMedicineBean, int position) {

            // Only the tag at selectedPosition3 gets the highlight background and white text here.
            if (selectedPosition3 == position) {
                flHerbal.setBackgroundResource(R.drawable.bg_item_delete_herbal_medicine);
                tvHerbalName.setTextColor(context.getResources().getColor(R.color.white));
            }

            ivDelete.setVisibility(position == selectedPosition3 ? View.VISIBLE : View.GONE);
            // A non-empty footnote gains a two-space prefix on top of the two spaces already
            // before it in the label, so footnote "F" ends the text with four spaces and then "F".
            // An empty footnote leaves two trailing spaces.
            String toastFootnotes = TextUtils.isEmpty(herbalMedicineBean.getFootnoteName()) ? ""
                    : "  " + herbalMedicineBean.getFootnoteName();
            // Mode "1" inserts " (spec)" after the name only when the specification is not blank.
            // Any other mode, or a blank specification, falls to the shorter label.
            if("1".equals(mode) && !StringUtils.isBlank(herbalMedicineBean.drugPackageSpec)){
                tvHerbalName.setText(
                        herbalMedicineBean.getDrugName()
                                + " (" + herbalMedicineBean.drugPackageSpec + ")"
                                + "  " + MoneyUtils.toPlainNumber(herbalMedicineBean.getDrugDose()) + herbalMedicineBean.getDrugUnitName() + "  " + toastFootnotes);
            }else {
                tvHerbalName.setText(
                        herbalMedicineBean.getDrugName()
                                + "  " + MoneyUtils.toPlainNumber(herbalMedicineBean.getDrugDose()) + herbalMedicineBean.getDrugUnitName() + "  " + toastFootnotes);
            }

            // Handlers are set on each bind so they capture this call's bean and position, and a
            // recycled row does not act on its old item.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both positions are reset before the callback runs.
                    selectedPosition3 = -1;
                    tappedPosition = -1;
                    listener.showHerbalDose(herbalMedicineBean, position);
                }
            });

            tvHerbalName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag that is not selected records its position and asks the
                    // listener to update its dose, while tapping the selected tag skips the
                    // callback. Either way the selection is cleared.
                    if (selectedPosition3 != position) {
                        tappedPosition = position;
                        listener.updateHerbalDose(herbalMedicineBean, position);
                    }
                    selectedPosition3 = -1;
                }
            });

        }
    }
}
