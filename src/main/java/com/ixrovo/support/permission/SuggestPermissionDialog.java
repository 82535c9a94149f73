/*
 * Builds the dialog shown after a denial, suggesting the user enable permissions in settings. It
 * has a fixed title, a caller-set subtitle and up to three permission rows. Clicks and the back
 * key go through dispatchClick, which reports a key via PermissionHelper.showTip and forwards
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener. The settings logic itself lives in the
 * listener, not here.
 */
package com.ixrovo.support.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 权限建议开启
 */
public class SuggestPermissionDialog extends Dialog {
    protected Button confirmButton;
    protected Button cancelButton;
    protected TextView titleView;
    protected TextView subtitleView;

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
    protected PermissionInfo[] items = null;
    protected Context context;

    public SuggestPermissionDialog(Context context) {
        super(context, SupportPermRes.StyleRes.permissionDialogTheme);
        this.context = context;
        // Uses the suggest layout; the ids looked up below must exist in it, because some of these
        // views are used without null checks.
        setContentView(SupportPermRes.LayoutRes.support_perm_suggest_dialog);
        setCanceledOnTouchOutside(false);

        confirmButton = (Button) findViewById(SupportPermRes.IdRes.perm_dialog_btn_confirm);
        cancelButton = (Button) findViewById(SupportPermRes.IdRes.perm_dialog_btn_cancel);
        titleView = (TextView) findViewById(SupportPermRes.IdRes.perm_dialog_title);
        subtitleView = (TextView) findViewById(SupportPermRes.IdRes.perm_dialog_title_sub);
        // The title is fixed at construction, so titleView must be present in the layout or this
        // line throws; callers set text through setSubtitle instead.
        titleView.setText(SupportPermRes.StringRes.support_perm_deny_title);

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
    }

    private void bindButtons() {
        // Unlike the setters, these calls do not check the buttons for null, so the layout must
        // contain both button ids.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchClick(SuggestPermissionDialog.this, DialogInterface.BUTTON_POSITIVE);
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchClick(SuggestPermissionDialog.this, DialogInterface.BUTTON_NEGATIVE);
                dismiss();
            }
        });
    }

    /**
     * Uses keys distinct from CommonPermissionDialog, so reports from the two dialogs stay apart;
     * values other than positive or negative are ignored.
     */
    private void dispatchClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            PermissionHelper.showTip(context, "pajk_syspermion_fail_guide_later_click", null);
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            PermissionHelper.showTip(context, "pajk_syspermion_fail_guide_set_click", null);
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }

    /**
     * 设置取消文字
     */
    public SuggestPermissionDialog setCancelText(int messageId) {
        if (cancelButton != null) {
            cancelButton.setText(messageId);
        }
        return this;
    }

    /**
     * 设置点击监听器
     */
    public SuggestPermissionDialog setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A missing subtitle view makes this a no-op while the chain still continues.
     */
    public SuggestPermissionDialog setSubtitle(String subTitle) {
        if (subtitleView != null) {
            subtitleView.setText(subTitle);
        }
        return this;
    }

    /**
     * 设置内容
     */
    public SuggestPermissionDialog setItems(PermissionInfo[] items) {
        // Unlike CommonPermissionDialog, a single entry is shown as row one rather than in the
        // subtitle; null or empty hides all three rows.
        this.items = items;
        if (item1TitleView != null && item2TitleView != null && item3TitleView != null) {
            if (this.items != null && this.items.length != 0) {
                item1Layout.setVisibility(View.VISIBLE);
                item2Layout.setVisibility(View.VISIBLE);
                item3Layout.setVisibility(View.VISIBLE);
                // For example, two entries fill rows one and two and hide row three; one entry
                // hides rows two and three.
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
                    // Three or more entries fill all rows from indices 0 to 2; later entries are
                    // not shown.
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
    public SuggestPermissionDialog setConfirmText(int messageId) {
        if (confirmButton != null) {
            confirmButton.setText(messageId);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        // The dialog is cancelled first, then BUTTON_NEGATIVE is dispatched, so back counts the
        // same as the cancel button.
        super.onBackPressed();
        dispatchClick(this, DialogInterface.BUTTON_NEGATIVE);
    }
}
