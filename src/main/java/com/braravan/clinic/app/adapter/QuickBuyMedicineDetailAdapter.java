/*
 * Shows the medicine lines of a quick-buy order in a RecyclerView, with room for an optional
 * header view and an optional footer view around the data rows. getItemCount and getItemViewType
 * treat the header as position 0 and the footer as the last position, giving types 0, 1 and 2 for
 * header, footer and data. bindItem turns an adapter position into an index in items and passes
 * that index to the delete and click callbacks.
 */
package com.braravan.clinic.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.QuickBuyMedicineDetailActivity;
import com.braravan.clinic.app.bean.QuickBuyMedicineInfoBean;
import com.braravan.clinic.app.utils.MoneyUtils;

import java.util.List;

public class QuickBuyMedicineDetailAdapter extends RecyclerView.Adapter {

    private View headerView;
    private View footerView;
    /**
     * Either callback may stay unset, because the click handlers check for null when a click
     * happens, so a listener can be set after rows are bound.
     */
    QuickBuyMedicineDetailActivity.PositionListener itemClickListener;
    QuickBuyMedicineDetailActivity.PositionCallback deleteListener;
    /**
     * The list is kept by reference, so the caller's edits show up only after a refresh call.
     */
    List<QuickBuyMedicineInfoBean> items;

    public QuickBuyMedicineDetailAdapter(List<QuickBuyMedicineInfoBean> items) {
        this.items = items;

    }

    /**
     * For type 0 or 1 the same header or footer view object is wrapped each time. Data rows are
     * inflated with attachToRoot false because RecyclerView attaches them itself.
     */
    public QuickBuyMedicineDetailAdapter.Holder createHolder(ViewGroup parent, int ViewType) {
        QuickBuyMedicineDetailAdapter.Holder holder;
        if (headerView != null && ViewType == 0) {
            holder = new Holder(headerView);
            return holder;
        }
        if (footerView != null && ViewType == 1) {
            holder = new Holder(footerView);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_buy_med_detail, parent, false);
        holder = new Holder(view);
        return holder;
    }

    /**
     * 刷新全部 Item
     */
    public void refreshAll() {
          notifyDataSetChanged();
    }

    /**
     * 刷新单个 Item
     *
     * @param position
     */
    public void refreshItem(int position) {
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The count is read after the assignment, so it already includes the footer: with 3 items
        // and no header it becomes 4, and slot 3 is announced as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setDeleteListener(final QuickBuyMedicineDetailActivity.PositionCallback listener) {
        this.deleteListener = listener;
    }

    public void setItemClickListener(final QuickBuyMedicineDetailActivity.PositionListener listener) {
        this.itemClickListener = listener;
    }

    public void bindItem(Holder holder, int position) {
        int pos;
        if (getItemViewType(position) == 0) return;
        if (getItemViewType(position) == 1) return;
        // A header shifts every data row down by one, so adapter position 3 with a header reads
        // items.get(2).
        if (headerView != null) {
            pos = position - 1;
        } else {
            pos = position;
        }

        // Visibility is reset first because a recycled holder may still carry INVISIBLE from an
        // earlier last row.
        holder.line.setVisibility(View.VISIBLE);
        int lastDataIndex;
        // The divider is hidden on the last data row, which sits just above the footer when there
        // is one: 3 items plus a footer gives count 4 and hides it at position 2.
        if (footerView != null) {
            lastDataIndex = getItemCount() - 2;
        } else {
            lastDataIndex = getItemCount() - 1;
        }
        if (position == lastDataIndex) {
            holder.line.setVisibility(View.INVISIBLE);

        }

        // Both listeners capture the list index, not the adapter position, and it is fixed at bind
        // time.
        final int finalPos = pos;
        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onPosition(finalPos);
                }
            }
        });
        QuickBuyMedicineInfoBean bean = items.get(pos);
        holder.tvItemName.setText(bean.itemName);
        // The quantity text fills the charge_item_unit string with the unit and then the amount as
        // text.
        holder.tvQuantity.setText(String.format(WanjiaApplication.getAppContext().getString(R.string.charge_item_unit), bean.itemUnit, String.valueOf(bean.itemAmount)));
        holder.tvAmount.setText(MoneyUtils.formatYuan(bean.feeTotalMoney));
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPosition(finalPos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        if (headerView == null && footerView == null) {
            return items.size();
        } else if (headerView == null && footerView != null) {
            return items.size() + 1;
        } else if (headerView != null && footerView == null) {
            return items.size() + 1;
        } else {
            return items.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 0;
        }
        // The header check comes first, so with an empty list and both extra views set, position 0
        // is the header and position 1 is the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return 1;
        }
        return 2;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_name)
        public TextView tvItemName;
        @BindView(R.id.tv_quantity)
        public TextView tvQuantity;
        @BindView(R.id.tv_amount)
        public TextView tvAmount;
        @BindView(R.id.line)
        public View line;
        @BindView(R.id.del_img)
        public ImageView delImg;
        @BindView(R.id.lin)
        public View lin;

        public Holder(View view) {
            super(view);
            // Header and footer views skip binding, so their fields stay null, and bindItem
            // returns for types 0 and 1 before touching them.
            if (view == headerView) return;
            if (view == footerView) return;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns a Holder for every view type.
        bindItem((QuickBuyMedicineDetailAdapter.Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
