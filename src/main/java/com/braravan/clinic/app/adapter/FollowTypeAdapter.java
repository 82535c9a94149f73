/*
 * Shows a list of strings as choice rows, where a check mark appears on rows whose value equals
 * the adapter-wide selectedValue. getView reuses row views through a ViewHolder kept in the view
 * tag, and each bind compares the row's value with that shared field. Tapping a row toggles the
 * selection in that field and reports it to the ActionResultView listener. It then calls
 * notifyDataSetChanged so every visible row redraws its mark from the new selectedValue.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view2.ActionResultView;

import java.util.ArrayList;
import java.util.List;

public class FollowTypeAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * This is not a row index. The caller passes it in, and every tap sends it back unchanged to
     * the listener. It holds -1 only until the constructor overwrites it.
     */
    int position = -1;
    /**
     * Holds the current choice, shared by all rows. A deselect sets it to the empty string, which
     * matches no row unless an item is itself empty.
     */
    String selectedValue;
    ActionResultView listener;

    /**
     * The constructor replaces this empty list with the caller's list and keeps a reference to it,
     * not a copy. Later changes to that list show up after notifyDataSetChanged.
     */
    List<String> items = new ArrayList<>();

    public FollowTypeAdapter(Context context, List<String> items,
                             String selectedValue, int position, ActionResultView listener) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedValue = selectedValue;
        this.position = position;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String value = items.get(position);
        if (convertView != null) {
            // A recycled row already carries its holder in the tag, so no new inflation or binding
            // happens.
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_follow_type, inflater);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }

        holder.bindValue(value);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_value)
        TextView valueView;
        @BindView(R.id.iv_choice)
        ImageView choiceView;
        @BindView(R.id.item_linear)
        LinearLayout itemLinearView;
        View itemView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            itemView = inflater.inflate(resId, null);
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bindValue(final String value) {
            valueView.setText(value);
            // Each row decides its own mark here. If several items equal selectedValue, all of
            // them show it.
            if (value.equals(selectedValue)) {
                choiceView.setVisibility(View.VISIBLE);
            } else {
                choiceView.setVisibility(View.GONE);
            }

            // A new listener replaces the old one on every bind, so a recycled row always acts on
            // the value it currently shows.
            itemLinearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (value.equals(selectedValue)) {
                        selectedValue = "";//如果已经选中，就取消选中
                        choiceView.setVisibility(View.GONE);
                    } else {
                        selectedValue = value;
                        choiceView.setVisibility(View.VISIBLE);
                    }

                    // Here position resolves to the adapter field set in the constructor, not to
                    // the tapped row's index. The new selectedValue, possibly empty, goes with it.
                    listener.showActionMessage(position, selectedValue);

                    // Redrawing all rows hides the mark on the row that was selected before. For
                    // example, tapping B while A is selected leaves only B marked.
                    FollowTypeAdapter.this.notifyDataSetChanged();

                }
            });
        }
    }
}
