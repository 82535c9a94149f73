/*
 * A four-column grid of chat menu entries. Each cell shows its entry's icon and passes a tap to
 * that entry's own listener along with its sort order. setData copies the entries into an internal
 * list and tells the adapter to rebuild the cells. Every constructor calls initView, so the column
 * count and adapter are set however the view is built.
 */
package com.braravan.clinic.app.widget.chatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ChatMenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天窗口展开菜单
 */
public class ChatExpandMenu extends GridView {
    private Context context;
    private int numColumns = 4;
    /**
     * Owned list: setData clears and refills it rather than keeping the caller's list.
     */
    List<ChatMenuEntry> menuItems = new ArrayList<>();
    MenuAdapter adapter;

    public ChatExpandMenu(Context context) {
        super(context);
        initView(context);
    }

    public ChatExpandMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatExpandMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setNumColumns(numColumns);
        adapter = new MenuAdapter();
        setAdapter(adapter);
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so layout attributes on the cell's root are not
                // applied. Recycled cells reuse their stored holder instead.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_expand_menu, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ChatMenuEntry entry = menuItems.get(position);
            holder.label.setText(entry.label);
            holder.icon.setBackgroundResource(entry.iconRes);
            // A fresh listener is set on every call because a recycled cell may now show a
            // different entry; it captures this position's entry. Entries without a listener
            // ignore taps.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.menuItem != null) {
                        entry.menuItem.onItemClick(entry.sortOrder);
                    }
                }
            });
            return convertView;
        }


        class ViewHolder {
            ImageView icon;
            TextView label;

            public ViewHolder(View v) {
                icon = (ImageView) v.findViewById(R.id.menu_item_img);
                label = (TextView) v.findViewById(R.id.menu_item_txt);
                // Labels are hidden in every cell, so only the icon shows even though the text is
                // set.
                label.setVisibility(View.GONE);
            }

        }
    }

    public void setData(List<ChatMenuEntry> menuItems) {
        this.menuItems.clear();
        // menuItems must not be null, since addAll throws on a null collection.
        this.menuItems.addAll(menuItems);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnMenuClickListener {
        void onItemClick(int sortOrder);
    }

}
