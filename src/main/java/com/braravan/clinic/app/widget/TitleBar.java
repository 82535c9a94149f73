/*
 * Provides a toolbar whose content is the inflated view_title_bar layout: left, delete and right
 * buttons, a title, a two-item title group and a bottom line. Construction inflates the layout,
 * zeroes the content insets, binds the child views and then applies defaults, so every setter
 * relies on binding having completed. By default the left and delete buttons finish the hosting
 * Activity with a slide animation, the right and delete buttons are hidden and the title is empty.
 * The title group highlights whichever item was tapped and reports the switch to a
 * TitleItemChangeListener.
 */
package com.braravan.clinic.app.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

public class TitleBar extends Toolbar {
    @BindView(R.id.btn_left) TextView btnLeft;
    @BindView(R.id.btn_delete) TextView btnDelete;
    @BindView(R.id.btn_right) TextView btnRight;
    @BindView(R.id.v_tb_bottom_line) View vTbBottomLine;
    @BindView(R.id.title_view_title_text) TextView tvTitle;
    @BindView(R.id.rl_titlebar) RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_group) LinearLayout llTitleGroup;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;

    /**
     * Notified after the title group recolors its items; while null, taps on the group only change
     * colors.
     */
    private TitleItemChangeListener itemChangeListener;


    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the fields bound before any
     * public setter can run.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's views directly under the toolbar.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        // Removes the toolbar's default start and end content insets so the custom layout can span
        // the full width.
        setContentInsetsRelative(0, 0);
        // Must follow inflation because the lookups need the inflated children. If the order were
        // reversed, the views could not be found.
        ButterKnife.bind(this);
        // Applied after binding, so these defaults override whatever the layout itself declared
        // for the buttons and title.
        setDefaultTitleBar(context);
    }

    private void setDefaultTitleBar(final Context context) {
        setLeftBtnDrawable(R.drawable.icon_title_bar_back);
        setRightBtnVisibility(GONE);
        setDeleteBtnVisibility(GONE);
        setTopTitle("");

        setDeleteBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both default handlers act only when the view was built with an Activity context.
                // With any other context a tap does nothing.
                if (context instanceof Activity){
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        });

        setLeftBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity){
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        });
    }

    public TextView getLeftView() {
        return btnLeft;
    }

    public TextView getRightView() {
        return btnRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setBackgroundColorInt(int color) {
        rlTitleBar.setBackgroundColor(color);
    }

    public void setBackgroundColorRes(int colorRes) {
        rlTitleBar.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBottomLineVisibility(int visibility) {
        vTbBottomLine.setVisibility(visibility);
    }

    public void setDeleteBtnClickListener(OnClickListener listener) {
        btnDelete.setOnClickListener(listener);
    }

    /**
     * Icon and text are exclusive. This puts the icon on the left side with no other compound
     * drawables and blanks the text, while the text setters below clear the icon.
     */
    public void setDeleteBtnDrawable(int imgId) {
        btnDelete.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        btnDelete.setText("");
    }

    public void setDeleteBtnText(int strId) {
        btnDelete.setCompoundDrawables(null, null, null, null);
        btnDelete.setText(strId);
    }

    public void setDeleteBtnText(String str) {
        btnDelete.setCompoundDrawables(null, null, null, null);
        btnDelete.setText(str);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the view's context.
     * This differs from setBackgroundColorInt, which takes a ready color.
     */
    public void setDeleteBtnTextColor(int colorId) {
        btnDelete.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setDeleteBtnVisibility(int visibility) {
        btnDelete.setVisibility(visibility);
    }

    public void setLeftBtnClickListener(OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setLeftBtnDrawable(int imgId) {
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        btnLeft.setText("");
    }

    public void setLeftBtnText(int strId) {
        btnLeft.setCompoundDrawables(null, null, null, null);
        btnLeft.setText(strId);
    }

    public void setLeftBtnText(String str) {
        btnLeft.setCompoundDrawables(null, null, null, null);
        btnLeft.setText(str);
    }

    public void setLeftBtnTextColor(int colorId) {
        btnLeft.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setLeftBtnVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
    }

    public void setRightBtnClickListener(OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    public void setRightBtnDrawable(int imgId) {
        btnRight.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        btnRight.setText("");
    }

    /**
     * Pairs the enabled state with a color: true gives the highlight color, false the secondary
     * text color. Visibility is left unchanged.
     */
    public void setRightBtnEnabled(boolean enabled) {
        btnRight.setEnabled(enabled);
        setRightBtnTextColor(enabled ? R.color.common_view_highlight_color : R.color.common_text_color_secondary);
    }

    /**
     * Unlike the drawable variant, setting text also makes the right button visible, undoing the
     * default GONE.
     */
    public void setRightBtnText(int strId) {
        btnRight.setCompoundDrawables(null, null, null, null);
        btnRight.setVisibility(VISIBLE);
        btnRight.setText(strId);
    }

    public void setRightBtnText(String str) {
        btnRight.setCompoundDrawables(null, null, null, null);
        btnRight.setVisibility(VISIBLE);
        btnRight.setText(str);
    }

    public void setRightBtnTextColor(int colorId) {
        btnRight.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setRightBtnVisibility(int visibility) {
        btnRight.setVisibility(visibility);
    }

    public void setTitleGroupText(int leftResId, int rightResId) {
        tvTitleLeft.setText(leftResId);
        tvTitleRight.setText(rightResId);
    }

    public void setTitleGroupText(String left, String right) {
        tvTitleLeft.setText(left);
        tvTitleRight.setText(right);
    }

    /**
     * Besides applying the visibility, each call installs fresh click listeners on both items,
     * replacing earlier ones, so the items only react after this has been called at least once.
     * Tapping the left item highlights it, greys the right one and then calls onLeftClick; the
     * right item does the mirror image.
     */
    public void setTitleGroupVisibility(int visibility) {
        llTitleGroup.setVisibility(visibility);
        tvTitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitleLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.common_view_highlight_color));
                tvTitleRight.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color_secondary));
                if (itemChangeListener != null) itemChangeListener.onLeftClick();
            }
        });
        tvTitleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitleLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color_secondary));
                tvTitleRight.setTextColor(ContextCompat.getColor(getContext(), R.color.common_view_highlight_color));
                if (itemChangeListener != null) itemChangeListener.onRightClick();
            }
        });
    }

    /**
     * Can be set before or after setTitleGroupVisibility, because the click handlers read the
     * field at tap time.
     */
    public void setTitleItemChangeListener(TitleItemChangeListener listener) {
        itemChangeListener = listener;
    }

    public void setTopTitle(int strId) {
        tvTitle.setText(strId);
    }

    /**
     * Takes Spanned so that styling spans in the title are kept.
     */
    public void setTopTitle(Spanned text) {
        tvTitle.setText(text);
    }

    public void setTopTitle(String str) {
        tvTitle.setText(str);
    }

    public void setTopTitleClickListener(OnClickListener listener) {
        tvTitle.setOnClickListener(listener);
    }

    public void setTopTitleTextColor(int colorId) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * Receives which title-group item was tapped, after the colors have already been swapped.
     */
    public interface TitleItemChangeListener {
        public void onLeftClick();
        public void onRightClick();
    }
}
