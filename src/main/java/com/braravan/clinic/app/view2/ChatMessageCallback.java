/*
 * Notifies a listener of a received Hyphenate chat message by its EMMessage type and message id.
 */
package com.braravan.clinic.app.view2;

import com.hyphenate.chat.EMMessage;

public interface ChatMessageCallback {
    void onMessageReceived(EMMessage.Type chatType, String messageId);
}
