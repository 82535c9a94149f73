/*
 * Builds the rationale dialog shown before a permission request: a title, a subtitle and up to
 * three permission rows, plus confirm and cancel buttons. Callers configure it through chained
 * setters that each return the dialog. The confirm button, the cancel button and the back key all
 * pass through dispatchClick. It reports a key with PermissionHelper.showTip and then forwards
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener.
 */
package com.ixrovo.support.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonPermissionDialog extends Dialog {
    /**
     * View lookups may return null if the layout lacks an id, so every setter and bindButtons
     * checks these fields before use.
     */
    protected TextView titleView;
    protected TextView subtitleView;
    protected Button confirmButton;
    protected Button cancelButton;

    /**
     * The three row groups give room for three permission entries at most; any further entries
     * passed to setItems are never shown.
     */
    protected LinearLayout item1Layout;
    protected TextView item1TitleView;
    protected TextView item1DescView;
    protected LinearLayout item2Layout;
    protected TextView item2TitleView;
    protected TextView item2DescView;
    protected LinearLayout item3Layout;
    protected TextView item3TitleView;
    protected TextView item3DescView;

    protected DialogInterface.OnClickListener listener;
    /**
     * Holds the array last passed to setItems; the rows are filled from it in the same call and it
     * is not read again.
     */
    protected PermissionInfo[] items = null;
    protected Context context;

    public CommonPermissionDialog(Context context) {
        super(context, SupportPermRes.StyleRes.permissionDialogTheme);
        this.context = context;
        setContentView(SupportPermRes.LayoutRes.support_perm_common_dialog);
        // Touches outside do not close the dialog, so closing through a button or the back key
        // always reaches dispatchClick and the listener.
        setCanceledOnTouchOutside(false);

        confirmButton = (Button) findViewById(SupportPermRes.IdRes.perm_dialog_btn_confirm);
        cancelButton = (Button) findViewById(SupportPermRes.IdRes.perm_dialog_btn_cancel);
        titleView = (TextView) findViewById(SupportPermRes.IdRes.perm_dialog_title);
        subtitleView = (TextView) findViewById(SupportPermRes.IdRes.perm_dialog_title_sub);

        item1Layout = (LinearLayout) findViewById(SupportPermRes.IdRes.perm_item_1);
        item1TitleView = (TextView) findViewById(SupportPermRes.IdRes.perm_item_1_title);
        item1DescView = (TextView) findViewById(SupportPermRes.IdRes.perm_item_1_desc);

        item2Layout = (LinearLayout) findViewById(SupportPermRes.IdRes.perm_item_2);
        item2TitleView = (TextView) findViewById(SupportPermRes.IdRes.perm_item_2_title);
        item2DescView = (TextView) findViewById(SupportPermRes.IdRes.perm_item_2_desc);

        item3Layout = (LinearLayout) findViewById(SupportPermRes.IdRes.perm_item_3);
        item3TitleView = (TextView) findViewById(SupportPermRes.IdRes.perm_item_3_title);
        item3DescView = (TextView) findViewById(SupportPermRes.IdRes.perm_item_3_desc);

        bindButtons();

        items = null;
        // Until setListener is called, a click only reaches PermissionHelper.showTip and nothing
        // else is notified.
        listener = null;
    }

    private void bindButtons() {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so it still sees the dialog as showing and
                    // could, for example, start another screen first.
                    dispatchClick(CommonPermissionDialog.this, DialogInterface.BUTTON_POSITIVE);
                    dismiss();
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchClick(CommonPermissionDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    dismiss();
                }
            });
        }
    }

    /**
     * Which button was hit picks the key passed to showTip; the listener then receives the same
     * which value; any value other than positive or negative is ignored.
     */
    private void dispatchClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            PermissionHelper.showTip(context, "pajk_syspermion_guide_cancel_click", null);
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            PermissionHelper.showTip(context, "pajk_syspermion_guide_continue_click", null);
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }

    /**
     * 设置取消文字
     */
    public CommonPermissionDialog setCancelText(int messageId) {
        if (cancelButton != null) {
            cancelButton.setText(messageId);
        }
        return this;
    }

    /**
     * 设置点击监听器
     */
    public CommonPermissionDialog setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null titleView makes this a no-op; the dialog is still returned so the chain continues.
     */
    public CommonPermissionDialog setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 设置内容
     */
    public CommonPermissionDialog setItems(PermissionInfo[] items) {
        // Layout depends on the count: null or empty hides the subtitle and all rows; exactly one
        // shows that entry's description in the subtitle and hides the rows; two fill rows one and
        // two; three or more fill all three rows. For example, four entries show entries 0, 1 and
        // 2 and drop entry 3.
        this.items = items;
        if (subtitleView != null) {
            if (this.items != null && this.items.length == 1) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(this.items[0].description);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
        // Only the title views are null-checked here; the row layouts and description views are
        // assumed present whenever the title views are.
        if (item1TitleView != null && item2TitleView != null && item3TitleView != null) {
            if (this.items != null && this.items.length > 1) {
                item1Layout.setVisibility(View.VISIBLE);
                item2Layout.setVisibility(View.VISIBLE);
                item3Layout.setVisibility(View.VISIBLE);
                // This switch runs only for two or more entries, since a single entry went to the
                // subtitle above.
                switch (items.length) {
                    case 1:
                        item1TitleView.setText(items[0].title);
                        item1DescView.setText(items[0].description);
                        item2Layout.setVisibility(View.GONE);
                        item3Layout.setVisibility(View.GONE);
                        break;
                    case 2:
                        item1TitleView.setText(items[0].title);
                        item1DescView.setText(items[0].description);
                        item2TitleView.setText(items[1].title);
                        item2DescView.setText(items[1].description);
                        item3Layout.setVisibility(View.GONE);
                        break;
                    // Three or more entries land here; only indices 0 to 2 are read, so a longer
                    // array cannot overflow the rows.
                    default:
                        item1TitleView.setText(items[0].title);
                        item1DescView.setText(items[0].description);
                        item2TitleView.setText(items[1].title);
                        item2DescView.setText(items[1].description);
                        item3TitleView.setText(items[2].title);
                        item3DescView.setText(items[2].description);
                }
            } else {
                item1Layout.setVisibility(View.GONE);
                item2Layout.setVisibility(View.GONE);
                item3Layout.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置确认文字
     */
    public CommonPermissionDialog setConfirmText(int messageId) {
        if (confirmButton != null) {
            confirmButton.setText(messageId);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog first, then the listener gets BUTTON_NEGATIVE,
        // matching a cancel-button click.
        super.onBackPressed();
        dispatchClick(this, DialogInterface.BUTTON_NEGATIVE);
    }
}
