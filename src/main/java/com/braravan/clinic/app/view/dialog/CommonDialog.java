/*
 * Configurable alert dialog fragment. Callers set the title, content, button texts, listeners and
 * display flags through chained setters. Only onCreateDialog turns those fields into the inflated
 * views, so the setters have to be called before the dialog is shown. Once the dialog is created,
 * the bound views are live, and setErrorMessage, showError, hideError, getInputText and
 * toggleKeyboard act on them directly. Button clicks reach onConfirmClick, onCancelClick and
 * onRemindLaterClick through the view binding, and each calls its ButtonClickListener; cancelling
 * through onCancel notifies the DismissListener instead.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.adapter.HealthProductEqualPriceProductsAdapter;
import com.braravan.clinic.app.utils.DisplayUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.widget.MaxListView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用的对话框
 */
public class CommonDialog extends DialogFragment {

    /**
     * Fragment tag passed to show(); every dialog of this class is added under the same tag.
     */
    private final String tag = "common_dialog";
    /**
     * Adapter for the plain list mode; setListAdapter sets it and also turns that mode on.
     */
    BaseAdapter listAdapter;
    /**
     * Run by onConfirmClick before the optional dismiss; when null, the click only dismisses (and
     * only if dismissOnConfirm is true).
     */
    private ButtonClickListener confirmListener;
    private ButtonClickListener cancelListener;
    /**
     * Run by onRemindLaterClick after the dialog is dismissed; only the tv_update_later view leads
     * to it.
     */
    private ButtonClickListener remindLaterListener;
    private String titleText;
    /**
     * A nonzero resource id wins over titleText in onCreateDialog; 0 means unset.
     */
    private int titleRes;
    /**
     * Color resource id resolved with ContextCompat.getColor; 0 keeps the layout's color (the same
     * rule holds for contentColor, modifyTextColor and modifyBackgroundColor).
     */
    private int titleColor;
    private int contentRes;
    private String contentText;
    private int contentColor;
    /**
     * -1 keeps the gravity from the layout; any other value is passed to TextView.setGravity.
     */
    private int contentGravity = -1;
    /**
     * When true, onCreateDialog sets the content view's layout width to WRAP_CONTENT.
     */
    private boolean wrapContentWidth = false;
    private int confirmTextRes;
    private String confirmText;
    private int cancelTextRes;
    private String cancelText;
    private int hintRes;
    private String hintText;
    private int modifyTextColor;
    private int modifyBackgroundColor;
    private String modifyText;
    /**
     * 0 leaves the input unlimited; any other value becomes an InputFilter.LengthFilter on the
     * input box.
     */
    private int maxLength;
    /**
     * Passed unchanged to EditText.setInputType when the input box is shown.
     */
    private int inputType = 1;
    /**
     * Hides the cancel button and its divider, and gives the confirm button the bottom-rounded
     * background so it fills the row alone.
     */
    private boolean hideCancel = false;
    private boolean showInput = false;
    /**
     * Notified only from onCancel, so dismissals from the buttons do not reach it.
     */
    private DismissListener dismissListener;
    /**
     * These view fields are filled by the view binding inside onCreateDialog and are null before
     * the dialog is created.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_modify)
    EditText etModify;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.v_divide_line)
    View vDivideLine;
    @BindView(R.id.max_listview)
    MaxListView maxListView;
    @BindView(R.id.mlv_single_choice)
    ListView mlvSingleChoice;
    /**
     * Adapter for single-choice mode; item clicks wired in onCreateDialog move its selected
     * position.
     */
    private BaseListAdapter singleChoiceAdapter;
    /**
     * When false, the confirm button leaves the dialog open, so its listener can show an error and
     * wait for new input.
     */
    private boolean dismissOnConfirm = true;
    private boolean useListAdapter = false;
    private boolean useSingleChoice = false;
    /**
     * Passed to Dialog.setCanceledOnTouchOutside; false by default, so an outside touch does not
     * cancel.
     */
    private boolean cancelableOutside = false;
    @BindView(R.id.ll_operate)
    LinearLayout llOperateLayoutView;
    /**
     * Hides both button rows and vLineView.
     */
    private boolean hideOperate = false;
    @BindView(R.id.ll_operate_option2)
    LinearLayout llOperateLayoutView2;
    /**
     * Gives the content text a ScrollingMovementMethod so text beyond maxLines can be scrolled.
     */
    private boolean scrollable = false;
    @BindView(R.id.v_line)
    View vLineView;
    /**
     * Gates every use of tvErrorMsg; while it is false, setErrorMessage, showError and hideError
     * leave the error line untouched.
     */
    private boolean showErrorMsg = false;
    /**
     * Applied to the content text last in onCreateDialog; 7 lines unless changed.
     */
    private int maxLines = 7;
    /**
     * Swaps the main button row for the second one; it is checked after hideOperate, so it shows
     * the second row even when hideOperate is true.
     */
    private boolean showOption2 = false;
    private View.OnClickListener contentClickListener;
    /**
     * Custom view shown in place of the content text (setContentView).
     */
    private View customContentView;
    /**
     * Activity given to the constructor or to Builder.build, used by show().
     */
    private FragmentActivity hostActivity;

