/*
 * Lists the user's chat group conversations together with per-group patient info from the clinic
 * backend. On create it logs into chat if needed and fetches joined groups from the server. It
 * then reloads local conversations and posts their ids to the backend, storing the reply in
 * patientInfos. SDK and network callbacks never touch views directly; they post integer codes to a
 * main-thread Handler that refreshes the list, empty view and pull state. Tapping a row opens
 * ChatDetailActivity with that group's info and marks the conversation read. A connection listener
 * hides the error text on reconnect and offers a re-login when the account signs in elsewhere.
 */
package com.braravan.clinic.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ChatConversationListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ChatPatientInfoBean;
import com.braravan.clinic.app.model.response.ChatGroupListPerResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ChatHelper;
import com.braravan.clinic.app.utils.ChatUtils;
import com.braravan.clinic.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatConversationListActivity extends PASwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat_con_list;
    }

    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.no_data)
    View noDataView;
    @BindView(R.id.text_error)
    TextView textErrorTxt;
    @BindView(R.id.connect_error)
    TextView connectErrorTxt;
    @BindView(R.id.btn_reload)
    Button btnReload;


    /**
     * Added in onCreate and removed in onDestroy.
     */
    ConnectionListener2 connectionListener = new ConnectionListener2();
    ArrayList<EMConversation> conversations = new ArrayList<>();


    boolean loading = false;
    /**
     * Set when a tap finds no patient info and forces a reload; cleared when the permission
     * request succeeds.
     */
    boolean retryRequested = false;
    /**
     * Tracks whether the screen is between onResume and onPause.
     */
    boolean resumed = true;

    /**
     * Group id to patient info, rebuilt on each successful permission request; the adapter reads
     * it and the whole map is passed to the detail screen.
     */
    HashMap<String, ChatPatientInfoBean> patientInfos = new HashMap<>();

    void postMessage(int msgType) {
        postMessageWithArg(msgType, 0);
    }

    /**
     * Posts are dropped once the activity is destroyed or before initHandler has run; arg travels
     * in msg.arg1.
     */
    void postMessageWithArg(int msgType, int arg) {
        if (!isDestroyed()) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(msgType, arg, 0));
            }
        }
    }

    /**
     * Values of msg.what for the handler; msgConversationChanged is used only as arg1, marking an
     * update that needs a full reload.
     */
    final int msgUpdate = 1;
    final int msgEmpty = 2;
    final int msgError = 3;
    final int msgRetry = 4;
    final int msgNoData = 5;
    final int msgConversationChanged = 22;
    Handler handler;

    /**
     * Does nothing for a null conversation or before setupListView has built the adapter.
     */
    void markConversationRead(EMConversation conversation) {
        if (conversation != null && adapter != null) {
            conversation.markAllMessagesAsRead();
            adapter.notifyDataSetChanged();
        }
    }

    EMConversation selectedConversation;

    void showConnectError(String msg) {
        connectErrorTxt.setVisibility(View.VISIBLE);
        connectErrorTxt.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1101 is the request code used to open ChatDetailActivity; marking read again on return
        // covers messages that arrived while it was open.
        if (requestCode == 1101) {
            markConversationRead(selectedConversation);
        }


    }

    ChatConversationListAdapter adapter;

    /**
     * On success it posts msgUpdate with arg1 0, which only redraws rows; posting with arg1 22
     * would reload and request again in a loop.
     */
    public void loadGroupList(String groupIds, boolean firstLoad) {

        if (firstLoad) {
            showProgress2();
        }
        ClinicApiRequests.queryChatGroupPermissions(groupIds).enqueue(new ResponseCallback<ChatGroupListPerResponse>() {
            @Override
            protected void onSuccess(ChatGroupListPerResponse body) {
                // One entry per group the staff member may answer, keyed by the group (conversation) id.
                hideProgress();
                patientInfos.clear();
                // A null result leaves the map empty, so the next row tap retries the request
                // instead of opening a chat.
                if (body.getResult() != null) {
                    for (ChatPatientInfoBean info : body.getResult()) {
                        patientInfos.put(info.groupId, info);
                    }
                }
                retryRequested = false;
                postMessage(msgUpdate);
            }

            @Override
            protected void onError(String status, String message, boolean otherError) {
                hideProgress();
                postMessage(msgError);
            }
        });
    }

    /**
     * Pull-to-refresh is off while the list is empty, and pulls from the top otherwise.
     */
    void updateEmptyView(boolean isEmpty) {
        if (isEmpty) {
            noDataView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            noDataView.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.consult_service_title);

    }

    /**
     * Wraps showProgress in runOnUiThread so callers need not be on the main thread.
     */
    void showProgress2() {

        if (!isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
    }

    void showErrorResId(int strId) {
        showConnectError(getString(strId));
    }

    /**
     * Refreshes the empty view from local data at once, then requests patient info, whose reply
     * redraws the rows later.
     */
    void reloadConversations(boolean firstLoad) {
        //可用会话列表

        conversations.clear();

        //获取所有对话
        conversations.addAll(ChatUtils.getAllConversations());

        updateEmptyView(conversations.size() == 0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //去后台取得患者基本信息
        fetchPatientInfo(firstLoad);
    }

    /**
     * Sends the ids as a JSON array string, e.g. ids a and b give ["a","b"]; with no conversations
     * it posts msgEmpty and skips the request.
     */
    void fetchPatientInfo(boolean firstLoad) {
        //去后台取得患者基本信息
        int count = conversations.size();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < count; i++) {
            EMConversation conversation = conversations.get(i);
            jsonArray.add(conversation.conversationId());
        }
        String groupIds = jsonArray.toString();
        if (count > 0) {
            loadGroupList(groupIds, firstLoad);
        } else {
            postMessage(msgEmpty);
        }
    }

    /**
     * Created with no looper argument inside onCreate, so messages run on the main thread, where
     * touching views is allowed.
     */
    void initHandler() {
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case msgUpdate:
                        mPullToRefreshListView.onRefreshComplete();
                        // A changed conversation set is read again; otherwise the rows are redrawn.
                        if (msg.arg1 == msgConversationChanged) {
                            reloadConversations(false);
                        } else if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    // Both codes show the empty view and stop the refresh spinner.
                    case msgEmpty:
                    case msgNoData:
                        hideProgress();
                        mPullToRefreshListView.onRefreshComplete();
                        updateEmptyView(true);
                        break;
                    // On error the current rows stay; the empty view appears only if no
                    // conversations are loaded.
                    case msgError:
                        hideProgress();
                        mPullToRefreshListView.onRefreshComplete();
                        updateEmptyView(conversations.size() == 0);
                        break;
                    case msgRetry:
                        checkConnectionAndLoad();
                        break;
                }
            }
        };
    }

    /**
     * Reached from onCreate, the reload button (via msgRetry) and the re-login dialog; a failed
     * login posts msgError.
     */
    void checkConnectionAndLoad() {
        showProgress();
        if (!ChatHelper.isLoggedIn()) {
            AppDataSync.loginChatWithCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    fetchJoinedGroups();
                }

                @Override
                public void onError(int arg0, String arg1) {
                    postMessage(msgError);
                }

                @Override
                public void onProgress(int arg0, String arg1) {

                }
            });
        } else {
            fetchJoinedGroups();
        }
    }

    void registerConnectionListener() {
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    void setupListView() {
        // The reload button and the no-data text are prepared up front for whenever the empty view
        // appears.
        btnReload.setVisibility(View.VISIBLE);
        textErrorTxt.setText(getText(R.string.chat_con_no_data));

        adapter = new ChatConversationListAdapter(this, conversations, patientInfos);

        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An empty map means patient info has not loaded, so the tap retries the request
                // with progress shown instead of opening the chat.
                if (patientInfos.size() == 0) {
                    ToastUtils.show(R.string.chat_per_retry);
                    retryRequested = true;
                    fetchPatientInfo(true);
                    return;
                }


                Bundle bundle = new Bundle();
                // position 0 is the list header
                selectedConversation = conversations.get(position - 1);
                // A group without an entry still opens, using a blank bean; when an entry exists,
                // conId is written onto the map's own bean.
                ChatPatientInfoBean info = patientInfos.get(selectedConversation.conversationId());
                if (info == null) {
                    info = new ChatPatientInfoBean();
                }
                info.conId = selectedConversation.conversationId();
                bundle.putSerializable("INFO", info);
                bundle.putSerializable("CHAT_GROUPS", patientInfos);
                AppDataSync.trackEvent(ChatConversationListActivity.this, "app_WP_consultationService_conversation");
                // The 1101 request code is matched in onActivityResult.
                ActivityNavigator.startActivityForResult(ChatConversationListActivity.this, ChatDetailActivity.class, bundle, 1101);
                //进去后
                markConversationRead(selectedConversation);

            }
        });

        // A pull refresh refetches joined groups, which ends in a full reload through the handler.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchJoinedGroups();
            }
        });

        mPullToRefreshListView.getRefreshableView().setDivider(null);

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMessage(msgRetry);
            }
        });
    }

    /**
     * Even when the server reports no groups, msgNoData is followed by msgUpdate with arg1 22. The
     * reload then recomputes the empty view from local conversations, so it has the last word.
     */
    void fetchJoinedGroups() {
        EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> list) {
                if (list != null && list.size() == 0 && ChatHelper.isLoggedIn()) {
                    postMessage(msgNoData);
                }

                // 22 equals msgConversationChanged, so the handler calls reloadConversations.
                postMessageWithArg(msgUpdate, 22);


            }

            @Override
            public void onError(int i, String s) {
                postMessage(msgError);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initHandler();
        // The handler must exist before loading starts. Posted messages are only handled after
        // onCreate returns, by which point setupListView has built the adapter.
        checkConnectionAndLoad();
        registerConnectionListener();
        setupListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
        // Drops queued codes so none run against views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // New messages are only watched while the screen is in the foreground; onResume re-adds
        // the listener and reloads.
        ChatHelper.removeMessageListener(messageListener);
        resumed = false;
    }

    /**
     * The first onResume follows onCreate, which has already started loading, so it skips one
     * reload.
     */
    boolean skipNextResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        ChatHelper.cancelNotifications(this);
        ChatHelper.addMessageListener(messageListener);
        resumed = true;
        // the first resume follows onCreate, which already loads the list
        if (!skipNextResume) {
            reloadConversations(false);
        } else {
            skipNextResume = false;
        }
    }

    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // Any received message triggers a full reload rather than a row redraw.
            postMessageWithArg(msgUpdate, msgConversationChanged);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    /**
     * Handles SDK connection events and posts its view changes with runOnUiThread.
     */
    class ConnectionListener2 implements EMConnectionListener {

        private ConnectionListener2() {
        }

        @Override
        public void onConnected() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectErrorTxt.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onDisconnected(final int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a login from another device is handled; other disconnect codes leave
                    // the screen unchanged.
                    if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        AlertDialog.Builder dlg = new AlertDialog.Builder(ChatConversationListActivity.this);
                        dlg.setTitle(R.string.dialog_chat_logout_title);
                        dlg.setMessage(R.string.dialog_chat_logout_msg);
                        dlg.setPositiveButton(R.string.dialog_chat_logout_title, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirming logs in again and reloads the list.
                                ChatConversationListActivity.this.checkConnectionAndLoad();
                            }
                        });
                        dlg.show();
                    }
                }
            });
        }
    }
}
