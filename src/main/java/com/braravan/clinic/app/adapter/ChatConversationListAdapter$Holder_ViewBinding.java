/*
 * Finds seven views in a conversation-list row and stores each in the matching
 * ChatConversationListAdapter holder field: the name, message, time and age TextViews, the
 * BGABadgeView unread counter, and the logo and status ImageViews. Each lookup fails if its id is
 * missing from the row. unbind nulls the same seven fields and releases the holder, so a second
 * call throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.bgabadgeviews.BGABadgeView;

public class ChatConversationListAdapter$Holder_ViewBinding implements Unbinder {
  private ChatConversationListAdapter.Holder target;

  public ChatConversationListAdapter$Holder_ViewBinding(ChatConversationListAdapter.Holder target,
      View source) {
    this.target = target;

    target.groupNameTxt = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupNameTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTxt'", TextView.class);
    target.unreadCount = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unreadCount'", BGABadgeView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTxt'", TextView.class);
    target.ageTxt = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTxt'", TextView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoImg'", ImageView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatConversationListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above reject any later unbind.
    this.target = null;

    target.groupNameTxt = null;
    target.msgTxt = null;
    target.unreadCount = null;
    target.timeTxt = null;
    target.ageTxt = null;
    target.logoImg = null;
    target.statusImg = null;
  }
}
