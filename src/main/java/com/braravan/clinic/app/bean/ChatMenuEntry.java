/*
 * Holds one entry of a chat expand menu: its icon resource, label, click listener and sort
 * position.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.widget.chatview.ChatExpandMenu;

public class ChatMenuEntry {
    public int iconRes;
    public String label;
    public ChatExpandMenu.OnMenuClickListener menuItem;
    public int sortOrder;
}
