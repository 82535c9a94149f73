/*
 * Supplies item views for a NineGridView of WesternRecipeGroupBean entries. newView inflates an
 * item once and stores a RecipeWmHolder in its tag. bindView reads that holder back to show the
 * group number, a formatted usage description and a tag cloud of the group's medicines, so it
 * works only on views produced by newView. The transparent flag set at construction switches the
 * background and the divider, while the selection icon and click listeners are read from fields on
 * each bind.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WesternRecipeGroupBean;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

public class RecipeWMHomeGroupAdapter extends NineGridView.Adapter<WesternRecipeGroupBean> {
    private boolean transparent;

    private List<Integer> selectedPositions;
    private boolean showChoose;

    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;

    /**
     * transparent 为 true 时，item 使用透明背景
     */
    public RecipeWMHomeGroupAdapter(Context context, List<WesternRecipeGroupBean> beanList, boolean transparent) {
        super(context, beanList);
        this.transparent = transparent;
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recipe_home_wm_group, null);
            convertView.setTag(new RecipeWmHolder(convertView));
        }
        return convertView;
    }

    @Override
    protected void bindView(View view, int position) {
        RecipeWmHolder viewHolder = (RecipeWmHolder) view.getTag();
        WesternRecipeGroupBean groupBean = mData.get(position);

        viewHolder.ivChoose.setVisibility(showChoose ? View.VISIBLE : View.GONE);
        // Example: with selectedPositions [0, 2], items 0 and 2 get icon_choose_down and item 1
        // gets icon_choose_normal; a null list gives every item the normal icon, and the icon is
        // set even while showChoose keeps it hidden.
        viewHolder.ivChoose.setImageResource(selectedPositions != null && selectedPositions.contains(position) ? R.drawable.icon_choose_down : R.drawable.icon_choose_normal);

        viewHolder.tvGroupName.setText(groupBean.groupNum);
        // western_medicine_des receives three arguments in this order: usage name, frequency name,
        // total days.
        viewHolder.tvDescription.setText(String.format(mContext.getResources().getString(R.string.western_medicine_des),
                groupBean.drugUsageName, groupBean.frequencyName, groupBean.totalDay));
        viewHolder.tlMedicines.setItemClickEnable(false);
        // Every bind gives the tag view a new adapter holding the current group's medicine list.
        viewHolder.tlMedicines.setAdapter(new WesternMedicineAdapter2(mContext, groupBean.medicineList));
        viewHolder.lineView.setVisibility(AppDataSync.chainMode || transparent ? View.GONE : View.VISIBLE);

        view.setBackgroundResource(transparent ? R.color.transparent : R.drawable.selector_common_white_background);
        // The position is stored under its own key, so one listener instance shared by all items
        // can tell which group was tapped while the plain tag still holds the holder.
        view.setTag(R.id.mobile_case_recipe_item_position, position);
        view.setOnClickListener(itemClickListener);
        view.setOnLongClickListener(itemLongClickListener);
    }

    static
    class RecipeWmHolder {
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tl_medicines)
        TagCloudLayout tlMedicines;
        @BindView(R.id.line_view)
        View lineView;

        public RecipeWmHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
