/*
 * Builds a white horizontal menu bar from parallel arrays of item ids, unselected icons and
 * selected icons passed to setMenuItems. Clicking an item runs selectItem, which recolors every
 * item, swaps each icon to its selected or unselected form and reports itemIds[index] to the
 * listener. When the view is attached and items exist, the item at defaultPosition is selected, so
 * setMenuItems and setDefaultPosition should come before attachment. The index-based methods
 * (showUnread, hideUnread and their red-point aliases) need setMenuItems to have run and an index
 * inside the items array.
 */
package com.braravan.clinic.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.LogUtils;

public class BottomMenuFooterView  extends LinearLayout{
    /**
     * items, itemIds, unselectedIcons and selectedIcons line up by index; the three int arrays are
     * the caller's own arrays, assigned directly and later changed in place by the update methods.
     */
    private BottomMenuFooterItemView[] items;
    private int[] itemIds;
    private int[] unselectedIcons;
    private int[] selectedIcons;

    /**
     * Used only when the view is attached; out-of-range values are reset to 0 there.
     */
    private int defaultPosition = 0;
    private OnMenuItemListener menuItemListener;

    public BottomMenuFooterView(Context context){
        this(context,null);
    }
    public BottomMenuFooterView(Context context, AttributeSet set){
        this(context,set,0);
    }
    public BottomMenuFooterView(Context context, AttributeSet set, int defaultAttr){
        super(context,set,defaultAttr);
        initView(context);
    }

    private void initView(Context context){
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Index of the last item passed to selectItem.
     */
    private int selectedIndex;
    @SuppressLint("ResourceAsColor")
    private void selectItem(int index, int length){
        selectedIndex = index;
        for(int i = 0; i < length; i ++){
            if(i == index){
                items[i].setTextColorRes(R.color.common_view_highlight_color);
                items[i].setIconRes(selectedIcons[i]);
            }else{
                items[i].setTextColorRes(R.color.common_text_color_secondary);
                items[i].setIconRes(unselectedIcons[i]);
            }

        }
        if(menuItemListener != null){
            menuItemListener.onItemSelected(itemIds[index]);
        }
    }


    public void hideUnread(int index){
        items[index].hideUnread();
    }


    /**
     * Linear search by id: only the first matching item is renamed, and an id that matches nothing
     * leaves everything unchanged.
     */
    public void updateItemId(int oldItemId, int newItemId) {
        int len  = itemIds.length;
        for(int i = 0; i < len; i ++){
            if(oldItemId == itemIds[i]){
                itemIds[i] = newItemId;
                items[i].setItemId(newItemId);
                break;
            }
        }
    }


    /**
     * oldItemId is compared with selectedIcons, not itemIds, so the caller passes the item's
     * current selected icon. For example, with selectedIcons {A, B}, passing B updates index 1.
     * newIconResId is shown at once whatever the selection state, and the stored icon pair takes
     * effect on the next selectItem.
     */
    public void updateItemIcons(int oldItemId, int newSelectedIcons, int newUnselectedIcons, int newIconResId) {
        int len = selectedIcons.length;
        for(int i = 0; i < len; i ++){
            if(oldItemId == selectedIcons[i]){
                selectedIcons[i] = newSelectedIcons;
                unselectedIcons[i] = newUnselectedIcons;
                items[i].setIconRes(newIconResId);
                break;
            }
        }
    }

    public void setMenuItems(int[] newItemIds, int[] newUnselectedIcons, int[] newSelectedIcons){
        // If any of the three arrays is null, the call is ignored and the current items stay.
        if(newItemIds == null || newUnselectedIcons == null) {
            return;
        }
        if(newSelectedIcons == null){
            return;
        }
        // Old item views are removed first so repeated calls replace the bar instead of appending
        // to it.
        removeAllViews();
        itemIds = newItemIds;
        unselectedIcons = newUnselectedIcons;
        selectedIcons = newSelectedIcons;

        final int len = newItemIds.length;
        items = new BottomMenuFooterItemView[len];
        for(int i = 0; i < len; i ++){
            BottomMenuFooterItemView itemView = new BottomMenuFooterItemView(getContext());
            itemView.setItemId(newItemIds[i]);
            // index and len are captured as finals so each click listener selects its own position
            // against this build's item count.
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(index, len);
                }
            });

            items[i] = itemView;
            addView(itemView);
        }
    }

    public void showUnread(int index){
        items[index].showUnread();
    }

    /**
     * Red point on the item at index; the same as showUnread/hideUnread.
     */
    public void showRedPoint(int index){
        showUnread(index);
    }

    public void hideRedPoint(int index){
        hideUnread(index);
    }

    /**
     * The item ids are the title string resources, so a title is replaced by replacing its id.
     */
    public void replaceTitle(int oldTitleRes, int newTitleRes){
        updateItemId(oldTitleRes, newTitleRes);
    }

    /**
     * oldSelectedIcon is matched against the stored selected icons, as in updateItemIcons.
     */
    public void replaceIcon(int oldSelectedIcon, int newSelectedIcon, int newUnselectedIcon, int newIconResId){
        updateItemIcons(oldSelectedIcon, newSelectedIcon, newUnselectedIcon, newIconResId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(items != null){
            // Example: defaultPosition 5 with 3 items is logged, reset to 0, and item 0 is
            // selected.
            if(defaultPosition >= items.length || defaultPosition < 0){
                LogUtils.error("error default position " + defaultPosition);
                defaultPosition =0;
            }
            // Runs on every attach, so detaching and reattaching selects the default item again
            // and notifies the listener again.
            selectItem(defaultPosition, items.length);
        }
    }

    /**
     * Does not change the current selection; the new value is used on the next attach.
     */
    public void setDefaultPosition(int index){
        defaultPosition = index;
    }


    public void setOnMenuItemListener(OnMenuItemListener listener){
        menuItemListener = listener;
    }

    public interface OnMenuItemListener{
        public void onItemSelected(int itemId);
    }
}
