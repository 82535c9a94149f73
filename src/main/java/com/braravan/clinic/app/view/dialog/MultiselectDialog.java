/*
 * Bottom-style dialog fragment with an optional title, an optional cancel button and a confirm
 * button, plus one tappable row per string in items when multiChoice is on. The settings in the
 * fields are read only in onCreateDialog, which binds the views through ButterKnife and then
 * applies them, so they must be in place before the dialog is created. Each row toggles its check
 * image and adds or removes its string in selectedItems. The confirm listener runs before any
 * dismiss, so it can read that list.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiselectDialog extends DialogFragment {

    private final String dialogTag = "multiselect_dialog";

    /**
     * A resource id of 0 means unset; when non-zero it wins over the title string.
     */
    private int titleResId;
    /** 标题 */
    private String title;
    /**
     * Applied only when a title is shown and this id is non-zero.
     */
    private int titleColorResId;
    @BindView(R.id.tv_title) TextView tvTitle; // 标题

    /**
     * Hiding the cancel button also hides the divider line beside it.
     */
    private boolean cancelHidden = false;  // 取消按钮是否隐藏
    private int cancelResId;
    /** 取消按钮文本 */
    private String cancelText;
    @BindView(R.id.tv_cancel) TextView tvCancel;

    private int confirmResId;
    /** 确定按钮文本 */
    private String confirmText;
    @BindView(R.id.tv_confirm) TextView tvConfirm;

    @BindView(R.id.v_divide_line)
    View vDivideLine;// 分割线

    /** 点击确定按钮后是否自动隐藏弹框 */
    private boolean autoDismiss = true;

    /** 是否为多选弹窗 */
    private boolean multiChoice = false;

    @BindView(R.id.ll_muti_choose) LinearLayout mutiChooseLayoutView;

    /**
     * Rows are built from this list only when the dialog is created, so later changes do not show
     * in an open dialog.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Filled in tap order; each tick adds one copy of the row's string and each untick removes one
     * equal copy, so rows with duplicate strings share entries.
     */
    public List<String> selectedItems = new ArrayList<>();

    private OnActionListener confirmListener;

    private OnActionListener cancelListener;

    public interface OnActionListener {
        void onAction(MultiselectDialog dialog);
    }

    /**
     * Dismisses first, then tells the listener.
     */
    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        dismiss();

        if(cancelListener != null) {
            cancelListener.onAction(this);
        }
    }

    /**
     * The listener runs while the dialog is still showing; with autoDismiss false the dialog stays
     * open until the listener or other code closes it.
     */
    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        if(confirmListener != null) {
            confirmListener.onAction(this);
        }

        if(autoDismiss) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_multi_select);
        ButterKnife.bind(this, dialog);

        // The title shows when either a resource id or a non-blank string is given; for example,
        // titleResId 0 with title "  " hides it.
        if(titleResId != 0 || !StringUtils.isBlank(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            if(titleResId != 0) {
                tvTitle.setText(titleResId);
            } else {
                tvTitle.setText(title);
            }

            if(titleColorResId != 0) {
                tvTitle.setTextColor(getResources().getColor(titleColorResId));
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if(cancelHidden) {
            tvCancel.setVisibility(View.GONE);
            vDivideLine.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            vDivideLine.setVisibility(View.VISIBLE);

            // With neither an id nor a non-blank text, the button keeps the text from the layout.
            if(cancelResId != 0) {
                tvCancel.setText(cancelResId);
            } else if(!StringUtils.isBlank(cancelText)) {
                tvCancel.setText(cancelText);
            }
        }

        if(confirmResId != 0) {
            tvConfirm.setText(confirmResId);
        } else if(!StringUtils.isBlank(confirmText)) {
            tvConfirm.setText(confirmText);
        }

        if(multiChoice) {
            for (final String item : items) {
                View container = LayoutInflater.from(getContext()).inflate(R.layout.item_choose, null);
                final ImageView choiceImage = (ImageView) container.findViewById(R.id.iv_choice_img);
                TextView choiceContent = (TextView) container.findViewById(R.id.tv_choice_text);
                choiceContent.setText(item);

                // A row's selection state lives on its image's selected flag, which each tap flips
                // in step with selectedItems.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(choiceImage.isSelected()) {
                            choiceImage.setSelected(false);
                            selectedItems.remove(item);
                        } else {
                            choiceImage.setSelected(true);
                            selectedItems.add(item);
                        }
                    }
                });
                mutiChooseLayoutView.addView(container);
            }

        }

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