    /**
     * Used by newInstance and by the framework; hostActivity stays null, so show() shows nothing
     * for such a dialog.
     */
    public CommonDialog() {
    }

    /**
     * Keeps the activity so that the dialog can be shown with show().
     */
    public CommonDialog(FragmentActivity activity) {
        this.hostActivity = activity;
    }

    /**
     * Returns an unconfigured dialog; configure it with the setters before showing.
     */
    public static CommonDialog newInstance() {
        CommonDialog dialog = new CommonDialog();
        return dialog;
    }

    /**
     * 标题、内容、确认按钮和取消按钮文本
     */
    public static CommonDialog newInstance(String title, String content, String confirmText, String cancelText) {
        CommonDialog dialog = new CommonDialog();
        dialog.setTitle(title);
        dialog.setContent(content);
        // Button texts go straight into the fields; a blank value leaves the layout's own button
        // text in place.
        dialog.confirmText = confirmText;
        dialog.cancelText = cancelText;
        return dialog;
    }

    /**
     * 显示并自动唤起输入法
     *
     * @param editText 输入框
     * @param delay    延迟时间ms
     */
    private void showKeyboardDelayed(final EditText editText, int delay) {
        // Nothing to do when the input box is not bound.
        if (editText == null) {
            return;
        }
        // The box is made focusable and given focus first, because the soft input is shown for the
        // focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // A one-shot Timer delays the request so the dialog window can appear first; the task runs
        // on the Timer's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the Timer thread after this single run.
                timer.cancel();
                Context context = getContext();
                // getContext() is null once the fragment is detached, for example after a quick
                // dismiss, and then the request is dropped.
                if (context == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, delay);
    }

    public CommonDialog setTitleRes(int contentRes) {
        this.titleRes = contentRes;
        return this;
    }

    /**
     * Both resource ids are applied only if nonzero; the color id goes through
     * ContextCompat.getColor.
     */
    public CommonDialog setTitleResAndColor(int contentRes, int color) {
        this.titleRes = contentRes;
        this.titleColor = color;
        return this;
    }

    public CommonDialog setConfirmButtonRes(int textRes, ButtonClickListener listener) {
        this.confirmTextRes = textRes;
        this.confirmListener = listener;
        return this;
    }

    /**
     * 传入内容文本res和文本
     *
     * @param modifyTextRes  输入框提示res
     * @param modifyPlainStr 输入框初始显示文本
     * @return builder
     */
    public CommonDialog setModifyText(int modifyTextRes,
                                      String modifyPlainStr) {
        // Stores the hint resource and the initial text; onCreateDialog puts the text into the box
        // with the cursor at its end, but only when showInput is set.
        this.hintRes = modifyTextRes;
        this.modifyText = modifyPlainStr;
        return this;
    }

    /**
     * Attached to the content text only when that text is shown.
     */
    public CommonDialog setContentClickListener(View.OnClickListener clickListener) {
        this.contentClickListener = clickListener;
        return this;
    }

