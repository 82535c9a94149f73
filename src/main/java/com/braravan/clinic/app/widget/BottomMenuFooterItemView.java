/*
 * The item inflates its own layout into itself and then binds the child views and the padding
 * dimension with ButterKnife. After that it exposes setters for the title, the icon and the title
 * colour, plus the unread markers. Binding must follow inflation, because the bound ids are only
 * found under this view once the layout is attached.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

/**
 * 底部菜单的一项：图标、标题、未读数和红点。itemId 即标题的字符串资源。
 */
public class BottomMenuFooterItemView extends LinearLayout {
    @BindView(R.id.iv_menu_item)
    ImageView ivMenuItem;
    @BindView(R.id.tv_menu_item)
    TextView tvMenuItem;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.iv_unread_icon)
    ImageView ivUnreadIcon;
    @BindDimen(R.dimen.px0)
    int padding;

    public BottomMenuFooterItemView(Context context) {
        this(context, null);
    }

    public BottomMenuFooterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 四项平分底部栏的宽度
        setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // attachToRoot is true, so the inflated layout becomes a child of this item.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_menu_footer_item, this, true);
        ButterKnife.bind(this);
        // padding is only filled in by ButterKnife.bind, so this call must come after the bind;
        // before it the field is still 0.
        setPadding(padding, padding, padding, padding);
    }

    public void setItemId(int itemId) {
        tvMenuItem.setText(itemId);
    }

    public void setIconRes(int iconRes) {
        ivMenuItem.setImageResource(iconRes);
    }

    public void setTextColorRes(int colorRes) {
        tvMenuItem.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Only the dot is shown here, and the count text keeps its visibility; hideUnread hides both
     * markers.
     */
    public void showUnread() {
        ivUnreadIcon.setVisibility(View.VISIBLE);
    }

    public void hideUnread() {
        ivUnreadIcon.setVisibility(View.GONE);
        tvUnreadCount.setVisibility(View.GONE);
    }
}
