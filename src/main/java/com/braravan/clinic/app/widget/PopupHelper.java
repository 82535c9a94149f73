/*
 * Shows a caller-supplied view as a bottom sheet. The view is wrapped in a full-width
 * RelativeLayout that pins it to the bottom and paints a tinted backdrop. The wrapper is shown in
 * a focusable PopupWindow at the bottom of the anchor's window. If asked, taps on the backdrop
 * dismiss it. The popup is returned so the caller can dismiss it later.
 */
package com.braravan.clinic.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.braravan.clinic.app.R;

public class PopupHelper {
    /**
     * 显示菜单的popup
     *
     * @param mContext    上下文
     * @param view        传递进来的父布局
     * @param layout      目标布局界面
     * @param canHideOnBg 是否点击背景隐藏
     */
    @SuppressLint("InflateParams")
    public static PopupWindow showPopup(Context mContext, View view, View layout, boolean canHideOnBg) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout popupLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-zero rule value turns the rule on, so the content sits at the bottom of the
        // wrapper.
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        lps.setMargins(0, 0, 0, 0);
        // The layout must not already have a parent, or addView throws.
        popupLayout.addView(layout, lps);
        popupLayout.setBackgroundColor(Color.parseColor("#4D000000"));
        //创建一个popup
        final PopupWindow popup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.dialog_popup_animation_vertical_in_out);
        //设置可以获取焦点
        popup.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        popup.setOutsideTouchable(true);
        //用于腾出软键盘的空间
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A default ColorDrawable draws nothing over the wrapper's color, yet still gives the
        // popup a background.
        ColorDrawable dw = new ColorDrawable();
        //设置背景
        popup.setBackgroundDrawable(dw);
        // The anchor view only supplies the window; the position is bottom-centred with a y offset
        // of -2.
        popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -2);
        if (canHideOnBg) {
            // Taps that no child view consumes reach the wrapper, so taps on the backdrop area
            // dismiss the popup.
            popupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }
        return popup;
    }
}