    public CommonDialog setConfirmListener(ButtonClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * 设置对话框被取消时的监听器
     */
    public CommonDialog setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * 设置标题文本
     *
     * @param title 标题
     * @return builder
     */
    public CommonDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    /**
     * Goes through setContentWithGravity, so it also resets the gravity to -1, the layout's own.
     */
    public CommonDialog setContentAndColor(String str, int color) {
        setContentWithGravity(str, -1);
        contentColor = color;
        return this;
    }

    /**
     * Like setContentWithGravity, but it also stores the width flag; all three values are used
     * only if the content text is shown.
     */
    public CommonDialog setContentOptions(String contentText, int tvGravity, boolean wrapContentWidth) {
        this.contentText = contentText;
        this.contentGravity = tvGravity;
        this.wrapContentWidth = wrapContentWidth;
        return this;
    }

    /**
     * 设置确认按钮的文本和点击事件
     *
     * @param confirmText   文本
     * @param buttonClickListener 点击事件
     * @return builder
     */
    public CommonDialog setConfirmButton(String confirmText,
                                         ButtonClickListener buttonClickListener) {
        this.confirmText = confirmText;
        this.confirmListener = buttonClickListener;
        return this;
    }

    /**
     * Shows the dialog in the fragment's activity; a null fragment, or a fragment with no
     * activity, shows nothing.
     */
    public void showInFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        showInActivity(fragment.getActivity());
    }

