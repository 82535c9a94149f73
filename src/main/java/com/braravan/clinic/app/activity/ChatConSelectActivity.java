/*
 * Lets the user pick a group conversation and forward a text or image message to it.
 * loadForwardData reads the group map, content and type from the launching intent. It keeps only
 * groups whose canConsult is "1", opens each one's group conversation and sorts the list.
 * setupListView then shows that list with pull-to-refresh turned off. Tapping a row builds the
 * message and puts it in the static ChatDetailActivity.forwardMessage. It returns the message and
 * conversation ids as the result and finishes.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ChatConSelectAdapter;
import com.braravan.clinic.app.bean.ChatPatientInfoBean;
import com.braravan.clinic.app.bean.NameValuePair;
import com.braravan.clinic.app.utils.ChatUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChatConSelectActivity extends PASwipeBackActivity {

    /**
     * Patient info keyed by group conversation id, taken from the intent; null when the extra is
     * absent, which leaves the list empty.
     */
    HashMap<String, ChatPatientInfoBean> chatGroups;
    String forwardContent;
    /**
     * Only TXT and IMAGE produce a message on tap; any other value, or null, finishes without a
     * result.
     */
    EMMessage.Type forwardType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat_con_select_list;
    }

    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Filled once in loadForwardData; row position p maps to index p - 1 because of the list
     * header.
     */
    ArrayList<EMConversation> conversations = new ArrayList<>();
    ChatConSelectAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.select);
    }

    NameValuePair senderInfo;

    /**
     * Must run before setupListView, since the adapter is built from conversations and chatGroups
     * as they stand then.
     */
    void loadForwardData() {

        senderInfo = ChatUtils.getCurrentUserInfo();
        chatGroups = (HashMap<String, ChatPatientInfoBean>) IntentUtils.getSerializableExtra(this, "CHAT_GROUPS");
        forwardContent = IntentUtils.getStringExtra(this, "CHAT_FORWARD_CONTENT");
        forwardType = (EMMessage.Type) IntentUtils.getSerializableExtra(this, "CHAT_FORWARD_TYPE");

        if (chatGroups != null) {
            Set<Map.Entry<String, ChatPatientInfoBean>> set = chatGroups.entrySet();

            // only groups that may still be consulted can receive the forwarded message
            for (Map.Entry<String, ChatPatientInfoBean> en : set) {
                ChatPatientInfoBean info = en.getValue();
                // isEmpty checks for null before equals, so a bean with canConsult null or "0" is
                // skipped rather than throwing.
                if (!TextUtils.isEmpty(info.canConsult) && info.canConsult.equals("1")) {
                    // The true argument asks the SDK to create the local group conversation if
                    // none exists yet, so every allowed group gets a row.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(en.getKey(), EMConversation.EMConversationType.GroupChat, true);
                    conversations.add(conversation);
                }
            }
            // Sorted before the adapter is created so row order matches the list order used by the
            // click handler.
            ChatUtils.sortConversations(conversations);
        }
    }

    void setupListView() {

        adapter = new ChatConSelectAdapter(this, conversations, chatGroups);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                EMConversation conversation = conversations.get(position - 1);
                EMMessage message = null;
                if (forwardType == EMMessage.Type.TXT) {
                    message = ChatUtils.createTextMessage(forwardContent, conversation.conversationId(), senderInfo, conversation.getType());
                } else if (forwardType == EMMessage.Type.IMAGE) {
                    // For an image, forwardContent is a local file path; a missing file leaves
                    // message null.
                    File tempFile = new File(forwardContent);
                    if (tempFile.exists()) {
                        message = ChatUtils.createImageMessage(forwardContent, conversation.conversationId(), senderInfo, conversation.getType());
                    }
                }
                Intent res = new Intent();
                // With no message, no result is set, so the caller receives the default
                // RESULT_CANCELED.
                if (message != null) {
                    res.putExtra("MSGID", message.getMsgId());
                    res.putExtra("CONID", conversation.conversationId());
                    // The message object is handed over through a static field; only its id
                    // travels in the intent.
                    ChatDetailActivity.forwardMessage = message;
                    setResult(Activity.RESULT_OK, res);
                }
                finish();
                ToastUtils.show(R.string.already_send);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupListView, which uses the injected list view.
        ButterKnife.bind(this);
        loadForwardData();
        setupListView();
    }
}
