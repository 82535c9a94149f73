/*
 * Callback pair for a chat message (EMMessage): one for selection, one for a click on its card
 * view.
 */
package com.braravan.clinic.app.view2;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface MessageActionListener {
    void onMessageSelected(EMMessage message);

    void onMessageClick(View cardView, EMMessage message);
}
