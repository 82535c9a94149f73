/*
 * One button shares the app. Each tap builds a fresh ShareMediaObject from three string resources
 * and passes it to ShareActivity.launch.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.share.ShareMediaObject;

/**
 * 邀请好友：介绍应用，点分享按钮通过 ShareActivity 把应用推荐给好友。从"我的"页进入。
 */
public class InviteFriendActivity extends PASwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.invite_friends);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set after super.onCreate, which must already have set the layout from
        // getLayoutId, or the button would not be found.
        findViewById(R.id.btn_invite_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title, content and link all come from resources, so changing the shared text
                // needs no code change.
                ShareMediaObject mediaObject = new ShareMediaObject();
                mediaObject.setShareTitle(getString(R.string.invite_friends_share_title));
                mediaObject.setShareContent(getString(R.string.invite_friends_share_content));
                mediaObject.setShareUrl(getString(R.string.invite_friends_share_url));
                ShareActivity.launch(InviteFriendActivity.this, mediaObject);
            }
        });
    }
}