    public void showInActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        try {
            // DialogFragment.show commits a fragment transaction; an IllegalStateException from
            // it, e.g. after the activity saved its state, is printed and the dialog is not shown.
            super.show(activity.getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on list mode; onCreateDialog then hides the content text and input box and fills
     * maxListView instead.
     */
    public CommonDialog setListAdapter(BaseAdapter adapter) {
        useListAdapter = true;
        listAdapter = adapter;
        return this;
    }

    /**
     * Turns on single-choice mode; onCreateDialog also reads this adapter as a
     * HealthProductEqualPriceProductsAdapter, so it has to be of that type.
     */
    public void setSingleChoiceAdapter(BaseListAdapter adapter) {
        useSingleChoice = true;
        singleChoiceAdapter = adapter;
    }


    public CommonDialog setCanceledOnTouchOutside(boolean cancelableOutside) {
        this.cancelableOutside = cancelableOutside;
        return this;
    }

    /**
     * A nonzero resource id takes precedence over any content text set by the string setters.
     */
    public CommonDialog setContentRes(int contentRes) {
        this.contentRes = contentRes;
        return this;
    }

    public CommonDialog setContentResAndColor(int contentRes, int color) {
        this.contentRes = contentRes;
        contentColor = color;
        return this;
    }

    public CommonDialog setCancelButtonRes(int resId, ButtonClickListener buttonClickListener) {
        this.cancelTextRes = resId;
        this.cancelListener = buttonClickListener;
        return this;
    }

    /**
     * Same effect as setConfirmListener.
     */
    public CommonDialog setConfirmListener2(ButtonClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * Resets the gravity to -1 along with the text.
     */
    public CommonDialog setContent(String contentText) {
        return setContentWithGravity(contentText, -1);
    }

    public CommonDialog setContentWithGravity(String contentText, int tvGravity) {
        this.contentText = contentText;
        this.contentGravity = tvGravity;
        return this;
    }

    /**
     * 设置取消按钮的文本和点击事件
     *
     * @param cancelText   文本
     * @param buttonClickListener 点击事件
     * @return builder
     */
    public CommonDialog setCancelButton(String cancelText,
                                        ButtonClickListener buttonClickListener) {
        this.cancelText = cancelText;
        this.cancelListener = buttonClickListener;
        return this;
    }

    /**
     * 隐藏取消按钮
     *
     * @param hide 是否隐藏取消按钮
     * @return builder
     */
    public CommonDialog setHideCancel(boolean hide) {
        this.hideCancel = hide;
        return this;
    }

    /**
     * Returns the trimmed input; the input box is bound only inside onCreateDialog, so this needs
     * a created dialog.
     */
    public String getInputText() {
        return etModify.getEditableText().toString().trim();
    }

    /**
     * 设置错误消息
     *
     * @param errMessageRes 消息res
     * @param errorMessage  消息文本
     */
    public void setErrorMessage(int errMessageRes, String errorMessage) {
        // Does nothing unless setShowErrorMsg(true) was called; a nonzero resource id wins, and
        // with id 0 a blank message keeps the previous text.
        if (showErrorMsg) {
            if (errMessageRes != 0) {
                tvErrorMsg.setText(errMessageRes);
            } else if (!StringUtils.isBlank(errorMessage)) {
                tvErrorMsg.setText(errorMessage);
            }
        }
    }

    /**
     * Shows the error line when allowed and also requests the keyboard after 200 ms, so the user
     * can correct the input.
     */
    public CommonDialog showError() {
        if (showErrorMsg) {
            tvErrorMsg.setVisibility(View.VISIBLE);
        }
        showKeyboardDelayed(etModify, 200);
        return this;
    }

    public CommonDialog setCancelTextRes(int cancelTextRes) {
        this.cancelTextRes = cancelTextRes;
        return this;
    }

    public CommonDialog setContentResAndGravity(int contentRes, int tvGravity) {
        this.contentRes = contentRes;
        this.contentGravity = tvGravity;
        return this;
    }

    public CommonDialog setRemindLaterListener(ButtonClickListener listener) {
        this.remindLaterListener = listener;
        return this;
    }

    public CommonDialog setHideOperate(boolean hideOperate) {
        this.hideOperate = hideOperate;
        return this;
    }

    /**
     * Hides the error line; unlike showError, it does not touch the keyboard.
     */
    public CommonDialog hideError() {
        if (showErrorMsg) {
            tvErrorMsg.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setHintRes(int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    /**
     * 设置输入框类型及提示
     *
     * @param modifyTextRes 输入框提示res
     * @param inputType     输入类型
     * @return builder
     */
    public CommonDialog setHintResAndInputType(int modifyTextRes, int inputType) {
        this.hintRes = modifyTextRes;
        this.inputType = inputType;
        return this;
    }

    public CommonDialog setCancelListener(ButtonClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public CommonDialog setShowInput(boolean showInput) {
        this.showInput = showInput;
        return this;
    }

    public CommonDialog setModifyTextColor(int modifyTextColor) {
        this.modifyTextColor = modifyTextColor;
        return this;
    }

    public CommonDialog setShowErrorMsg(boolean showErrorMsg) {
        this.showErrorMsg = showErrorMsg;
        return this;
    }

    public CommonDialog setModifyBackgroundColor(int modifyBackgroundColor) {
        this.modifyBackgroundColor = modifyBackgroundColor;
        return this;
    }

    public CommonDialog setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
        return this;
    }

    public CommonDialog setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Applied to the content text at the end of onCreateDialog, even when that text is hidden.
     */
    public CommonDialog setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public CommonDialog setShowOption2(boolean showOption2) {
        this.showOption2 = showOption2;
        return this;
    }

    /**
     * Acts only when input mode is on and the box is bound; true toggles the soft input, false
     * hides it using the box's window token.
     */
    public void toggleKeyboard(boolean up) {
        if (!showInput || etModify == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (up) {
            inputManager.toggleSoftInput(0, 2);
        } else {
            inputManager.hideSoftInputFromWindow(etModify.getWindowToken(), 0);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // After super runs, the DismissListener is told; this happens on cancel paths such as the
        // back key, not on dismiss() calls from the buttons.
        super.onCancel(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    /**
     * Bound to tv_cancel and tv_ignore_update; the dialog is dismissed before the cancel listener
     * runs.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ignore_update})
    void onCancelClick() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(this);
        }
    }

    /**
     * Bound to tv_confirm and tv_update_right_now; the listener runs while the dialog is still
     * open, so it can read getInputText or call setErrorMsg, and the dialog closes afterwards only
     * if dismissOnConfirm is true.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_update_right_now})
    void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onClick(this);
        }
        if (dismissOnConfirm) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the window from dialog_common with alert_theme; the back key can cancel it, and
        // an outside touch can only if cancelableOutside is set.
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);
        dialog.setContentView(R.layout.dialog_common);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelableOutside);

        // Binding fills the view fields and attaches the click handlers; every view access below
        // depends on it.
        ButterKnife.bind(this, dialog);


        // The title shows when either a resource id or a non-blank string is set, and the id wins;
        // for example, titleRes 0 with titleText null hides the title.
        if (titleRes != 0 || !StringUtils.isBlank(titleText)) {
            tvTitle.setVisibility(View.VISIBLE);
            if (titleRes != 0) {
                tvTitle.setText(titleRes);
            } else {
                tvTitle.setText(titleText);
            }
            if (titleColor != 0) {
                tvTitle.setTextColor(ContextCompat.getColor(getContext(), titleColor));
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The content follows the same id-over-text rule; color, gravity, width and the click
        // listener are applied only when it is shown.
        if (contentRes != 0 || !StringUtils.isBlank(contentText)) {
            tvContent.setVisibility(View.VISIBLE);
            if (contentRes != 0) {
                tvContent.setText(contentRes);
            } else {
                tvContent.setText(contentText);
            }
            if (contentColor != 0) {
                tvContent.setTextColor(ContextCompat.getColor(getContext(), contentColor));
            }

            if (contentGravity != -1) {
                tvContent.setGravity(contentGravity);
            }

            if (wrapContentWidth) {
                // The existing layout params object is edited and set back so the width change
                // takes effect; only the width changes.
                ViewGroup.LayoutParams lp = tvContent.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvContent.setLayoutParams(lp);
            }

            if (contentClickListener != null) {
                tvContent.setOnClickListener(contentClickListener);
            }
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Runs after the text block, so a custom view hides the content text even when text was
        // set.
        if (customContentView != null) {
            // The custom view takes the place of the content text.
            tvContent.setVisibility(View.GONE);
            ViewGroup contentParent = (ViewGroup) tvContent.getParent();
            // A view can have only one parent, so it is detached from any earlier parent, such as
            // a previous creation of this dialog, before being added.
            if (customContentView.getParent() != null) {
                ((ViewGroup) customContentView.getParent()).removeView(customContentView);
            }
            // Inserted at the index right after tvContent, so it appears where the text would have
            // been.
            contentParent.addView(customContentView, contentParent.indexOfChild(tvContent) + 1);
        }

        // Input setup: a hint id wins over hintText, colors and the length limit apply only when
        // nonzero, and initial text gets the cursor at its end.
        if (showInput) {
            etModify.setVisibility(View.VISIBLE);
            etModify.setInputType(inputType);
            if (hintRes != 0) {
                etModify.setHint(hintRes);
            } else if (!StringUtils.isBlank(hintText)) {
                etModify.setHint(hintText);
            }
            if (modifyTextColor != 0) {
                etModify.setTextColor(ContextCompat.getColor(getContext(), modifyTextColor));
            }
            if (modifyBackgroundColor != 0) {
                etModify.setBackgroundColor(ContextCompat.getColor(getContext(), modifyBackgroundColor));
            }
            if (maxLength != 0) {
                etModify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            if (modifyText != null) {
                etModify.setText(modifyText);
                etModify.setSelection(modifyText.length());
            }
            // The 500 ms delay lets the dialog window appear before the keyboard request.
            showKeyboardDelayed(etModify, 500);
        } else {
            etModify.setVisibility(View.GONE);
        }

        // In single-button layout, the confirm button takes the bottom-rounded background.
        if (hideCancel) {
            tvCancel.setVisibility(View.GONE);
            vDivideLine.setVisibility(View.GONE);
            tvConfirm.setBackgroundResource(R.drawable.selector_bottom_8dp_radius);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            vDivideLine.setVisibility(View.VISIBLE);
            if (cancelTextRes != 0) {
                tvCancel.setText(cancelTextRes);
            } else if (!StringUtils.isBlank(cancelText)) {
                tvCancel.setText(cancelText);
            }
        }

        // With id 0 and a blank confirmText, the layout's default label stays.
        if (confirmTextRes != 0) {
            tvConfirm.setText(confirmTextRes);
        } else if (!StringUtils.isBlank(confirmText)) {
            tvConfirm.setText(confirmText);
        }

        // List mode runs after the content and input blocks, so it hides them even if they were
        // configured; 460 is passed to MaxListView.setListViewHeight.
        if (useListAdapter) {
            tvContent.setVisibility(View.GONE);
            etModify.setVisibility(View.GONE);
            maxListView.setListViewHeight(460);
            maxListView.setAdapter(listAdapter);
        }

        // Single-choice mode likewise overrides the content and input blocks and shows the choice
        // list.
        if (useSingleChoice) {
            tvContent.setVisibility(View.GONE);
            etModify.setVisibility(View.GONE);
            mlvSingleChoice.setVisibility(View.VISIBLE);
            mlvSingleChoice.setAdapter(singleChoiceAdapter);

            // 列表高度：3项及以上固定高度，否则按项数计算
            LinearLayout.LayoutParams layoutParams;
            int maxVisibleItems = 3;
            int bottomMarginDp = 15;
            int itemHeightDp = 40;
            int itemDividerDp = 10;
            // Height rule, traced: 3 or more items give a fixed 140 dp; 2 items give 40*2 + 10*1 =
            // 90 dp; 1 item gives 40 dp.
            if (maxVisibleItems <= singleChoiceAdapter.getCount()) {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(getActivity(), 140f)
                );
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(getActivity(), itemHeightDp * singleChoiceAdapter.getCount() + itemDividerDp * (singleChoiceAdapter.getCount() - 1))
                );
            }
            // A 15 dp bottom margin is set in every case.
            layoutParams.setMargins(0, 0, 0, DisplayUtils.dp2px(getActivity(), bottomMarginDp));
            mlvSingleChoice.setLayoutParams(layoutParams);

            // The adapter's stored selection is applied again and the list scrolls to it, so the
            // list opens at the current choice.
            singleChoiceAdapter.setSelectedPosition(((HealthProductEqualPriceProductsAdapter) singleChoiceAdapter).getSelectedPosition());
            singleChoiceAdapter.notifyDataSetChanged();
            mlvSingleChoice.setSelection(((HealthProductEqualPriceProductsAdapter) singleChoiceAdapter).getSelectedPosition());

            mlvSingleChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each click moves the selection, redraws the rows and scrolls to the clicked
                    // one; the dialog stays open.
                    singleChoiceAdapter.setSelectedPosition(position);
                    singleChoiceAdapter.notifyDataSetChanged();
                    mlvSingleChoice.setSelection(position);
                }
            });
        }

        // Removes both button rows and vLineView; showOption2 below can make the second row
        // visible again.
        if (hideOperate) {
            llOperateLayoutView2.setVisibility(View.GONE);
            llOperateLayoutView.setVisibility(View.GONE);
            vLineView.setVisibility(View.GONE);
        }

        if (scrollable) {
            tvContent.setMovementMethod(new ScrollingMovementMethod());
        }

        if (showOption2) {
            llOperateLayoutView.setVisibility(View.GONE);
            llOperateLayoutView2.setVisibility(View.VISIBLE);
        }

        // Max lines are applied last and unconditionally.
        tvContent.setMaxLines(maxLines);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_update_later)
    void onRemindLaterClick() {
        // Dismisses first, then calls remindLaterListener if one is set.
        dismiss();
        if (remindLaterListener != null) {
            remindLaterListener.onClick(this);
        }
    }

    /**
     * 设置标题文本res
     */
    public CommonDialog setTitle(int titleRes) {
        // Alias for setTitleRes.
        return setTitleRes(titleRes);
    }

    /**
     * Alias for setContentRes.
     */
    public CommonDialog setMessage(int contentRes) {
        return setContentRes(contentRes);
    }

    /**
     * @param gravity 内容文本的对齐方式
     */
    public CommonDialog setMessage(String message, int gravity) {
        // Alias for setContentWithGravity.
        return setContentWithGravity(message, gravity);
    }

    /**
     * Alias for setContent, so the gravity is reset to -1 too.
     */
    public CommonDialog setContentText(String contentText) {
        return setContent(contentText);
    }

    public CommonDialog setConfirmTextRes(int confirmTextRes) {
        this.confirmTextRes = confirmTextRes;
        return this;
    }

    /**
     * 左边(取消)和右边(确认)按钮的文本res
     */
    public CommonDialog setButtonsText(int leftTextRes, int rightTextRes) {
        this.cancelTextRes = leftTextRes;
        this.confirmTextRes = rightTextRes;
        return this;
    }

    /**
     * Alias for setConfirmButtonRes.
     */
    public CommonDialog setPositiveButton(int textRes, ButtonClickListener listener) {
        return setConfirmButtonRes(textRes, listener);
    }

    /**
     * Alias for setCancelButtonRes.
     */
    public CommonDialog setNegativeButton(int textRes, ButtonClickListener listener) {
        return setCancelButtonRes(textRes, listener);
    }

    /**
     * 左边的按钮(取消)
     */
    public CommonDialog setLeftButton(ButtonClickListener listener) {
        return setCancelListener(listener);
    }

    /**
     * 右边的按钮(确认)
     */
    public CommonDialog setRightButton(ButtonClickListener listener) {
        return setConfirmListener(listener);
    }

    /**
     * Writes the confirm listener, the same field that setConfirmListener and setRightButton
     * write.
     */
    public CommonDialog setOnButtonClickListener(ButtonClickListener listener) {
        return setConfirmListener(listener);
    }

    /**
     * 取消按钮的点击事件
     */
    public CommonDialog setButtonClickListener(ButtonClickListener listener) {
        return setCancelListener(listener);
    }

    /**
     * 只显示确认按钮
     */
    public CommonDialog setSingleButton(boolean single) {
        return setHideCancel(single);
    }

    /**
     * Sets cancelableOutside, which decides whether an outside touch cancels the dialog.
     */
    public CommonDialog setOutsideTouchable(boolean touchable) {
        return setCanceledOnTouchOutside(touchable);
    }

    /**
     * 用自定义的View替代内容文本
     */
    public CommonDialog setContentView(View view) {
        this.customContentView = view;
        return this;
    }

    /**
     * @param content       内容
     * @param cancelText    取消按钮文本
     * @param title         标题
     * @param confirmText   确认按钮文本
     * @param cancelListener  取消按钮点击事件
     * @param confirmListener 确认按钮点击事件
     */
    public CommonDialog init(String content, String cancelText, String title, String confirmText,
                             ButtonClickListener cancelListener, ButtonClickListener confirmListener) {
        // Each value goes through the regular setters, so setContent also resets the content
        // gravity to -1.
        setContent(content);
        setTitle(title);
        setCancelButton(cancelText, cancelListener);
        setConfirmButton(confirmText, confirmListener);
        return this;
    }

    /**
     * Alias for getInputText, with the same need for a created dialog.
     */
    public String getInputContent() {
        return getInputText();
    }

    /**
     * 显示错误消息
     */
    public void setErrorMsg(String errorMessage) {
        // Writes the message, which is ignored unless showErrorMsg is on and the message is
        // non-blank, then shows the error line and requests the keyboard after 200 ms.
        setErrorMessage(0, errorMessage);
        showError();
    }

    public void show(FragmentActivity activity) {
        showInActivity(activity);
    }

    /**
     * Shows in the activity given to the constructor or to Builder.build.
     */
    public void show() {
        // hostActivity is null for dialogs from the no-argument constructor or newInstance, and
        // then nothing is shown.
        showInActivity(hostActivity);
    }

    /**
     * Dismisses without throwing when the dialog is not shown or the activity has saved its state.
     */
    public void safeDismiss() {
        // A null fragment manager means the fragment is not added, so there is nothing to dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Builds a dialog bound to an activity; show it with show().
     */
    public static class Builder {
        /**
         * Only the title, content and confirm listener can be set here; everything else keeps the
         * dialog's defaults.
         */
        private String title;
        private String content;
        private ButtonClickListener okListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkListener(ButtonClickListener listener) {
            this.okListener = listener;
            return this;
        }

        /**
         * Passes the activity to the constructor so that show() works; setContent resets the
         * content gravity to -1.
         */
        public CommonDialog build(FragmentActivity activity) {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setConfirmListener(okListener);
            return dialog;
        }
    }

    /**
     * One callback type for all three buttons; the dialog is passed in so the listener can read
     * input or dismiss it.
     */
    public interface ButtonClickListener {

        void onClick(CommonDialog dialog);
    }

    /**
     * Dialog被取消时的监听器
     */
    public interface DismissListener {
        void onDismiss(CommonDialog dialog);
    }

}
