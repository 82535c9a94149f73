/*
 * Plain dialog that shows a title with a clickable link appended and a confirm button that only
 * dismisses. Views, a color and two strings are bound in onCreate. Once the window is attached,
 * the link text is appended to the title. Tapping the link calls the optional HelpClickListener
 * and then callHelpNumber, which closes this dialog and opens a bottom sheet with the help number,
 * dialing it when picked.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDialog extends Dialog {

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.btn_confirm) TextView btnConfirm;
  /**
   * Optional; called before callHelpNumber when the link is tapped.
   */
  HelpClickListener helpListener;
  @BindString(R.string.credit_wanlitong_unbind) String wanlitong_unbind;
  @BindColor(R.color.theme_color_primary) int theme_color_primary;
  @BindString(R.string.help_number) String help_number;

  public ConfirmDialog(Context context) {
    super(context, R.style.alert_theme);
  }

  private void appendUnbindLink() {
    String text =
        WanjiaApplication.getAppContext().getString(R.string.credit_wanlitong_unbind);
    // The text needs at least 10 characters, since the span below starts 10 characters before its
    // end.
    SpannableString spannableString = new SpannableString(text);
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override public void onClick(View widget) {
        if (helpListener != null) {
          helpListener.onHelpClick();
        }
        callHelpNumber();
      }

      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Link color is the theme's primary color, with no underline.
        ds.setColor(theme_color_primary);
        ds.setUnderlineText(false);
      }
    };
    // 文本末尾10个字符作为可点击的链接
    spannableString.setSpan(clickableSpan, text.length() - 10, text.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvTitle.append(spannableString);
    // LinkMovementMethod is what delivers taps on the title to the ClickableSpan.
    tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public void callHelpNumber() {
    // This dialog is closed before the bottom sheet opens; its context is still used to create the
    // sheet and to dial.
    dismiss();

    List<DialogBottom.Item> itemList = new ArrayList<>(1);
    itemList.add(
        new DialogBottom.Item.Builder()
            .setText(help_number)
            .build()
    );
    new DialogBottom(ConfirmDialog.this.getContext())
        .showWithItems(
            itemList,
            new DialogBottom.OnItemSelectListener() {
              @Override public void onItemSelected(DialogBottom.Item item) {
                if (item.text != null && item.text.equals(help_number)) {
                  PhoneUtils.dial(ConfirmDialog.this.getContext(), item.text);
                }
              }
            }
        );
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_confirm);
    ButterKnife.bind(this);
    // An outside touch does not close this dialog; only the confirm button or the back key can.
    setCanceledOnTouchOutside(false);
  }

  @Override public void onAttachedToWindow() {
    // Runs once the window is attached, after onCreate has bound tvTitle and btnConfirm.
    appendUnbindLink();
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
  }

  interface HelpClickListener {

    void onHelpClick();
  }
}
