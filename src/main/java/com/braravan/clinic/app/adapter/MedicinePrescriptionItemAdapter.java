/*
 * Renders one prescription's medicines inside a NineGridView, one cell per
 * MedicinePrescriptionBean. The grid calls newView to get or create a cell and then bindView to
 * fill it. The two methods share state only through the MpItemHolder stored as the cell's tag.
 * setItems lets an outer list swap the data behind a reused adapter.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MedicinePrescriptionBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

public class MedicinePrescriptionItemAdapter extends NineGridView.Adapter<MedicinePrescriptionBean> {

    public MedicinePrescriptionItemAdapter(Context context, List<MedicinePrescriptionBean> mListData) {
        super(context, mListData);
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        View contentView = convertView;
        // Only a new cell is inflated and tagged. A reused cell keeps its holder, which bindView
        // depends on.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_medicine_prescription_item, parent, false);
            contentView.setTag(new MpItemHolder(contentView));
        }
        return contentView;
    }

    @Override
    protected void bindView(View convertView, int position) {
        MedicinePrescriptionBean item = mData.get(position);
        MpItemHolder holder = (MpItemHolder) convertView.getTag();

        holder.medicineNameView.setText(item.getDrugName());
        holder.specificationView.setText(item.getDrugPackageSpec());
        // An empty quantity shows as "0" instead of going through toPlainNumber, and the unit
        // follows with no space.
        holder.numView.setText(String.format("%s%s", TextUtils.isEmpty(item.getSaleDrugRecipeQty()) ? "0" : MoneyUtils.toPlainNumber(item.getSaleDrugRecipeQty()), StringUtils2.safeText(item.getDrugUnit())));
        holder.payView.setText(MoneyUtils.formatYuan(item.getTotalPrice()));
        // The divider separates cells, so the last one drops it. With three items, positions 0 and
        // 1 show it and position 2 hides it. Both branches set visibility because reused cells
        // keep their previous state.
        if (position == getCount() - 1) {
            holder.vUnderLine.setVisibility(View.GONE);
        } else {
            holder.vUnderLine.setVisibility(View.VISIBLE);
        }
    }

    static class MpItemHolder {
        @BindView(R.id.tv_medicine_name)
        TextView medicineNameView;
        @BindView(R.id.tv_specification)
        TextView specificationView;
        @BindView(R.id.tv_num)
        TextView numView;
        @BindView(R.id.tv_pay)
        TextView payView;
        @BindView(R.id.v_under_line)
        View vUnderLine;

        MpItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list that bindView reads but does not refresh the grid, so the caller must call
     * notifyDataSetChanged, as the prescription list adapter does.
     */
    public void setItems(List<MedicinePrescriptionBean> data) {
        this.mData = data;
    }
}
