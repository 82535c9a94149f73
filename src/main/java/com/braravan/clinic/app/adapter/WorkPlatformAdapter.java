/*
 * Shows work-platform panels in a grid with icon, name, delete button and unread badge. It
 * implements DoctorActionListener, so a drag helper can hide one cell, reorder the list in place
 * and remove entries. Delete taps are passed out through OnDeleteListener with the row position
 * read from the button's tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.bgabadgeviews.BGABadgeView;

import java.util.Collections;
import java.util.List;

public class WorkPlatformAdapter extends BaseAdapter implements DoctorActionListener {
    private Context context;
    private List<WorkPlatformBean> platforms;
    private OnDeleteListener deleteListener;
    /**
     * hiddenPosition starts at INVALID_POSITION, which matches no row, so no cell is hidden until
     * onItemSelected is called.
     */
    private int hiddenPosition = AdapterView.INVALID_POSITION;
    private int selectedPosition = AdapterView.INVALID_POSITION;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private View.OnClickListener deleteClickListener;

    public WorkPlatformAdapter(Context context, List<WorkPlatformBean> platforms) {
        this.context = context;
        this.platforms = platforms;
        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The position was stored under tag_item_delete in getView, so it reflects the
                    // list order at the last bind.
                    int tag = (int) v.getTag(R.id.tag_item_delete);
                    deleteListener.onDelete(tag);
                }
            }
        };
    }

    @Override
    public void onItemSelected(int selecetedPosition) {
        // The cell at this position is drawn INVISIBLE, which leaves its grid slot empty; the
        // refresh applies it at once.
        hiddenPosition = selecetedPosition;
        notifyDataSetChanged();
    }


    @Override
    public void onItemRangeChanged(int fromPosition, int targetPosition) {
        // Moves one item by adjacent swaps, shifting the items between: moving 1 to 3 in A, B, C,
        // D gives A, C, D, B. The list is not refreshed here.
        WorkPlatformBean tempWorkPlatform = platforms.get(fromPosition);
        if (fromPosition < targetPosition) {
            for (int i = fromPosition; i < targetPosition; i++) {
                Collections.swap(platforms, i, i + 1);
            }
        } else if (fromPosition > targetPosition) {
            for (int i = fromPosition; i > targetPosition; i--) {
                Collections.swap(platforms, i, i - 1);
            }
        }
        platforms.set(targetPosition, tempWorkPlatform);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    @Override
    public void onItemRemoved(int position) {
        // This removes from the same list object passed to the constructor, so the caller's list
        // changes too.
        platforms.remove(position);
        notifyDataSetChanged();
    }



    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getCount() {
        return platforms.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh view is inflated each time, so a cell made INVISIBLE
        // is never reused for another position.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_workplatform_gridview, parent, false);
        WorkPlatformHolder walletHolder = new WorkPlatformHolder(convertView);
        convertView.setTag(walletHolder);
        if (position == hiddenPosition) {
            convertView.setVisibility(View.INVISIBLE);
        }
        WorkPlatformBean workPlatformBean = platforms.get(position);
        //加载图标
        if (workPlatformBean.getPanelIconUrl() != null && workPlatformBean.getPanelIconUrl().contains("drawable://")){
            ImageLoader.loadResourceId(Integer.valueOf(workPlatformBean.getPanelIconUrl().replace("drawable://","")), walletHolder.iconImage);
        } else {
            ImageLoader.loadImageWithPlaceholder(workPlatformBean.getPanelIconUrl(), walletHolder.iconImage, R.drawable.icon_application_default);
        }
        //名称
        walletHolder.nameText.setText(StringUtils2.formatName(workPlatformBean.getPanelName()));
        walletHolder.deleteImage.setTag(R.id.tag_item_delete, position);
        walletHolder.deleteImage.setOnClickListener(deleteClickListener);
        // The badge hides when counting is off for the panel or the count is zero or less. Counts
        // over 99 show "...", so 150 shows "..." and 42 shows "42".
        if (!workPlatformBean.canCountVisiable() || workPlatformBean.unReadCount <= 0){
            //徽标隐藏
            walletHolder.unreadBadge.setVisibility(View.GONE);
        }else {
            int unReadCount = workPlatformBean.unReadCount;
            walletHolder.unreadBadge.setVisibility(View.VISIBLE);
            walletHolder.unreadBadge.showTextBadge(unReadCount > 99 ? "..." : String.valueOf(unReadCount));
            walletHolder.unreadBadge.getBadgeViewHelper().setBadgeTextSizeSp(11);
            walletHolder.unreadBadge.getBadgeViewHelper().setBadgePaddingDp(4);
        }
        return convertView;
    }

    /**
     * Receives the position of the cell whose delete button was tapped.
     */
    public static interface OnDeleteListener {
        void onDelete(int position);
    }

    private static class WorkPlatformHolder {
        ImageView iconImage;
        TextView nameText;
        ImageView deleteImage;
        BGABadgeView unreadBadge;
        public WorkPlatformHolder(View view) {
            iconImage = (ImageView) view.findViewById(R.id.iv_workplatform);
            nameText = (TextView) view.findViewById(R.id.tv_workplatform);
            deleteImage = (ImageView) view.findViewById(R.id.iv_item_delete);
            unreadBadge = (BGABadgeView) view.findViewById(R.id.tv_unread_count);
        }
    }
}
