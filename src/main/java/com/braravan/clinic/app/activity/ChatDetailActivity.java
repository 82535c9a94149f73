/*
 * Shows one chat conversation with a patient. setUpViews reads the patient card from the INFO
 * extra to fill the title and to hide the input when consulting is not allowed. It then loads the
 * conversation's messages and one older page into the shared messages list that ChatMessageAdapter
 * renders. Pulling down from the top prepends further pages of 20 from the local store, while
 * typed text and picked or photographed images are built by ChatUtils and appended at the bottom.
 * Forwarding and image preview open other activities, and onActivityResult handles their results
 * by request codes 1 to 3. onCreate binds views before setUpViews and registers connection and
 * message listeners, which onDestroy removes.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ChatMessageAdapter;
import com.braravan.clinic.app.bean.ChatMenuEntry;
import com.braravan.clinic.app.bean.ChatPatientInfoBean;
import com.braravan.clinic.app.bean.NameValuePair;
import com.braravan.clinic.app.presenter.ChatDetailPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ChatHelper;
import com.braravan.clinic.app.utils.ChatUtils;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.ImageUtils2;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.KeyboardUtils;
import com.braravan.clinic.app.view2.ChatMessageCallback;
import com.braravan.clinic.app.view2.MessageActionListener;
import com.braravan.clinic.app.widget.chatview.ChatExpandMenu;
import com.braravan.clinic.app.widget.chatview.ChatInputView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatDetailActivity extends PASwipeBackActivity implements ChatExpandMenu.OnMenuClickListener {
    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.input_view)
    ChatInputView inputView;
    @BindView(R.id.input_close)
    View closedView;
    @BindView(R.id.chat_title_age)
    TextView chatTitleAge;
    @BindView(R.id.chat_title)
    TextView chatTitleTxt;
    /**
     * Static, so it is shared by every instance. The actionForward branch of onActivityResult
     * reads it, and onDestroy resets it to null.
     */
    public static EMMessage forwardMessage;
    /**
     * Registered with the client in onCreate and removed in onDestroy; the same instance must be
     * used for both calls.
     */
    ChatDetailActivity.ConnectionStateListener connectionListener = new ChatDetailActivity.ConnectionStateListener();

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat_detail;
    }

    /**
     * Target file of the last camera request. It must stay set between takePhoto and
     * onActivityResult, which reads it back to get the image path.
     */
    File photoFile;

    ChatMessageAdapter chatAdapter;
    EMConversation conversation;
    /**
     * Stays empty unless setUpViews finds the INFO extra; loadConversationMessages uses whatever
     * value is here at that point.
     */
    String conversationId = "";
    /**
     * Kept oldest first. The same list instance is handed to ChatMessageAdapter, so any change
     * shows only after notifyDataSetChanged; index 0 is the anchor for paging older messages.
     */
    List<EMMessage> messages = new ArrayList<>();

    final int pageSize = 20;
    ChatDetailPresenter messageHelper = new ChatDetailPresenter();
    /**
     * Request codes for startActivityForResult; onItemClick also compares them with the
     * expand-menu position it receives.
     */
    final int actionPick = 1;
    final int actionCamera = 2;
    final int actionForward = 3;

    /**
     * Parallel arrays matched by index with chatTypes: entry 0 pairs the pick action (1) with the
     * picture icon, and entry 1 pairs the camera action (2) with the camera icon.
     */
    int[] menuActions = new int[]{actionPick, actionCamera};
    int[] menuIcons = new int[]{R.drawable.picture, R.drawable.camera};
    String[] chatTypes;

    /**
     * Per-message extra data filled by updateLogoMap and read by the adapter; it is cleared
     * together with messages on a full reload so the two stay in step.
     */
    HashMap<String, NameValuePair> messageExtras = new HashMap<>();
    NameValuePair patientInfo;
    public String patientId;
    int selectedPosition = 0;
    long lastMsgTime = 0;

    /**
     * 跟新选中的第一条记录
     */
    void updateSelection(int currentItem) {
        // Positions of 0 or below are ignored. A position past the end still sets selectedPosition
        // but leaves lastMsgTime unchanged; for example, 5 with 3 messages stores 5 and keeps the
        // old time.
        if (currentItem > 0) {
            selectedPosition = currentItem;
            if (selectedPosition < messages.size()) {
                lastMsgTime = messages.get(selectedPosition).getMsgTime();
            }
        }
    }

    /**
     * Adds at the bottom, refreshes and scrolls down; chatAdapter must already exist, so call it
     * only after setUpViews.
     */
    void appendMessage(EMMessage message) {
        messages.add(message);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Replaced by the CHAT_GROUPS intent extra in setUpViews and passed unchanged to the forward
     * picker.
     */
    HashMap<String, ChatPatientInfoBean> chatGroups = new HashMap<>();

    /**
     * ChatPicPreViewActivity uses the conversation id and message id to find the image again.
     * Adapter callbacks are switched off while the preview is in front, and onResume switches them
     * back on.
     */
    void openImagePreview(String msgId) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", conversationId);
        bundle.putString("MSG_ID", msgId);
        chatAdapter.setNeedMsgCallBackEnable(false);
        ActivityNavigator.navigate(ChatDetailActivity.this, ChatPicPreViewActivity.class, bundle);
    }

    public interface MessageClickListener {
        void onMessageClick(EMMessage message);
    }


    @Override
    public void onItemClick(int position) {
        // The keyboard is hidden first so it does not stay over the picker or camera. Codes other
        // than pick and camera do nothing, and a null pick intent starts nothing.
        KeyboardUtils.hideKeyboard(this);
        switch (position) {
            case actionPick:
                Intent intent = ImageUtils.createPickImageIntent();
                if (intent != null) {
                    startActivityForResult(intent, actionPick);
                }
                break;
            case actionCamera:
                takePhoto();
                break;
        }
    }

    public void sendTextMessage(String message) {
        // Null or empty text is dropped. conversation must be non-null here, so
        // loadConversationMessages must have run.
        if (!TextUtils.isEmpty(message)) {
            appendMessage(ChatUtils.createTextMessage(message, conversationId, patientInfo, conversation.getType()));
        }
    }

    public void sendImageMessage(String path) {
        if (!TextUtils.isEmpty(path)) {
            appendMessage(ChatUtils.createImageMessage(path, conversationId, patientInfo, conversation.getType()));
        }

    }

    /**
     * An image whose local file is missing opens the preview instead of being forwarded. Otherwise
     * the local path or the text becomes the forward content; other types go out with null content
     * but still carry their type. The picker's answer returns as actionForward.
     */
    final ChatDetailActivity.MessageClickListener messageClickListener = new ChatDetailActivity.MessageClickListener() {
        @Override
        public void onMessageClick(EMMessage message) {
            String forwardMsg = null;
            if (message.getType() == EMMessage.Type.IMAGE) {
                String localPath = ((EMImageMessageBody) message.getBody()).getLocalUrl();
                if (!new File(localPath).exists()) {
                    openImagePreview(message.getMsgId());
                    return;
                } else {
                    forwardMsg = localPath;
                }
            } else if (message.getType() == EMMessage.Type.TXT) {
                forwardMsg = ChatUtils.getTextContent(message);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("CHAT_GROUPS", chatGroups);
            bundle.putString("CHAT_FORWARD_CONTENT", forwardMsg);
            bundle.putSerializable("CHAT_FORWARD_TYPE", message.getType());

            ActivityNavigator.navigateForResult(ChatDetailActivity.this, ChatConSelectActivity.class, bundle, actionForward);
        }
    };

    void setUpViews() {

        // patientInfo is taken before any message is loaded or created, because the adapter and
        // every outgoing message receive it.
        patientInfo = messageHelper.getUserNameAndLogo();
        chatTypes = getResources().getStringArray(R.array.chat_type);
        chatGroups = (HashMap<String, ChatPatientInfoBean>) IntentUtils.getSerializable(this, "CHAT_GROUPS");
        if (IntentUtils.getSerializable(this, "INFO") != null) {
            ChatPatientInfoBean chatInfoBean = (ChatPatientInfoBean) IntentUtils.getSerializable(this, "INFO");
            conversationId = chatInfoBean.conId;


            // Title falls back to the mobile number when there is no nickname.
            if (!TextUtils.isEmpty(chatInfoBean.nickname)) {
                chatTitleTxt.setText(chatInfoBean.nickname);
            } else {
                chatTitleTxt.setText(chatInfoBean.mobile);
            }

            chatTitleAge.setText(chatInfoBean.age);
            patientId = chatInfoBean.patient_id;
            // The age label is hidden only when both age and sex are empty; either value alone
            // keeps it visible.
            if (!(TextUtils.isEmpty(chatInfoBean.age) && TextUtils.isEmpty(chatInfoBean.sex))) {
                chatTitleAge.setVisibility(View.VISIBLE);
            } else {
                chatTitleAge.setVisibility(View.GONE);
            }
            // Cleared first so an icon from an earlier value cannot remain. Sex "1" adds the male
            // icon and "2" the female icon; any other value leaves no icon.
            chatTitleAge.setCompoundDrawables(null, null, null, null);
            if (!TextUtils.isEmpty(chatInfoBean.sex)) {
                if (chatInfoBean.sex.equals("1")) {
                    Drawable sexImg = getResources().getDrawable(R.drawable.icon_gender_male);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size; bounds of zero would draw nothing.
                    sexImg.setBounds(0, 0, sexImg.getMinimumWidth(), sexImg.getMinimumHeight());
                    chatTitleAge.setCompoundDrawables(null, null, sexImg, null);
                } else if (chatInfoBean.sex.equals("2")) {
                    Drawable sexImg = getResources().getDrawable(R.drawable.icon_gender_female);
                    sexImg.setBounds(0, 0, sexImg.getMinimumWidth(), sexImg.getMinimumHeight());
                    chatTitleAge.setCompoundDrawables(null, null, sexImg, null);
                }
            }
            // The input bar is swapped for the closed notice unless canConsult is exactly "1"; a
            // null value closes it as well.
            if (TextUtils.isEmpty(chatInfoBean.canConsult) || !chatInfoBean.canConsult.equals("1")) {
                inputView.setVisibility(View.GONE);
                closedView.setVisibility(View.VISIBLE);
            }
        }
        // Order matters. The full load fills messages first so loadMoreMessages has an oldest
        // message to page back from. The adapter is built afterwards over the same list, so
        // loadMoreMessages skips its refresh on this first call.
        loadConversationMessages();
        loadMoreMessages();
        chatAdapter = new ChatMessageAdapter(this, messages, messageExtras, patientInfo);
        mPullToRefreshListView.setAdapter(chatAdapter);

        chatAdapter.setMessageClickListener(messageClickListener);
        scrollToBottom();
        // Refresh is only allowed from the top, since that is where older messages are inserted.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Waits one second, then prepends one older page and ends the refresh indicator.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreMessages();
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
        mPullToRefreshListView.getRefreshableView().setDivider(null);
        ArrayList<ChatMenuEntry> msgTypeGroup = messageHelper.getExpandMsgData(chatTypes, menuIcons, menuActions, this);
        inputView.setExpandMsgData(msgTypeGroup);

        // Only text is sent from the input bar; other message types passed to this callback are
        // ignored.
        inputView.setSendClick(new ChatMessageCallback() {
            @Override
            public void onMessageReceived(EMMessage.Type messageType, String message) {
                if (messageType == EMMessage.Type.TXT) {
                    sendTextMessage(message);
                }
            }
        });

        inputView.setSendOtherChangeListener(new ChatInputView.SendOtherListener() {
            @Override
            public void onSendOther() {
            }
        });

        chatAdapter.setChatMsgClickListener(new MessageActionListener() {

            @Override
            public void onMessageSelected(EMMessage message) {
            }

            @Override
            public void onMessageClick(View view, EMMessage message) {
                // Unlike messageClickListener, this opens the preview for every image, whether or
                // not its local file exists.
                if (message.getType() == EMMessage.Type.IMAGE) {
                    openImagePreview(message.getMsgId());
                }

            }

        });
        mPullToRefreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mPullToRefreshListView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the list and scrolling works.
                KeyboardUtils.hideKeyboard(ChatDetailActivity.this);
                return false;
            }
        });
        inputView.setEditViewFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

    }

    /**
     * Pages backwards from the current oldest message, so an empty list loads nothing. Up to 20
     * older messages are inserted at index 0 to keep oldest-first order; with 30 shown and 20
     * older stored, the list grows to 50 and the old first row moves to index 20.
     */
    void loadMoreMessages() {
        int size = messages.size();
        if (size > 0) {
            List<EMMessage> loadMsgList = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), pageSize);
            messages.addAll(0, loadMsgList);
            messageHelper.updateLogoMap(messageExtras, loadMsgList);
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Skipped once the activity is destroyed or before the list is bound. The 300 ms delay lets
     * the list take in new rows before the last one is selected.
     */
    private void scrollToBottom() {
        if (isDestroyed() || mPullToRefreshListView == null) {
            return;
        }
        mPullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.getRefreshableView().setSelection(mPullToRefreshListView.getRefreshableView().getCount() - 1);
            }
        }, 300);
    }

    /**
     * Opened as a one-to-one chat. The list and extras are replaced with what the conversation
     * currently holds; if no conversation is returned, the old contents stay.
     */
    void loadConversationMessages() {
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        if (conversation != null) {
            List<EMMessage> loadMsgList = conversation.getAllMessages();
            messages.clear();
            messageExtras.clear();
            messages.addAll(loadMsgList);
            messageHelper.updateLogoMap(messageExtras, loadMsgList);
        }
    }

    void takePhoto() {
        // A millisecond timestamp keeps each file name distinct. Any leftover file with that name
        // is deleted, and the cache folder is created before the camera writes to it.
        photoFile = new File(ImageUtils2.getSdCardCacheDir(this), System.currentTimeMillis() + ".jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }
        photoFile.getParentFile().mkdirs();
        if (photoFile != null) {
            startActivityForResult(ImageUtils.createCameraIntent(photoFile), actionCamera);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Pick and camera leave the switch with a path for
        // sendImageMessage, while forward and unknown codes return early.
        if (RESULT_OK == resultCode) {
            String path = null;
            switch (requestCode) {
                case actionPick:
                    // For a pick result, data is used without a null check.
                    Uri uri = data.getData();
                    if (uri != null) {
                        // If the path cannot be resolved it stays null, and sendImageMessage then
                        // drops it.
                        path = ImageUtils.getPathFromUri(uri);
                    } else {
                        return;
                    }
                    break;
                case actionCamera:
                    if (photoFile != null && photoFile.exists()) {
                        path = photoFile.getAbsolutePath();
                    } else {
                        return;
                    }
                    break;
                case actionForward:
                    if (null != data) {
                        String conId = data.getStringExtra("CONID");
                        // The forwarded message is shown here only when the chosen conversation is
                        // this one and a message id came back.
                        if (conversationId.equals(conId)) {
                            String msgId = data.getStringExtra("MSGID");
                            if (!TextUtils.isEmpty(msgId) && forwardMessage != null) {
                                appendMessage(forwardMessage);
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
            sendImageMessage(path);
        }
    }

    /**
     * 聊天消息连接状态监听
     */
    class ConnectionStateListener implements EMConnectionListener {

        private ConnectionStateListener() {
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes the expand menu; the activity finishes only when hideExpandMenu
        // returns true.
        boolean needFinish = inputView.hideExpandMenu();
        if (needFinish) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setUpViews reads them.
        ButterKnife.bind(this);

        setUpViews();

        EMClient.getInstance().addConnectionListener(connectionListener);
        ChatHelper.addMessageListener(messageListener);
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                // The slide animation is applied right after finish so the screen leaves toward
                // the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.btn_right:
                // The service screen opens only when a patient id came with INFO; the tracking
                // event is logged first.
                if (!TextUtils.isEmpty(patientId)) {
                    AppDataSync.trackEvent(this, "app_WP_consultationService_conversationDeatil");
                    ConsultDetailServiceActivity.start(this, patientId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static field so a forward from this screen cannot appear in a later chat
        // screen.
        forwardMessage = null;
        EMClient.getInstance().removeConnectionListener(connectionListener);
        ChatHelper.removeMessageListener(messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null only if setUpViews has not run.
        if (chatAdapter != null) {
            // Turns back on the callbacks that openImagePreview turned off, and redraws rows in
            // case their state changed while away.
            chatAdapter.setNeedMsgCallBackEnable(true);
            chatAdapter.notifyDataSetChanged();
        }
    }

    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Registered through ChatHelper; received messages are handed to the UI thread only
            // while the activity is alive.
            if (!isDestroyed()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object object) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }
    };
}
