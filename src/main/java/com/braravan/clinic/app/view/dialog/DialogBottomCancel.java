/*
 * Shows a bottom-pinned list dialog of items above a separate cancel label whose click only
 * dismisses. onCreate inflates and binds the layout and sets up an adapter over the shared items
 * list. showWithItems shows the dialog, refills that list and, after the next layout pass, caps
 * the list height at six rows. A row click passes the item at the same position to the listener
 * and closes the dialog.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class DialogBottomCancel extends AlertDialog {

    @BindView(R.id.listview)
    ListView lvDialog;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private List<Item> items;
    private ItemAdapter adapter;
    private OnItemSelectListener listener;
    /**
     * Kept so showWithItems can listen for its next layout change.
     */
    private View contentView;

    public DialogBottomCancel(Context context) {
        super(context);
    }

    private void applyWindowStyle() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_popup_animation_vertical_in_out);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public void showWithItems(List<Item> items, OnItemSelectListener listener) {
        // Must come first, because onCreate, run by the first show, creates items, adapter and
        // contentView.
        show();

        this.listener = listener;
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        // Resetting to wrap content undoes a cap from an earlier call, so the list is measured at
        // its natural height first.
        ViewGroup.LayoutParams listParams = lvDialog.getLayoutParams();
        listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lvDialog.setLayoutParams(listParams);
        adapter.notifyDataSetChanged();

        // 列表高度最多显示6项
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (adapter.getCount() > 0) {
                    int outerDriverHeight = StringUtils2.dp2px(WanjiaApplication.getAppContext(), 0.5f);
                    // Assumes every row is as tall as the first; for example, 100 px rows and a 1
                    // px divider give 100·6 + 1·5 = 605 px, so a list of 8 rows is cut to 605 px
                    // and scrolls.
                    int maxHeight = lvDialog.getChildAt(0).getMeasuredHeight() * 6 + outerDriverHeight * 5;
                    if (lvDialog.getHeight() > maxHeight) {
                        // Set in place on the existing params object.
                        lvDialog.getLayoutParams().height = maxHeight;
                    }
                }
                // Removed whether or not the list was empty or capped.
                contentView.removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_list_cancel, null);
        setContentView(contentView);
        // Binding needs the content view set first, since it searches the dialog's views.
        ButterKnife.bind(this);
        applyWindowStyle();

        items = new ArrayList<>();
        adapter = new ItemAdapter(getContext(), items);
        lvDialog.setAdapter(adapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener, row clicks neither report nor dismiss; the cancel label still
        // dismisses.
        if (listener == null) {
            return;
        }
        // The list has no headers or footers, so the position indexes items directly.
        listener.onItemSelected(items.get(position));

        dismiss();
    }

    public static final class Item {
        /**
         * Caller-defined identifier, 0 unless setId is called.
         */
        public final int id;
        public final int textRes;
        public final String text;
        public final int colorRes;

        private Item(Builder builder) {
            this.colorRes = builder.colorRes;
            this.textRes = builder.textRes;
            this.text = builder.text;
            this.id = builder.id;
        }

        public int getId() {
            return id;
        }

        public static class Builder {
            private int colorRes = -1;
            private int textRes = -1;
            private String text;
            private int id;

            public Builder() {
            }

            public Builder setId(int id) {
                this.id = id;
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
     * Renders rows the same way as DialogBottom's body items, in the highlight color and with
     * plain text unless set otherwise.
     */
    private static class ItemAdapter extends BaseListAdapter<Item> {

        private ItemAdapter(Context context, List<Item> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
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

        private static class ViewHolder {
            public TextView label;

            public ViewHolder(View view) {
                label = (TextView) view;
            }
        }
    }
}
