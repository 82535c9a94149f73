/*
 * Base row for a chat list. It inflates either a receive or a send layout, binds its child views
 * with ButterKnife, and leaves subclasses to fill the content area in bindContent. bind(position)
 * must run before anything that reads msg, such as setLogoAndName or the click handlers. bind
 * loads the message from the adapter, decides whether to show a time stamp, attaches a status
 * callback and sets the progress or error indicator. The callback reports to an optional
 * MsgProgressListener and refreshes the adapter on the UI thread, which rebinds rows so their
 * indicators update. The coordinates of the last press are kept so a long press can report where
 * it happened.
 */
package com.braravan.clinic.app.widget.chatview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.ChatMessageAdapter;
import com.braravan.clinic.app.view2.MessageActionListener;
import com.braravan.clinic.app.view2.ViewPositionListener;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.LogUtils;

/**
 * 聊天布局Base
 */
public abstract class BaseChatRowView extends LinearLayout {
    /**
     * One minute in milliseconds. A message gets a time stamp when it arrives at least this long
     * after the previous one.
     */
    private final long timeStampInterval = 1 * 60 * 1000;

    Context context;
    ChatMessageAdapter adapter;
    int postion = 0;
    MessageActionListener msgClickListener;
    ViewPositionListener chatItemLongClickListener;
    EMMessage msg;
    MsgProgressListener msgProgressListener;
    /**
     * When false, bind does not attach a status callback, so this row's listener and adapter
     * refresh are not driven by the message's status events.
     */
    private boolean enableMsgCallBack = true;

    /**
     * Created once per row and reused. Each bind attaches it to the message the row now shows.
     */
    EMCallBack msgCallback;

    @BindView(R.id.time_stamp_txt)
    TextView mTimeStampTxt;
    @BindView(R.id.name)
    TextView mNmaeTxt;
    @BindView(R.id.header_img)
    ImageView mHeaderImg;
    @BindView(R.id.content_view)
    RelativeLayout mContentView;
    @BindView(R.id.msg_error)
    ImageView mMsgErrorImg;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Raw screen coordinates of the latest press on the content area. The touch listener records
     * them and the long-click listener passes them on.
     */
    int downX;
    int downY;

