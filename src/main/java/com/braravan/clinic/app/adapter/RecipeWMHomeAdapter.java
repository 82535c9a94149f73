/*
 * Shows Western prescription items as rows in a NineGridView, with an optional multi-select mode.
 * The constructor derives unit-split flags on every bean, and bindView uses them to pick the unit
 * for the total quantity. Selection is a list of row indices shared with the caller.
 * toggleSelection and selectAll change that list and refresh the rows, while bindView only reads
 * it to draw each check icon.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.utils.StringUtils2;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

/**
 * 西药处方单列表Adapter
 */
public class RecipeWMHomeAdapter extends NineGridView.Adapter<WesternMedicineNewBean> {

    /**
     * Inflates once per row and stores the holder in the untyped tag; bindView casts it back.
     */
    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recipe_wm, null);
            convertView.setTag(new RecipeWmHolder(convertView));
        }
        return convertView;
    }

    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;

    private boolean transparentBackground;

    /**
     * 多选模式
     */
    private boolean selectMode;
    /**
     * The caller's list is kept by reference, so changes made here are visible to the caller.
     * toggleSelection and selectAll need it to be non-null, while bindView tolerates null.
     */
    private List<Integer> selectedPositions;

    /**
     * Derives two flags per bean from its unit names. For example, storeUnitName "box" with
     * dispenseUnitName "tablet" and recipeUnit "tablet" gives isDrugUnitCanSplit 1 and drugSplit
     * 1. An empty store unit gives 0 for both.
     */
    public RecipeWMHomeAdapter(Context context, List<WesternMedicineNewBean> beans, List<Integer> selectedPositions) {
        super(context, beans);
        this.selectedPositions = selectedPositions;
        for (WesternMedicineNewBean bean : beans) {
            bean.isDrugUnitCanSplit = !TextUtils.isEmpty(bean.storeUnitName) && !bean.storeUnitName.equals(bean.dispenseUnitName) ? 1 : 0;
            bean.drugSplit = TextUtils.isEmpty(bean.storeUnitName) || bean.storeUnitName.equals(bean.recipeUnit) ? 0 : 1;
        }
    }

    /**
     * Reverse the selection of the item in position
     *
     * @param position Index to reverse
     */
    public void toggleSelection(int position) {
        // The cast to Integer makes remove match by value; passing the int would remove the
        // element at that index instead.
        if (selectedPositions.contains(position)) {
            selectedPositions.remove((Integer) position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setItemLongClickListener(View.OnLongClickListener longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    @Override
    protected void bindView(View convertView, int position) {
        RecipeWmHolder holder = (RecipeWmHolder) convertView.getTag();
        WesternMedicineNewBean wesMedicines = mData.get(position);

        holder.ivChoose.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The icon is set on every bind because rows are recycled; with a null list every row
        // shows unselected.
        holder.ivChoose.setImageResource(selectedPositions != null && selectedPositions.contains(position) ? R.drawable.icon_choose_down : R.drawable.icon_choose_normal);

        holder.tvGroupName.setText(wesMedicines.groupNum);
        holder.tvDescription.setText(String.format(mContext.getResources().getString(R.string.western_medicine_des), wesMedicines.drugUsageName, wesMedicines.frequencyRemark,
                wesMedicines.totalDay));
        holder.tv_medicine_name.setText(wesMedicines.drugName + " " + wesMedicines.drugSpec);
        holder.tv_dose.setText(wesMedicines.drugDose + wesMedicines.drugUnitName + "/次");
        // Split drugs count their total in the dispense unit and others in the store unit,
        // following the flag set in the constructor.
        String unitName = wesMedicines.drugSplit == 1 ? wesMedicines.dispenseUnitName : wesMedicines.storeUnitName;
        unitName = StringUtils2.formatUnitName(unitName);
        holder.tv_total.setText(wesMedicines.totalQty + unitName);
        convertView.setBackgroundResource(transparentBackground ? R.color.transparent : R.drawable.selector_common_white_background);

        // The position tag lets the shared click and long-click listeners find which row fired.
        convertView.setTag(R.id.mobile_case_recipe_item_position, position);
        convertView.setOnClickListener(itemClickListener);
        convertView.setOnLongClickListener(itemLongClickListener);
    }

    /**
     * Only stores the flag; the caller must refresh the adapter for the check icons to appear or
     * vanish.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * 全选或全不选
     *
     * @param checked true 全选，false 清空选择
     */
    public void selectAll(boolean checked) {
        // Clears first so that selecting all gives exactly the indices 0 to getCount() minus 1,
        // with no duplicates left from earlier selections.
        selectedPositions.clear();
        if (checked) {
            for (int i = 0; i < getCount(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches one Western row's views and lives in that row's untyped tag.
     */
    static class RecipeWmHolder {

        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.line_view)
        View lineView;
        @BindView(R.id.tv_medicine_name)
        TextView tv_medicine_name;
        @BindView(R.id.tv_total)
        TextView tv_total;
        @BindView(R.id.tv_dose)
        TextView tv_dose;

        /**
         * Fills the annotated fields from the row view; bindView depends on all of them being set.
         */
        public RecipeWmHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
