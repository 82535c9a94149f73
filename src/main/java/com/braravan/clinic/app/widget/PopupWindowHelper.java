package com.braravan.clinic.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.braravan.clinic.app.R;

/**
 * Builds bottom popups like PopupHelper.showPopup, but leaves showing them to the caller, so one
 * popup can be kept and shown again (e.g. showAtLocation(parent, BOTTOM | CENTER_HORIZONTAL, 0, -2)).
 */
public class PopupWindowHelper {

    /**
     * @param activity    the screen
     * @param parent      the view the popup will be shown over
     * @param layout      the popup's content, put at the bottom over a dimmed backdrop
     * @param canHideOnBg whether a tap on the backdrop closes the popup
     */
    public static PopupWindow createPopupWindow(Activity activity, View parent, View layout, boolean canHideOnBg) {
        RelativeLayout popupLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        popupLayout.addView(layout, lps);
        popupLayout.setBackgroundColor(Color.parseColor("#4D000000"));
        final PopupWindow popup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.dialog_popup_animation_vertical_in_out);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // Makes room for the soft keyboard when the content has an input field.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setBackgroundDrawable(new ColorDrawable());
        if (canHideOnBg) {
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
