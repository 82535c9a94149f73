/*
 * Shows every image message of one conversation in a pager, starting at the message id passed by
 * the chat screen. loadImageMessages filters the conversation's messages to images in their
 * original order, starts the pager on the requested one, and finishes the activity when a page is
 * tapped. The download button appears only while the current image has an existing local file.
 * Tapping it hands that file to ImageUtils2 with the content resolver and then hides the button.
 */
package com.braravan.clinic.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.adapter.ChatPicPagerAdapter;
import com.braravan.clinic.app.utils.ImageUtils2;
import com.braravan.clinic.app.utils.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatPicPreViewActivity extends BraraVanFragmentActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.down_img)
    ImageView downImg;

    List<EMMessage> imageMessages = new ArrayList<>();
    ChatPicPagerAdapter adapter;
    String conversationId;
    Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat_pic_preview;
    }

    /**
     * Returns null for an index past the end of imageMessages.
     */
    String getImageLocalUrl(int index) {
        int count = imageMessages.size();
        if (index < count) {
            String localPath = ((EMImageMessageBody) imageMessages.get(index).getBody()).getLocalUrl();
            return localPath;
        } else {
            return null;
        }
    }

    final int defaultMode = 1;

    void saveImage(String path) {
        ImageUtils2.insertImageInBackground(this, path, ChatPicPreViewActivity.this.getContentResolver(), new ImageUtils2.OnImageInsertedListener() {
            @Override
            public void onImageInserted(String url) {
            }
        });
    }

    /**
     * The button is hidden unless the path is non-empty and the file exists. Positions past the
     * end leave its state unchanged.
     */
    void updateDownloadVisibility(int position) {
        if (position < imageMessages.size()) {
            String localPath = getImageLocalUrl(position);
            if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                downImg.setVisibility(View.GONE);
            } else {
                downImg.setVisibility(View.VISIBLE);
            }
        }
    }

    void initHandler() {
        // Each message moves the pager to the page given in msg.what with a smooth scroll.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                viewPager.setCurrentItem(msg.what, true);
            }
        };
    }

    void loadImageMessages() {

        conversationId = IntentUtils.getString(this, "ID");
        // Looked up by id alone, with the id taken from the ID extra.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        List<EMMessage> loadMsgList = conversation.getAllMessages();
        String imageMsgId = IntentUtils.getString(this, "MSG_ID");
        int currentImage = 0;
        for (int i = 0; i < loadMsgList.size(); i++) {
            EMMessage emMessage = loadMsgList.get(i);
            if (emMessage.getType() == EMMessage.Type.IMAGE) {
                imageMessages.add(emMessage);
                // If the requested id never matches, the pager starts at 0. With text, image A,
                // text, image B (requested), imageMessages is [A, B] and currentImage becomes 1.
                if (emMessage.getMsgId().equals(imageMsgId)) {
                    currentImage = imageMessages.size() - 1;
                }
            }
        }
        adapter = new ChatPicPagerAdapter(this, imageMessages);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentImage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Rechecked on every scroll state change, so the button follows the page the pager
                // settles on.
                updateDownloadVisibility(viewPager.getCurrentItem());
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ChatPicPreViewActivity.this.finish();
            }
        });
        updateDownloadVisibility(currentImage);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @OnClick(R.id.down_img)
    public void onClick() {
        String path = getImageLocalUrl(viewPager.getCurrentItem());
        saveImage(path);
        // Hidden after saving so the same image is not saved twice from one visit.
        downImg.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From API 21, the status bar is made translucent so the pager can draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadImageMessages();
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending page moves so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
