/*
 * Renders an image message inside a chat row. The constructor adds an image container to the base
 * row's content view and hooks a progress listener that updates a percent label. Each bindContent
 * call shows that label only while the message is in progress and sizes the container from the
 * thumbnail's proportions. It then sets the bubble background once by message direction and loads
 * the best picture it can find. Size is read from the thumbnail file through the shared
 * decodeOptions, without decoding pixels.
 */
package com.braravan.clinic.app.widget.chatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.ChatMessageAdapter;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.io.File;

public class ImageChatRowView extends BaseChatRowView {
    View imageContainer;
    TextView progressText;
    ImageView contentImage;
    View contentBackground;
    boolean backgroundSet = false;
    /**
     * Reused on every bind. With inJustDecodeBounds set, decodeFile only fills outWidth and
     * outHeight and returns no bitmap.
     */
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public ImageChatRowView(Context context, ChatMessageAdapter adapter, boolean needMsgCallback) {
        super(context, adapter, needMsgCallback);

        imageContainer = LayoutInflater.from(context).inflate(R.layout.item_chat_content_img, null);
        contentImage = (ImageView) imageContainer.findViewById(R.id.conent_img);
        progressText = (TextView) imageContainer.findViewById(R.id.progress);
        contentBackground = imageContainer.findViewById(R.id.content_bg);
        mContentView.addView(imageContainer);

        decodeOptions.inJustDecodeBounds = true;

        refreshStatus();
    }

    /**
     * Writes both sizes into the view's existing params, or into new ones when it has none, and
     * reapplies them so the change is laid out.
     */
    void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }

        params.width = width;
        params.height = height;

        view.setLayoutParams(params);
    }

    @Override
    public void bindContent(int position) {
        EMImageMessageBody msgBody = (EMImageMessageBody) msg.getBody();

        if (msg.status() == EMMessage.Status.INPROGRESS) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(msg.progress() + "%");
        } else {
            progressText.setVisibility(View.GONE);
        }

        String chatImgThumb = msgBody.thumbnailLocalPath();
        File thumbFile = new File(chatImgThumb);
        if (thumbFile.exists()) {
            BitmapFactory.decodeFile(chatImgThumb, decodeOptions);
            // Height over width, so a 300 by 600 thumbnail gives 2.0. Narrow widths and tall
            // images (above 1.3) take the 120 dp width, and over-wide ones are capped at 170 dp.
            // Wide images (below 0.7) always take 170 dp. The height then follows the ratio, so
            // that 300 by 600 thumbnail becomes 120 dp wide and twice that high.
            double scale = decodeOptions.outHeight * 1.0 / decodeOptions.outWidth;
            int width = decodeOptions.outWidth;
            if (width < StringUtils2.dp2px(context, 120.0F)|| scale > 1.3) {
                width = StringUtils2.dp2px(context, 120.0F);
            } else if (width > StringUtils2.dp2px(context, 170.0F)) {
                width = StringUtils2.dp2px(context, 170.0F);
            }

            if (scale < 0.7) {
                width = StringUtils2.dp2px(context, 170.0F);
            }

            int height = (int) (width * scale);
            setViewSize(imageContainer, width, height);
        } else {
            // Without a local thumbnail there are no proportions to read, so a 120 dp square is
            // used.
            setViewSize(imageContainer, StringUtils2.dp2px(context, 120.0F), StringUtils2.dp2px(context, 120.0F));
        }

        // Only the first bind picks the background; later binds keep it whatever their direction.
        if (backgroundSet == false) {
            backgroundSet = true;
            if (msg.direct() == EMMessage.Direct.RECEIVE) {
                contentBackground.setBackgroundResource(R.drawable.bg_chat_receive_img);
            } else {
                contentBackground.setBackgroundResource(R.drawable.bg_chat_send_img);
            }
        }

        // Prefers the full image stored on the device, then the local thumbnail, and only then the
        // remote thumbnail URL.
        if (new File(msgBody.getLocalUrl()).exists()) {
            chatImgThumb = msgBody.getLocalUrl();
        }

        if (new File(chatImgThumb).exists()) {
            ImageLoader.loadImage(chatImgThumb, contentImage);
        } else {
            ImageLoader.loadImage(msgBody.getThumbnailUrl(), contentImage);
        }
    }

    void refreshStatus() {
        setMsgProgressListener (new MsgProgressListener() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(final int progress) {
                // The label is updated through runOnUiThread so the callback may arrive on any
                // thread. Without an Activity context, progress updates are dropped.
                if (context != null && (context instanceof Activity) && progressText != null) {
                    ((Activity)context).runOnUiThread (new Runnable() {

                        @Override
                        public void run() {
                            LogUtils.log("chat pic progress " + progress);
                            progressText.setText(String.valueOf(progress) + "%");
                        }

                    });
                }
            }

            @Override
            public void onError() {

            }

        });
    }
}
