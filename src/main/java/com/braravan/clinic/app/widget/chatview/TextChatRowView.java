/*
 * Renders a text message as a single TextView bubble added to the base row's content view.
 * bindContent sets background and padding on the first bind only, but sets colour and text on
 * every bind, both chosen by whether the message was received or sent.
 */
package com.braravan.clinic.app.widget.chatview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.ChatMessageAdapter;
import com.braravan.clinic.app.utils.StringUtils2;

public class TextChatRowView extends BaseChatRowView {
    TextView textView;
    boolean backgroundSet = false;

    public TextChatRowView(Context context, ChatMessageAdapter adapter, boolean needMsgCallback) {
        super(context, adapter, needMsgCallback);

        textView = (TextView)LayoutInflater.from(context).inflate(R.layout.item_chat_content_txt, null);
        mContentView.addView(textView);
    }

    @Override
    public void bindContent(int position) {
        if (backgroundSet == false) {
            backgroundSet = true;
            if (msg.direct() == EMMessage.Direct.RECEIVE) {
                textView.setBackgroundResource(R.drawable.bg_chat_receive);
                // The wider 15 dp padding sits on the left for received bubbles and on the right
                // for sent ones.
                textView.setPadding(StringUtils2.dp2px(context, 15.0F), StringUtils2.dp2px(context, 10.0F),
                        StringUtils2.dp2px(context, 10.0F), StringUtils2.dp2px(context, 10.0F));
            } else {
                textView.setBackgroundResource(R.drawable.bg_chat_send);
                textView.setPadding(StringUtils2.dp2px(context, 10.0F), StringUtils2.dp2px(context, 10.0F),
                        StringUtils2.dp2px(context, 15.0F), StringUtils2.dp2px(context, 10.0F));
            }
        }

        if (msg.direct() == EMMessage.Direct.RECEIVE) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(Color.WHITE);
        }

        // The body is cast to a text body, so this row must only be bound to text messages.
        EMTextMessageBody msgBody = (EMTextMessageBody) msg.getBody();
        textView.setText(msgBody.getMessage());
    }

}
