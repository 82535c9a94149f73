/*
 * Binds a list of chat messages to row views, picking a text or image row from each message's type
 * and direction, and fills each row's sender name and avatar. A long press on a row opens a small
 * popup offering copy and "turn to" actions for that message. getItemViewType and createRowView
 * must sort a message into the same kind of row, so that ListView only hands back a recycled view
 * of the right class. One popup window is built on first use and reused, and its height and
 * position are worked out again on each call from the screen size taken in the constructor.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChatDetailActivity;
import com.braravan.clinic.app.bean.NameValuePair;
import com.braravan.clinic.app.utils.ChatUtils;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view2.MessageActionListener;
import com.braravan.clinic.app.view2.ViewPositionListener;
import com.braravan.clinic.app.widget.chatview.BaseChatRowView;
import com.braravan.clinic.app.widget.chatview.ImageChatRowView;
import com.braravan.clinic.app.widget.chatview.TextChatRowView;

import java.util.HashMap;
import java.util.List;

public class ChatMessageAdapter extends BaseListAdapter<EMMessage> {
	/**
	 * Passed to every row on each bind; it may still be null if never set.
	 */
	MessageActionListener chatMsgClickListener;
	/**
	 * Defaults to true and is pushed into each row in getView, so a change takes effect as rows
	 * are rebound.
	 */
	private boolean needMsgCallBackEnable = true;

	
	/**
	 * Sets the listener that the popup's "turn_to" item calls with the long-pressed message.
	 */
	public void setMessageClickListener(ChatDetailActivity.MessageClickListener listener) {
		this.turnToListener = listener;
	}
	
	/**
	 * Keyed by sender id from message.getFrom(); the pair's key is used as the avatar URL and its
	 * value as the display name.
	 */
	HashMap<String, NameValuePair> contactMap;
	/**
	 * Only its value is read, as the name on sent messages, so it must be non-null before any sent
	 * message is shown.
	 */
	NameValuePair selfContact;
	
	/**
	 * Pixel size of the display, read once in the constructor and used only to choose the popup's
	 * screen quadrant.
	 */
	int screenHeight;
	int screenWidth;
	/**
	 * Built on the first showPopupMenu call and kept; popupView is its content and is reused for
	 * every message.
	 */
	PopupWindow popupWindow;
	View popupView;
	int popupWidth;
	int popupItemHeight;
	ChatDetailActivity.MessageClickListener turnToListener;
	public ChatMessageAdapter(Context context,List<EMMessage> data,HashMap<String, NameValuePair> contactMap,NameValuePair self) {
		super(context,data);
		this.contactMap = contactMap;
		this.selfContact = self;
		// Measured once here, so a later change in display size is not seen by
		// calculatePopupPosition.
		screenHeight = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// Popup is 130 dp wide and each menu item 52 dp high, converted to pixels by
		// StringUtils2.dip2px.
		popupWidth = StringUtils2.dip2px(context, 130F);
		popupItemHeight = StringUtils2.dip2px(context, 52F);
	}
	
	public void setChatMsgClickListener(MessageActionListener chatMsgClickListener) {
		this.chatMsgClickListener = chatMsgClickListener;
	}

	/**
	 * 是否需要聊天信息回执
	 */
	public void setNeedMsgCallBackEnable(boolean needMsgCallBackEnable) {
		this.needMsgCallBackEnable = needMsgCallBackEnable;
	}

	/**
	 * 创建chat row
	 */
	BaseChatRowView createRowView(int position) {
		// Received messages get rows built with true and sent ones with false; only TXT and IMAGE
		// have rows.
		final EMMessage message = getItem(position);
		if (message.getType() == EMMessage.Type.TXT) {
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				return new TextChatRowView(context,this,true);
			}else{
				return new TextChatRowView(context,this,false);
			}
		}else if(message.getType() == EMMessage.Type.IMAGE){
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				return new ImageChatRowView(context,this,true);
			}else{
				return new ImageChatRowView(context,this,false);
			}
			
		}
		
		// Any other message type yields null, which getView replaces with an empty View.
		return null;
	}
	
	/**
	 * A message counts as from a patient when it carries a non-empty "patient_id" string
	 * attribute; the default is an empty string.
	 */
	boolean isPatientMessage(EMMessage message){
		String patientId = message.getStringAttribute("patient_id", "");
		return !TextUtils.isEmpty(patientId);
	}
	
	void showPopupMenu(View anchor,int x,int y,final EMMessage message){
		// Two items (copy and turn to) by default; image messages drop copy and use one item's
		// height.
		int height = popupItemHeight * 2 ;
		if (popupWindow == null) {
			popupView = LayoutInflater.from(context).inflate(R.layout.item_chat_select, null);
		    popupWindow = new PopupWindow(popupView, popupWidth, height);
		    // A transparent background is set along with outside-touchable so that a touch outside
		    // the popup closes it.
		    popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Copy is made visible again first because the view is shared, and an earlier image
		// message may have hidden it.
		popupView.findViewById(R.id.copy).setVisibility(View.VISIBLE);
		if (message.getType() == EMMessage.Type.IMAGE) {
			height = popupItemHeight;
			popupView.findViewById(R.id.copy).setVisibility(View.GONE);
		}
		popupWindow.setHeight(height);
		// Click listeners are replaced on every call so they act on the message just long-pressed,
		// not an earlier one.
		popupView.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = ChatUtils.getTextContent(message);
				// If the message has no text content the popup stays open and nothing is copied.
				if (!TextUtils.isEmpty(content)) {
					PhoneUtils.copyToClipboard(content);
					ToastUtils.show(R.string.copy_already);
					popupWindow.dismiss();
				}
			}
		});
		popupView.findViewById(R.id.turn_to).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (turnToListener != null) {
					turnToListener.onMessageClick(message);
				}
				// Dismisses even when no listener is set, so the menu always closes.
				popupWindow.dismiss();
			}
		});
		int[] location = calculatePopupPosition(x, y, height);
		// With TOP|START gravity the two values are screen offsets of the popup's top-left corner.
		popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1]);
	}
	
	/**
	 * Places the popup so it opens away from the nearest screen corner. Example: 1080x1920 screen,
	 * popupWidth 390, height 312, touch at (800, 1500) is bottom-right, giving (410, 1188). A
	 * touch exactly on a centre line is neither < nor >, so it falls through to the bottom-right
	 * case.
	 */
	int[] calculatePopupPosition(int x,int y,int height){
		int[] location = new int[2];
		if (x < screenWidth/2 && y < screenHeight/2) {
			location[0] = x;
			location[1] =y;
			popupWindow.setAnimationStyle(R.style.pop_chat_enter_top_left);
		}else if(x > screenWidth/2 && y < screenHeight/2){
			location[0] = x - popupWidth;
			location[1] = y;
			popupWindow.setAnimationStyle(R.style.pop_chat_enter_top_right);
		}else if(x < screenWidth/2 && y > screenHeight/2){
			location[0] = x;
			location[1] =y - height;
			popupWindow.setAnimationStyle(R.style.pop_chat_enter_bottom_left);
		}else {
			location[0] = x-popupWidth;
			location[1] = y-height;
			popupWindow.setAnimationStyle(R.style.pop_chat_enter_bottom_right);
		}
		return location;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getItem(position);
		if (message.getType() == EMMessage.Type.TXT) {
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				return 1;
			}else{
				return 0;
			}
		}else if(message.getType() == EMMessage.Type.IMAGE){
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				return 3;
			}else{
				return 2;
			}
		}
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is made only when nothing is recycled; a recycled view has the same type code
		// and so the right row class.
		if (convertView == null) {
			convertView = createRowView(position);
			if (convertView == null) {
				return new View(context);
			}
		}
		final EMMessage message = getItem(position);
		BaseChatRowView baseChatRowVew = (BaseChatRowView)convertView;
		baseChatRowVew.setNeedMsgCallBckEnable(needMsgCallBackEnable);
		baseChatRowVew.bind(position);
		baseChatRowVew.setChatMsgClickListener(chatMsgClickListener);
		// A fresh long-press listener is set on each bind so the popup gets this position's
		// message, not one from the view's earlier use.
		baseChatRowVew.setChatItemLongClick(new ViewPositionListener() {
			@Override
			public void onItemSelected(View selectView,int x, int y,int position) {
				showPopupMenu(selectView, x, y, message);
			}
		});
		NameValuePair pair  = null;
		String headUrl = null;
		String name = null;
		// Received: name and avatar come from contactMap, and both stay null for an unknown
		// sender. Sent: name from selfContact and no avatar URL.
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			if ((pair = contactMap.get(message.getFrom())) != null) {
				headUrl = pair.key;
				name = pair.value;
			}
		}else{
			name = selfContact.value;
		}
		// Patient messages ignore the avatar URL and use chat_default_pic; others fall back to
		// chat_doc_pic.
		if (isPatientMessage(message)) {
			baseChatRowVew.setLogoAndName(name, null, R.drawable.chat_default_pic);
			return convertView;
		}
		baseChatRowVew.setLogoAndName(name, headUrl, R.drawable.chat_doc_pic);
		return convertView;
	}


}
