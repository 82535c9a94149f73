/*
 * Pages through image messages full screen, one page per message. A page shows the full local
 * image when its file exists; otherwise it shows the thumbnail, starts an attachment download and
 * swaps in the full image when the download succeeds. Tapping a page closes the hosting Activity.
 * Download callbacks move back to the UI thread through Activity.runOnUiThread, so they only do
 * anything when the context is an Activity.
 */
package com.braravan.clinic.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChatPicPreViewActivity;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.widget.scaleimageview.ScaleView;
import com.braravan.clinic.app.widget.scaleimageview.ScaleViewListeners;

import java.io.File;
import java.util.List;

  public class ChatPicPagerAdapter extends PagerAdapter {
    
    /**
     * Each message's body is cast to EMImageMessageBody, so only image messages may be in this
     * list.
     */
    List<EMMessage> messages;
    Context context;
    LayoutInflater inflater;
    public ChatPicPagerAdapter(Context context,List<EMMessage> messages) {
      this.messages = messages;
      this.context = context;
      inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      // A new view is inflated for every page, with no reuse; destroyItem removes it from the
      // container.
      View view = inflater.inflate(R.layout.item_chat_pic_preview, null);
      final ScaleView photoView = (ScaleView) view.findViewById(R.id.photo_view);
	  // A tap on the image finishes the Activity that hosts the pager.
	  photoView.setOnViewTapListener(new ScaleViewListeners.ViewTapListener() {
		@Override
		public void onViewTap(View view, float x, float y) {
			if (context != null && context instanceof Activity) {
				((Activity)context).finish();
			}
		}
	});
      final ProgressBar loadBar = (ProgressBar) view.findViewById(R.id.load_bar);
      EMMessage message = messages.get(position);
      EMImageMessageBody thumtBody = (EMImageMessageBody) message.getBody();
      final String localUrl = thumtBody.getLocalUrl();
	  File file = new File(localUrl);
      // The full image is on disk, so it is shown at once and the progress bar hidden without any
      // download.
      if(file.exists()){
			ImageLoader.loadImage(localUrl, photoView);
			loadBar.setVisibility(View.GONE);
		}else{
			ImageLoader.loadImage(thumtBody.thumbnailLocalPath(), photoView);
			// The callback is set before downloadAttachment is called so that the result of this
			// download reaches this page.
			message.setMessageStatusCallback(new EMCallBack() {
				public void onSuccess() {
					if (context != null && context instanceof Activity) {
						((Activity)context).runOnUiThread(new Runnable() {
							public void run() {
								File file = new File(localUrl);
								// The file is checked again on success before loading it, and the
								// page listener is told which position finished.
								if (file.exists()) {
									if (photoView != null && context != null && context instanceof Activity) {
										ImageLoader.loadImage(localUrl, photoView);
									}
								}
								if (pageListener != null) {
									pageListener.onItemClick(position);
								}
								if (loadBar != null) {
									loadBar.setVisibility(View.GONE);
								}
							}
						});
					}
				}
				@Override
				public void onProgress(final int progress, String status) {}
				@Override
				public void onError(final int code, String message) {
					if (context != null && context instanceof Activity) {
						((Activity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
					            if (loadBar != null) {
					            	loadBar.setVisibility(View.GONE);
					            	ToastUtils.show(R.string.chat_pic_down_fail);
								}
							}
						});
					}
				}
			});
			EMClient.getInstance().chatManager().downloadAttachment(message);
			// The progress bar is shown only on the download path.
			loadBar.setVisibility(View.VISIBLE);
      }
      container.addView(view);
      return view;
    }

    @Override
    public int getCount() {
      if(messages != null){
		return messages.size();
	}else {
		return 0;
	}
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself, so identity is the match.
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
      container.removeView((View) view);
    }
    
    /**
     * Optional; checked for null before onItemClick is called after a download.
     */
    ChatPicPreViewActivity.ItemClickListener pageListener;
    
    public void setItemClickListener(ChatPicPreViewActivity.ItemClickListener pageListener) {
        this.pageListener = pageListener;
    }
  }
