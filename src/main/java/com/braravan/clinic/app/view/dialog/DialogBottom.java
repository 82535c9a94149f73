/*
 * Shows a list dialog pinned to the bottom of the screen, made of optional header labels, the
 * selectable items, a spacer and footer labels, with a single cancel entry added when no footers
 * are given. Layout, headers and footers are built in onCreate, which the first show() runs, and
 * showWithItems then fills the adapter's list. onItemClick maps a list position back to a body
 * item or footer item, reports it to the listener and dismisses.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogBottom extends AlertDialog {

    @BindView(R.id.listview)
    ListView lvDialog;

    /**
     * Header and footer items are fixed at construction and turned into views once, in onCreate.
     */
    private List<Item> headerItems;
    /**
     * Created in onCreate and shared with the adapter as its data list, so it is refilled in place
     * rather than replaced.
     */
    private List<Item> items;
    private List<Item> footerItems;
    private ItemAdapter adapter;
    private OnItemSelectListener listener;

    public DialogBottom(Context context) {
        // Uses no headers and the default cancel footer.
        this(context, null, null);
    }

    public DialogBottom(Context context, List<Item> headerItems, List<Item> footerItems) {
        super(context);
        this.headerItems = headerItems;
        this.footerItems = footerItems;
    }

    /**
     * Full width, content height, bottom gravity, and dismissal by back or by an outside touch.
     */
    private void applyWindowStyle() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_popup_animation_vertical_in_out);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public void showWithItems(List<Item> items, OnItemSelectListener listener) {
        // show comes first because onCreate, which runs on the first show, creates the items list
        // and adapter used below.
        show();

        this.listener = listener;
        // Replaces the previous contents, so a reused dialog lists only the latest items.
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_list);
        ButterKnife.bind(this);
        applyWindowStyle();

        if (headerItems != null && headerItems.size() > 0) {
            for (int i = 0; i < headerItems.size(); i++) {
                Item item = headerItems.get(i);
                TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_bottom, null);
                // A colorRes or textRes of -1 means unset, falling back to the secondary text
                // color or to the plain text.
                label.setTextColor(ContextCompat.getColor(getContext(), item.colorRes != -1 ? item.colorRes : R.color.common_text_color_secondary));
                if (item.textRes != -1) {
                    label.setText(item.textRes);
                } else {
                    label.setText(item.text);
                }
                label.setBackgroundColor(Color.WHITE);
                // Headers and footers are all added before setAdapter is called, which older
                // ListView versions require.
                lvDialog.addHeaderView(label);
            }
        }

        //在底部选项前加一段空白间隔
        View viewSpace = new View(getContext());
        // List rows need AbsListView.LayoutParams; the spacer takes one list position between the
        // body items and the footers.
        viewSpace.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.common_item_view_spacing)));
        viewSpace.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_interface_bg));
        lvDialog.addFooterView(viewSpace);

        if (footerItems == null || footerItems.size() == 0) {
            // The default footer list holds one cancel item built from a string resource.
            footerItems = new ArrayList<>(1);
            footerItems.add(new Item.Builder().setTextRes(R.string.title_bar_cancel).build());
        }

        for (int i = 0; i < footerItems.size(); i++) {
            Item item = footerItems.get(i);
            TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_bottom, null);
            label.setTextColor(ContextCompat.getColor(getContext(), item.colorRes != -1 ? item.colorRes : R.color.common_text_color_secondary));
            if (item.textRes != -1) {
                label.setText(item.textRes);
            } else {
                label.setText(item.text);
            }
            // Unlike header labels, footer labels get no white background here.
            lvDialog.addFooterView(label);
        }

        items = new ArrayList<>();
        adapter = new ItemAdapter(getContext(), items);
        lvDialog.setAdapter(adapter);
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener every click is ignored and the dialog stays open, the cancel footer
        // included.
        if (listener == null) {
            return;
        }

        int headerItemCount = headerItems != null ? headerItems.size() : 0;
        int itemCount = items.size();

        // Positions run headers, items, spacer, footers: with 2 headers and 3 items, 0–1 are
        // ignored, 2–4 map to items 0–2, 5 is the spacer, and 6 onward map to footer index
        // position − 6.
        if (position < headerItemCount) {
            return;
        } else if (position < headerItemCount + itemCount) {
            listener.onItemSelected(items.get(position - headerItemCount));
        } else if (position < headerItemCount + itemCount + 1) {
            return;
        } else {
            // A footer pick, including the default cancel item, reaches the listener before the
            // dialog closes.
            listener.onItemSelected(footerItems.get(position - headerItemCount - itemCount - 1));
        }

        // Only body and footer clicks get here; header and spacer clicks leave the dialog open.
        dismiss();
    }

    /**
     * Immutable and built through Builder, where -1 marks an unset resource.
     */
    public static final class Item {
        public final int textRes;
        public final String text;
        public final int colorRes;

        private Item(Builder builder) {
            this.colorRes = builder.colorRes;
            this.textRes = builder.textRes;
            this.text = builder.text;
        }

        public static class Builder {
            private int colorRes = -1;
            private int textRes = -1;
            private String text;

            public Builder() {
            }

            public Builder setTextRes(int textRes) {
                this.textRes = textRes;
                return this;
            }

            public Builder setText(String text) {
                this.text = text;
                return this;
            }

            public Item build() {
                return new Item(this);
            }
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(Item item);
    }

    /**
     * Renders body items in the highlight color by default, unlike the secondary color used for
     * headers and footers.
     */
    private static class ItemAdapter extends BaseListAdapter<Item> {

        private ItemAdapter(Context context, List<Item> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row and its holder from the tag, inflating only when no row is
            // given.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_dialog_bottom, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Item item = getItem(position);
            holder.label.setTextColor(ContextCompat.getColor(context, item.colorRes != -1 ? item.colorRes : R.color.common_view_highlight_color));
            if (item.textRes != -1) {
                holder.label.setText(item.textRes);
            } else {
                holder.label.setText(item.text);
            }

            return convertView;
        }

        /**
         * The row layout's root is itself the TextView.
         */
        private static class ViewHolder {
            public TextView label;

            public ViewHolder(View view) {
                label = (TextView) view;
            }
        }
    }
}
