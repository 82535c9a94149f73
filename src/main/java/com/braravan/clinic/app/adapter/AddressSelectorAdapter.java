/*
 * Shows a RecyclerView list of area names and highlights one chosen row. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder, which inflate item_address_selector
 * and set each row's text, colour and click handler. The highlighted position is set from outside
 * through setSelectedPosition. Taps only pass the position to the IndexCallback, so the caller
 * decides whether to select that row.
 */
package com.braravan.clinic.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.view2.IndexCallback;

import java.util.ArrayList;

public class AddressSelectorAdapter extends RecyclerView.Adapter {

    ArrayList<CreditAreaBean> items;
    IndexCallback listener;
    /**
     * -1 means no row is highlighted, since no real position equals it.
     */
    int selectedPosition = -1;
    /**
     * Both colours are read once per adapter from the application context, so the application
     * context must already exist when the adapter is constructed.
     */
    int selectedColor = WanjiaApplication.getAppContext().getResources().getColor(R.color.color_orange);
    int normalColor = WanjiaApplication.getAppContext().getResources().getColor(R.color.color_black_text);
    public Holder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_selector,parent,false);
        return new Holder(v);
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        // A full refresh recolours both the previously highlighted row and the new one.
        notifyDataSetChanged();
    }

    public void bindHolder(Holder holder, int position) {
        holder.txt.setText(items.get(position).name);
        // The colour is set in both branches because a recycled holder may still carry the
        // highlight from another row.
        holder.txt.setTextColor(selectedPosition != position ? normalColor: selectedColor);
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSelected(position);
                }
            }
        });
    }

    public AddressSelectorAdapter(ArrayList<CreditAreaBean> items) {
        this.items = items;
    }
    public void setOnAddressSelectedListener(IndexCallback listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if(items != null){
            return  items.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt) TextView txt;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
