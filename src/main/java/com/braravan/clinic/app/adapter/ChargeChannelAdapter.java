/*
 * Shows payment channels as checkable rows, each with an icon and a name, and tracks which
 * channels the user has selected. The list passed to the constructor seeds the selection, not the
 * rows; the rows come from the base adapter's data. Clicks arrive through onItemClick, which reads
 * the row's checked state, updates selectedChannels according to selectionMode, tells the listener
 * and then calls notifyDataSetChanged. In modes 1 and 2 that call also swaps channel "9" into or
 * out of the rows before bind recomputes each row's checked state and position from the shared
 * selection. The mode is read on each click and each notifyDataSetChanged, so changing it affects
 * only later calls.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChargeChannelAdapter extends BaseListAdapter<ChannelItem> implements AdapterView.OnItemClickListener {
    /**
     * Selection mode: 0 or less allows any number of items, 1 allows a single item,
     * a larger value is the maximum number of selected items.
     */
    private int selectionMode = -1;
    private OnSelectionChangeListener listener;
    /**
     * Current selection; the listener receives this same list object, so it sees later changes
     * unless it copies it.
     */
    private ArrayList<ChannelItem> selectedChannels = new ArrayList<>();
    /**
     * Full row list saved in mode 2 just before channel "9" is removed, and put back as the rows
     * when mode 1 redraws; it stays empty until mode 2 has removed that channel once.
     */
    private ArrayList<ChannelItem> savedChannels = new ArrayList<ChannelItem>();

    public interface OnSelectionChangeListener {
        void onSelectionChanged(ArrayList<ChannelItem> items);
    }

    public ChargeChannelAdapter(Context context, List<ChannelItem> channelItems) {
        super(context);
        if (channelItems != null) {
            selectedChannels.addAll(channelItems);
        }
    }

    /**
     * Sorts the selection in place by each item's pos, which bind sets to the row position where
     * the item was last shown, and returns the live list rather than a copy; an item that was
     * selected but never bound keeps whatever pos it already had.
     */
    public ArrayList<ChannelItem> getSortedSelection() {
        Collections.sort(selectedChannels, new Comparator() {
            public int compareByPos(ChannelItem left, ChannelItem right) {
                if (left.pos > right.pos) {
                    return 1;
                } else if (left.pos < right.pos) {
                    return -1;
                } else {
                    return 0;
                }
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByPos((ChannelItem) o1, (ChannelItem) o2);
            }
        });
        return selectedChannels;
    }

    public void setMode(int mode) {
        selectionMode = mode;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        selectedChannels.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mutil_choice, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {

        // Mode 1 restores the full list saved in mode 2, so switching from mode 2 to mode 1 brings
        // channel "9" back; when nothing was saved, the rows stay as they are.
        if (selectionMode == 1) {
            if (!ListUtils.isEmpty(savedChannels)) {
                data.clear();
                data.addAll(savedChannels);
            }
        } else if (selectionMode == 2) {
            // channel "9" is hidden in this mode; the full list is kept to restore it later
            if (data.contains(new ChannelItem("9", ""))) {
                savedChannels.clear();
                savedChannels.addAll(data);
                data.remove(new ChannelItem("9", ""));
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only CheckedTextView rows are handled; their checked flag was set by bind from
        // selectedChannels, so it reflects the selection at the last redraw.
        if (view instanceof CheckedTextView) {
            boolean checked = ((CheckedTextView) view).isChecked();
            ChannelItem channelItemWrapper = getItem(position);
            // Unlimited mode toggles the item: a checked row is removed from the selection and an
            // unchecked row is added.
            if (selectionMode <= 0) {
                if (checked) {
                    selectedChannels.remove(channelItemWrapper);
                } else {
                    selectedChannels.add(channelItemWrapper);
                }
                notifyDataSetChanged();
            } else if (selectionMode == 1) {
                if (!selectedChannels.contains(channelItemWrapper)) {
                    selectedChannels.clear();
                    selectedChannels.add(channelItemWrapper);
                }
            } else {
                // Limited mode always deselects a checked row, and adds an unchecked row only
                // while the selection is under the limit; e.g. with mode 3 and three items
                // selected, 3 + 1 > 3, so the click is ignored, while with two selected the item
                // is added.
                if (checked || (selectedChannels.size() + 1 > selectionMode)) {
                    if (checked) {
                        selectedChannels.remove(channelItemWrapper);
                    }
                } else {
                    selectedChannels.add(channelItemWrapper);
                }
            }
            // The listener is told on every handled click, even when the selection did not change.
            if (listener != null) {
                listener.onSelectionChanged(selectedChannels);
            }
            notifyDataSetChanged();
        }
    }

    class Holder {
        @BindView(R.id.ctv_check)
        CheckedTextView mCheckTextView;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Maps the channel code to its drawable; any code not listed falls back to
         * icon_self_defined.
         */
        private int getChannelIcon(ChannelItem channel) {
            if (channel.isChannel("1")) {
                return R.drawable.icon_cash_pay;
            } else if (channel.isChannel("1")) {
                return R.drawable.icon_cash_pay;
            } else if (channel.isChannel("2")) {
                return R.drawable.icon_union_pay;
            } else if (channel.isChannel("3")) {
                return R.drawable.icon_medicare_card_pay;
            } else if (channel.isChannel("4")) {
                return R.drawable.icon_pa_pay;
            } else if (channel.isChannel("5")) {
                return R.drawable.icon_wechat_pay;
            } else if (channel.isChannel("6")) {
                return R.drawable.icon_alipay;
            } else if (channel.isChannel("7")) {
                return R.drawable.icon_vip;
            } else if (channel.isChannel("9")) {
                return R.drawable.ic_wjpay;
            } else {
                return R.drawable.icon_self_defined;
            }
        }

        public void bind(int position) {
            ChannelItem channelItemWrapper = getItem(position);
            // Records the row position on the item so that getSortedSelection can order the
            // selection by display order.
            channelItemWrapper.pos = position;
            mCheckTextView.setText(channelItemWrapper.getDictItemName());
            mCheckTextView.setCompoundDrawablesWithIntrinsicBounds(getChannelIcon(channelItemWrapper), 0, 0, 0);
            // Recomputed from selectedChannels on each bind because row views are reused for other
            // positions.
            boolean checked = selectedChannels.contains(channelItemWrapper);
            mCheckTextView.setChecked(checked);
        }

    }
}
