/*
 * Binds prescription rows through the template base adapter, one WesternMedicineItem per row.
 * Frequencies, usages, the recipe mode and the item listener are set on the adapter first. Each
 * bind then pushes them into the row holder before the base class fills it. Only setItems
 * refreshes the list, so the other setters take effect on the next bind.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;
import com.braravan.clinic.app.widget.WesternMedicineItem;
import com.braravan.clinic.template.TemplateAdapter;
import com.braravan.clinic.template.TemplateHolder;

import java.util.List;

public class WesternMedicineAdapter3 extends TemplateAdapter {

    List<UsageFrequencyResponse.Frequency> frequencies;
    List<UsageFrequencyResponse.Usage> usages;
    int mode;
    WesternMedicineItem.WesternMedicineItemListener callback;


    public WesternMedicineAdapter3(List items) {
        super(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_western_view;
    }

    @Override
    protected View onBindViewHolder(TemplateHolder holder, int pos) {
        // The cast holds because createHolder always returns a WesternMedicineItem from
        // createViewHolder.
        return bindWesternView((WesternMedicineItem) holder, pos);
    }

    /**
     * The row's position, the shared option lists, the mode and the listener are set before the
     * base bind runs, so each recycled holder points at its current row.
     */
    protected View bindWesternView(WesternMedicineItem item, int pos) {
        item.setDeletePosition(pos);
        item.setFrequencies(frequencies);
        item.setUsages(usages);
        item.setRecipeIndex(mode);
        item.setListener(callback);
        return super.onBindViewHolder(item, pos);
    }

    /**
     * Kept apart from createHolder so a subclass can supply its own WesternMedicineItem type.
     */
    protected WesternMedicineItem createViewHolder(Context context, View view) {
        return new WesternMedicineItem(context, view);
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCallback(WesternMedicineItem.WesternMedicineItemListener callback) {
        this.callback = callback;
    }

    public void setFrequencies(List<UsageFrequencyResponse.Frequency> frequencies) {
        this.frequencies = frequencies;
    }

    @Override
    protected TemplateHolder createHolder(Context context, View view) {
        return createViewHolder(context, view);
    }

    public void setUsages(List<UsageFrequencyResponse.Usage> usages) {
        this.usages = usages;
    }

    public void setItems(List<WesternMedicineNewBean> items){
        this.items = items;
        notifyDataSetChanged();
    }
}
