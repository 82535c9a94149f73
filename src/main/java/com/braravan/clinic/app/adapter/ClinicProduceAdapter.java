/*
 * Shows products as rows that toggle on click and keeps the chosen ones in selectedProduces.
 * getView reuses the ViewHolder stored in the row's tag and binds the product at that position.
 * The holder's click handler flips the image's selected state, updates the shared list and passes
 * the whole list to the ProduceClickCallback.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ClinicProduceBean;
import com.braravan.clinic.app.view2.ProduceClickCallback;

import java.util.ArrayList;
import java.util.List;

public class ClinicProduceAdapter extends BaseListAdapter<ClinicProduceBean> {
    ProduceClickCallback listener;
    /**
     * Shared by all rows and never cleared in this adapter; membership uses the product's equals,
     * so a product equal to one already chosen shows as chosen.
     */
    List<ClinicProduceBean> selectedProduces = new ArrayList<ClinicProduceBean>();

    public ClinicProduceAdapter(Context context, ProduceClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder(R.layout.item_choose, inflater, context);
            convertView = viewHolder.getItemView();
            convertView.setTag(viewHolder);
        }
        viewHolder.bindProduce(data.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_choice_img)
        ImageView choiceImgView;

        @BindView(R.id.tv_choice_text)
        TextView choiceTextView;

        @BindView(R.id.ll_item_choose)
        LinearLayout itemChooseView;
        View itemView;
        Context context;

        public ViewHolder(int layoutResId, LayoutInflater inflater, Context context) {
            // Inflated without a parent; the holder keeps the root view so getView can tag it and
            // return it.
            this.itemView = inflater.inflate(layoutResId, null);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bindProduce(final ClinicProduceBean produce) {
            choiceTextView.setText(produce.getSysName());
            // Selected state is read from the list on each bind because rows are reused for other
            // products.
            choiceImgView.setSelected(selectedProduces.contains(produce));
            // A new listener is set on each bind so it captures the product now shown in the row,
            // not one from an earlier use of that row.
            itemChooseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choiceImgView.isSelected()) {
                        choiceImgView.setSelected(false);
                        selectedProduces.remove(produce);
                    } else {
                        choiceImgView.setSelected(true);
                        selectedProduces.add(produce);
                    }
                    // The callback receives the live list, not a copy.
                    listener.clickProduce(selectedProduces);


                }
            });
        }
    }
}
