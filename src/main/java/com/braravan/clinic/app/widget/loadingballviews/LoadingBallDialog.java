/*
 * Keeps at most one loading dialog in a static field. show first closes any earlier one, then
 * builds the content in code as a horizontal row with a spinner and, if given, a message, and
 * shows it in an untitled Dialog whose touch-outside and back-key cancelling follow the two flags.
 * dismiss closes the dialog if it is still on screen and clears the field.
 */
package com.braravan.clinic.app.widget.loadingballviews;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时的加载圆球对话框，同一时间只有一个：BraraVanBaseActivity 的 showProgress 显示它，
 * hideProgress 和 BaseCallback（请求返回，成功或失败时）调用 dismiss 关闭它。
 */
public class LoadingBallDialog {
    /**
     * Static, so it keeps a reference to the Context passed to show until dismiss sets it back to
     * null.
     */
    private static Dialog dialog;

    private LoadingBallDialog() {
    }

    /** A spinner, with the message beside it when there is one; replaces the dialog on screen. */
    public static void show(Context context, String msg, boolean outsideTouch, boolean backKey) {
        // Closing the previous dialog first makes repeated show calls replace the dialog instead
        // of stacking dialogs.
        dismiss();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        // 16 dp in pixels, e.g. 48 px at density 3; used for the outer padding and as the gap
        // before the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView message = new TextView(context);
            message.setText(msg);
            message.setPadding(padding, 0, 0, 0);
            content.addView(message);
        }
        dialog = new Dialog(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(outsideTouch);
        dialog.setCancelable(backKey);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already closed by the back key or an outside touch,
            // so the field never points at a finished dialog.
            dialog = null;
        }
    }
}
