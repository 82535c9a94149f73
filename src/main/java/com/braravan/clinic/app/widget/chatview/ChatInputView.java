/*
 * Builds the chat input bar from a text field, a send button, a second button and an expandable
 * menu, all inflated into this layout. After each edit a text watcher shows send only while the
 * field holds non-blank text, and shows the other button otherwise. Tapping send hands the text to
 * the ChatMessageCallback as a text message and clears the field, so setSendClick must be called
 * before send can be tapped. Tapping the other button hides the keyboard and toggles the menu.
 * Gaining focus on the field, tapping it, or calling collapse each close the menu.
 */
package com.braravan.clinic.app.widget.chatview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ChatMenuEntry;
import com.braravan.clinic.app.utils.KeyboardUtils;
import com.braravan.clinic.app.view2.ChatMessageCallback;

import java.util.List;

public class ChatInputView extends LinearLayout implements View.OnClickListener {
	private EditText inputEdit;// 输入的内容
	private Button sendButton;// 文本发送
	private Button sendOtherButton;
	ChatExpandMenu expandMenu;
	/**
	 * Kept so hideKeyboard can reach an Activity; with any other Context the keyboard is left as
	 * it is.
	 */
	private Context context;

	public ChatInputView(Context context) {
		super(context);

		init(context);
	}

	public ChatInputView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public ChatInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Shared by all three constructors. Inflating with this as the root attaches the layout's
	 * views directly to this LinearLayout, so the returned root is this view and the lookups find
	 * its new children.
	 */
	void init(Context context) {
		this.context = context;
		View root = LayoutInflater.from(this.context).inflate(R.layout.view_chat_input, this);
		inputEdit = (EditText) root.findViewById(R.id.input_edit);
		sendButton = (Button) root.findViewById(R.id.send_btn);
		sendOtherButton = (Button) root.findViewById(R.id.send_other);
		expandMenu = (ChatExpandMenu) root.findViewById(R.id.menu);

		sendButton.setOnClickListener(this);
		sendOtherButton.setOnClickListener(this);
		inputEdit.setOnClickListener(this);
		inputEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming makes whitespace-only input count as empty, so typing only spaces keeps
				// the send button hidden.
				if (inputEdit.getText() == null || TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
					sendButton.setVisibility(View.GONE);
					sendOtherButton.setVisibility(View.VISIBLE);
				} else {
					sendButton.setVisibility(View.VISIBLE);
					sendOtherButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		inputEdit.setOnFocusChangeListener (new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expandMenu.setVisibility(View.GONE);
                }
                // The outside listener hears both focus gain and loss, after the menu has been
                // closed on gain.
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }

        });
	}

    public void setEditViewFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

	/**
	 * Returns false when this call hid a visible menu and true when the menu was already hidden.
	 */
	public boolean hideExpandMenu() {
		if (expandMenu.getVisibility() == View.VISIBLE) {
			expandMenu.setVisibility(View.GONE);
			return false;
		}

		return true;
	}

	/**
	 * Hides the keyboard and the menu, then drops focus from the field; the result of
	 * hideExpandMenu is not used here.
	 */
	public void collapse() {
		hideKeyboard();
		hideExpandMenu();
		inputEdit.clearFocus();
	}

	void hideKeyboard() {
		if (context != null && (context instanceof Activity)) {
			KeyboardUtils.hideSoftInput((Activity)context);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_edit:// 点击文字输入框
			expandMenu.setVisibility(View.GONE);
			break;
		case R.id.send_btn:// 点击发送按钮(发文字)
			// The text goes out untrimmed, and a null Editable is sent as an empty string.
			// Clearing the field afterwards lets the watcher swap back to the other button.
			sendCallback.onMessageReceived(EMMessage.Type.TXT, inputEdit.getText() != null ? inputEdit.getText().toString() : "");
			inputEdit.setText("");
			break;
		case R.id.send_other:
			hideKeyboard();
			// 切换扩展菜单的显示
			if (expandMenu.getVisibility() == View.GONE) {
				expandMenu.setVisibility(View.VISIBLE);
			} else {
				expandMenu.setVisibility(View.GONE);
			}
			// The listener is told after the toggle on every tap, whether the menu just opened or
			// closed.
			if (sendOtherListener != null) {
				sendOtherListener.onSendOther();
			}
			break;
		default:
			break;
		}
	}

	ChatMessageCallback sendCallback;
	OnFocusChangeListener focusChangeListener;

	public void setSendClick(ChatMessageCallback sendCallback) {
		this.sendCallback = sendCallback;
	}

	public void setExpandMsgData(List<ChatMenuEntry> data) {
		expandMenu.setData(data);
	}

	SendOtherListener sendOtherListener;

	public interface SendOtherListener {
		void onSendOther();
	}

	public void setSendOtherChangeListener(SendOtherListener listener) {
		sendOtherListener = listener;
	}
}
