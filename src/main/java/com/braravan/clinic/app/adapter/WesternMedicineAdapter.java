/*
 * Shows a list of WesternMedicineBean entries as labelled tiles, optionally followed by one extra
 * add tile. When showAddButton is set, getCount adds that slot, and getBean returns null for any
 * position past the data, so getView draws the add tile there instead of a drug. Tapping a tile
 * selects it and long-pressing marks it for deletion; the two position fields are never both set
 * by these handlers. Each change redraws the list, and taps, deletes and adds are reported to the
 * OnHerbalActionListener.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class WesternMedicineAdapter extends BaseListAdapter {

    /**
     * -1 means no row. Both fields start at -1, so no row matches until they are set.
     */
    private int selectedPosition4 = -1;
    private int deletePosition = -1;

    /**
     * Optional, since every callback checks it for null before use.
     */
    private OnHerbalActionListener listener;

    /**
     * selectable gates tap selection, longPressEnabled gates the delete mark, and showAddButton
     * adds the trailing slot; all three start false.
     */
    private boolean selectable;
    private boolean longPressEnabled;
    private boolean showAddButton;
    /**
     * Positions listed here cannot be tapped or long-pressed into a mark, and they draw with the
     * delete background and icon.
     */
    private List<Integer> disabledPositions = new ArrayList<>();


    public interface OnHerbalActionListener {
        void onAddClick();

        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    protected WesternMedicineAdapter() {
        super(null);
    }

    /**
     * Any position at or past data.size() yields null. For example, with 3 drugs plus the add
     * slot, position 3 gives null and is drawn as the add tile.
     */
    public WesternMedicineBean getBean(int position) {
        if (position < data.size()) {
            return (WesternMedicineBean) super.getItem(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // one extra slot for the add button
        return showAddButton ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Routed through getBean so the add slot yields null instead of an index error.
        return getBean(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView itemView = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tl_herbal_medicine, null);
            itemView = new ItemView(convertView);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        WesternMedicineBean bean = getBean(position);
        if (bean != null) {
            // Every visible property is reset first, because a recycled view may have been the add
            // tile or a highlighted row.
            itemView.ivAddView.setVisibility(View.GONE);
            //默认不显示删除按钮
            itemView.ivDelete.setVisibility(View.GONE);
            itemView.tvHerbalName.setVisibility(View.VISIBLE);
            //默认非选择
            itemView.flHerbal.setBackgroundResource(R.drawable.bg_herbal_medicine);
            itemView.tvHerbalName.setTextColor(context.getResources().getColor(R.color.common_text_color_secondary));
            // The unit comes from dispenseUnitName when drugSplit is 1 and from storeUnitName
            // otherwise. For example, a total of 2 with store unit box reads the name, two spaces,
            // the spec, then 总量：2box.
            String unit = StringUtils2.toSafeString(bean.drugSplit == 1 ? bean.dispenseUnitName : bean.storeUnitName);
            itemView.tvHerbalName.setText(bean.getDrugName() + "  " + bean.getDrugSpec() + " 总量：" + bean.getTotalQty() + unit);
            // The row at selectedPosition4 gets a selected frame and white text; every other row
            // has both reset.
            if (position == selectedPosition4) {
                itemView.flHerbal.setSelected(true);
                itemView.tvHerbalName.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                itemView.flHerbal.setSelected(false);
                itemView.tvHerbalName.setTextColor(context.getResources().getColor(R.color.common_text_color_secondary));
            }
            //显示删除按钮
            if (deletePosition == position || disabledPositions.contains(position)) {
                // This styling runs after the selection styling, so a marked or disabled row
                // overrides it with the delete background and white text.
                itemView.flHerbal.setBackgroundResource(R.drawable.bg_item_delete_herbal_medicine);
                itemView.tvHerbalName.setTextColor(context.getResources().getColor(R.color.white));
                itemView.ivDelete.setVisibility(View.VISIBLE);
            }
            //删除
            itemView.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both marks are cleared before reporting the delete, and no
                    // notifyDataSetChanged() is called here.
                    deletePosition = -1;
                    selectedPosition4 = -1;
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                }
            });
            //item点击
            itemView.tvHerbalName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting clears any delete mark, so a tap never leaves both marks set.
                    if (selectable && !disabledPositions.contains(position)) {
                        deletePosition = -1;
                        selectedPosition4 = position;
                        notifyDataSetChanged();

                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
            //item长按
            itemView.tvHerbalName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Marking a row for deletion clears the selection, mirroring the tap handler.
                    if (longPressEnabled && !disabledPositions.contains(position)) {
                        selectedPosition4 = -1;
                        deletePosition = position;
                        notifyDataSetChanged();
                    }

                    // Returns true even when the press is ignored, so a long press never also
                    // triggers the tap handler.
                    return true;
                }
            });
        } else {
            // The add tile hides the name and the delete icon and falls back to the plain
            // background.
            itemView.ivAddView.setVisibility(View.VISIBLE);
            itemView.ivDelete.setVisibility(View.GONE);
            itemView.tvHerbalName.setVisibility(View.GONE);
            itemView.flHerbal.setBackgroundResource(R.drawable.bg_herbal_medicine);
            //添加按钮
            itemView.ivAddView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }

        return convertView;
    }

    static class ItemView {

        @BindView(R.id.fl_herbal)
        FrameLayout flHerbal;
        @BindView(R.id.tv_herbal_name)
        TextView tvHerbalName;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_add_herbal)
        ImageView ivAddView;

        public ItemView(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
