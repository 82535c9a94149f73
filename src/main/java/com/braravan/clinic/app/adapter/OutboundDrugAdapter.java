/*
 * Shows the drugs of an outbound stock list, each row with a select toggle and an editable
 * quantity. selectedCount tracks how many rows are selected. setDrugs recounts it from the beans,
 * selectAll sets it outright, and each toggle moves it by one and reports it through
 * ProgressCallback.onProgress. Quantity edits are written straight into the bean's OUT_QTY and
 * announced with onDone. The stock text turns red whenever the quantity exceeds the stock. The
 * beans are therefore mutable state shared between this adapter and its caller.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.InventoryOutDrugBean;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.ProgressCallback;
import com.braravan.clinic.app.widget.AddSubtractView;

import java.util.List;

/**出库清单的药品列表
 *
 */
public class OutboundDrugAdapter extends BaseAdapter {
    private List<InventoryOutDrugBean> drugs;
    private Context context;
    /**
     * Receives onDone after a quantity change and onProgress after a selection toggle. It is
     * called without a null check.
     */
    ProgressCallback listener;

    public OutboundDrugAdapter(Context context, ProgressCallback mProgressCallback) {
        this.context = context;
        this.listener = mProgressCallback;
    }

    /**
     * Adds one to selectedCount for each entry already marked isSelect. The count is reset
     * first. drugs must be non-null, as the loop dereferences it.
     */
    public void setDrugs(List<InventoryOutDrugBean> drugs) {
        this.drugs = drugs;
        selectedCount = 0;
        for (InventoryOutDrugBean bean : this.drugs) {
            if (bean.isSelect) {
                selectedCount++;
            }
        }
    }

    /**
     * Sets the count to drugs.size() or 0 without changing any bean's isSelect. Icons are still
     * drawn from isSelect on the next bind.
     */
    public void selectAll(boolean select) {
        this.selectedCount = select ? drugs.size() : 0;
    }

    @Override

    public int getCount() {
        return drugs == null ? 0 : drugs.size();
    }

    @Override
    public Object getItem(int i) {
        return drugs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // This adapter inflates a single layout, so any non-null recycled view is taken to carry a
        // ViewHolder tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_outbound_drugs, viewGroup, false);
            holder.nameView = (TextView) view.findViewById(R.id.tv_drugs_name);
            holder.selectIcon = (ImageView) view.findViewById(R.id.iv_drugs_select);
            holder.specView = (TextView) view.findViewById(R.id.tv_drugs_spec);
            holder.priceView = (TextView) view.findViewById(R.id.tv_drugs_price);
            holder.batchView = (TextView) view.findViewById(R.id.tv_drugs_batch);
            holder.stockView = (TextView) view.findViewById(R.id.tv_drugs_Stock);
            holder.quantityView = (AddSubtractView) view.findViewById(R.id.view_add_subtract);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Caps the typed quantity at five characters, for example "99999" or "12.50".
        holder.quantityView.getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        final InventoryOutDrugBean drug = drugs.get(position);
        if (drug != null) {
            holder.nameView.setText(drug.DRUG_NAME);
            holder.specView.setText(drug.DRUG_PACKAGE_SPEC);
            String price = "";

            if (!StringUtils.isEmpty(drug.DRUG_PURCHASE_STORE_PRICE)) {
                price = BigDecimalUtils.formatString(2, drug.DRUG_PURCHASE_STORE_PRICE);
            }
            holder.priceView.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_yuan, price));

            holder.batchView.setText(drug.BATCH_NUM);

            holder.stockView.setText(WanjiaApplication.getAppContext().getString(R.string.drugs_stock, MoneyUtils.toPlainNumber(drug.DRUG_STORE_UNIT_QTY)));


            // A missing quantity defaults to "1". The default is stored in the bean itself, so the
            // caller sees it too.
            if (StringUtils.isEmpty(drug.OUT_QTY)) {
                drug.OUT_QTY = "1";
            }

            // An empty watcher is set before setEditValue. The watcher from this view's previous
            // bind still holds the old drug, so swapping it out keeps it from copying the new
            // value into that bean or firing onDone.
            holder.quantityView.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
                @Override
                public void onTextChange(String s) {
                }
            });
            holder.quantityView.setEditValue(MoneyUtils.toPlainNumber(drug.OUT_QTY));
            if (!StringUtils.isEmpty(drug.DRUG_STORE_UNIT_QTY)) {
                // Compares quantity and stock as floats. A quantity of 12 against stock 10 paints
                // the stock red, while 10 against 10 keeps the primary text colour.
                if (Float.valueOf(holder.quantityView.getEditValue()) > Float.valueOf(drug.DRUG_STORE_UNIT_QTY)) {
                    holder.stockView.setTextColor(Color.RED);
                } else {
                    holder.stockView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), com.braravan.clinic.app.R.color.common_text_color_primary));
                }
            }
            final ViewHolder holderRef = holder;
            // The real watcher replaces the empty one only after the initial value is in place.
            holder.quantityView.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
                @Override
                public void onTextChange(String s) {
                    String temp = drug.OUT_QTY;
                    // Clearing the field leaves OUT_QTY at its last non-empty value and raises no
                    // callback.
                    if (!StringUtils.isEmpty(s)) {
                        // A lone "." is a half-typed decimal that Float.valueOf cannot parse, so
                        // it is ignored until more is typed.
                        if (".".equals(s)) return;
                        if (!StringUtils.isEmpty(drug.DRUG_STORE_UNIT_QTY)) {
                            if (Float.valueOf(s) > Float.valueOf(drug.DRUG_STORE_UNIT_QTY)) {
                                holderRef.stockView.setTextColor(Color.RED);
                            } else {
                                holderRef.stockView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), com.braravan.clinic.app.R.color.common_text_color_primary));
                            }
                        }

                        // onDone fires only on an actual change, so typing "3" over "3" raises
                        // nothing.
                        if (!temp.equals(s)) {
                            drug.OUT_QTY = s;
                            listener.onDone();
                        }
                    }

                }
            });
            if (drug.isSelect) {
                holder.selectIcon.setImageResource(R.drawable.xuanze_2);
            } else {
                holder.selectIcon.setImageResource(R.drawable.xuanze_1);
            }
            // Flips isSelect and moves selectedCount by one, then reports the position and the new
            // count. Selecting a row while two are already selected reports 3.
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drug.isSelect) {
                        holderRef.selectIcon.setImageResource(R.drawable.xuanze_1);
                        drug.isSelect = false;
                        selectedCount--;
                    } else {
                        holderRef.selectIcon.setImageResource(R.drawable.xuanze_2);
                        drug.isSelect = true;
                        selectedCount++;
                    }
                    listener.onProgress(position, selectedCount);
                }
            });
        }
        return view;
    }

    private static class ViewHolder {
        public TextView nameView;
        public ImageView selectIcon;
        public TextView specView;
        public TextView priceView;
        public TextView batchView;
        public TextView stockView;
        AddSubtractView quantityView;
    }

    /**
     * Running count of selected rows. It is changed by setDrugs, selectAll and the toggle handler.
     */
    int selectedCount;
}