    public BaseChatRowView(Context context, ChatMessageAdapter adapter, boolean left) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(left ? R.layout.item_chat_message_receive : R.layout.item_chat_message_send, this);
        // Must come after inflate, because binding looks up the annotated views among this row's
        // children. initListeners then uses mContentView.
        ButterKnife.bind(this);
        initListeners();
    }

    private void refreshStatus() {
        if (enableMsgCallBack) {
            initCallback();
        }
        updateStatusViews();
    }

    private void updateStatusViews() {
        // Both indicators are hidden first so a reused row drops the previous message's state.
        // CREATE and SUCCESS leave both hidden.
        mProgressBar.setVisibility(GONE);
        mMsgErrorImg.setVisibility(GONE);

        EMMessage.Status status = msg.status();
        switch (status) {
            case CREATE:
            case SUCCESS:
                break;
            case INPROGRESS:
                mProgressBar.setVisibility(VISIBLE);
                break;
            case FAIL:
                mMsgErrorImg.setVisibility(VISIBLE);
                break;
        }
    }

    private void setmTimeStampTxt(int position) {
        // The first row always shows a stamp. For other rows, a message at t + 59 000 ms after its
        // predecessor at t is under the interval and gets no stamp, while t + 60 000 ms shows one.
        if (position == 0) {
            mTimeStampTxt.setText(DateUtils.formatChatTime(msg.getMsgTime()));
            mTimeStampTxt.setVisibility(VISIBLE);
        } else {
            long start = adapter.getItem(position - 1).getMsgTime();
            long stop = msg.getMsgTime();
            if ((stop - start) >= timeStampInterval) {
                mTimeStampTxt.setText(DateUtils.formatChatTime(msg.getMsgTime()));
                mTimeStampTxt.setVisibility(VISIBLE);
            } else {
                mTimeStampTxt.setVisibility(GONE);
            }
        }
    }

    void initListeners() {
        mContentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatItemLongClickListener != null) {
                    chatItemLongClickListener.onItemSelected(v, downX, downY, postion);
                }
                // Returning true consumes the long press, so the click handler does not also fire
                // on release.
                return true;
            }
        });
        mContentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                }
                // Returning false lets the press go on to the click and long-click listeners.
                return false;
            }
        });
    }

    public void bind(int position) {
        this.postion = position;
        // msg must be set first, because the time stamp, status and content steps all read it.
        msg = adapter.getItem(position);
        setmTimeStampTxt(position);
        refreshStatus();
        bindContent(position);
    }

    void notifyAdapter() {
        // Posts the refresh to the UI thread through the Activity, so it can be called from any
        // thread. With a non-Activity context nothing is refreshed.
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    abstract void bindContent(int i);

    void initCallback() {
        if (msgCallback == null) {
            msgCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    if (msgProgressListener != null) {
                        msgProgressListener.onSuccess();
                    }
                    notifyAdapter();
                }

                @Override
                public void onProgress(int progress, String status) {
                    if (msgProgressListener != null) {
                        msgProgressListener.onProgress(progress);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    LogUtils.error("msg error=" + error);
                    notifyAdapter();
                    if (msgProgressListener != null) {
                        msgProgressListener.onError();
                    }
                }
            };
        }
        // The one callback object is attached to whichever message this row last bound, so its
        // events always feed this row's listener.
        msg.setMessageStatusCallback(msgCallback);
    }

    /**
     * Retry: shows progress, resets the status to CREATE and hands the same message back to the
     * chat manager to send. The attached status callback, if any, reports the outcome.
     */
    @OnClick(R.id.msg_error)
    public void cilck(View v) {
        switch (v.getId()) {
            case R.id.msg_error:
                mProgressBar.setVisibility(VISIBLE);
                mMsgErrorImg.setVisibility(GONE);
                msg.setStatus(EMMessage.Status.CREATE);

                EMClient.getInstance().chatManager().sendMessage(msg);
                break;
        }
    }

    /**
     * A tap on the content goes to onMessageClick and a tap on the avatar goes to
     * onMessageSelected. Both do nothing when no listener is set.
     */
    @OnClick({R.id.header_img, R.id.content_view})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.content_view:
                if (msgClickListener != null) {
                    msgClickListener.onMessageClick(v, msg);
                    break;
                } else {
                    break;
                }

            case R.id.header_img:
                if (msgClickListener != null) {
                    msgClickListener.onMessageSelected(msg);
                    break;
                } else {
                    break;
                }
        }

    }


    public void setChatItemLongClick(ViewPositionListener listener) {
        this.chatItemLongClickListener = listener;
    }

    public void setChatMsgClickListener(MessageActionListener listener) {
        this.msgClickListener = listener;
    }

    /**
     * The name shows only for received messages with a non-empty name. Sent messages and empty
     * names hide it. bind must run first, since this reads the message direction.
     */
    public void setLogoAndName(String uri, String name, int defLogo) {
        ImageLoader.loadImageNoFade(uri, mHeaderImg, defLogo);
        if (msg.direct() == EMMessage.Direct.RECEIVE) {
            if (!TextUtils.isEmpty(name)) {
                mNmaeTxt.setText(name);
                mNmaeTxt.setVisibility(VISIBLE);
                return;
            }
        }
        mNmaeTxt.setVisibility(GONE);
    }

    public void setMsgProgressListener(MsgProgressListener listener) {
        this.msgProgressListener = listener;
    }

    public void setNeedMsgCallBckEnable(boolean enable) {
        enableMsgCallBack = enable;
    }

    /**
     * Fed by the status callback. onProgress passes only the progress number and drops the status
     * string.
     */
    interface MsgProgressListener {
        void onSuccess();

        void onProgress(int progress);

        void onError();
    }
}
