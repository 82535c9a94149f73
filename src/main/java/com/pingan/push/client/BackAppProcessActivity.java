/*
 * Acts as a pass-through for push clicks: it records a click event, stores the message string,
 * forwards the message to SplashViewActivity and finishes itself.
 */
package com.pingan.push.client;

import android.content.Intent;
import android.os.Bundle;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.SplashViewActivity;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PrefsHelper;

public class BackAppProcessActivity extends PASwipeBackActivity {

    @Override
	protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

        // Forwarding runs within onCreate, so the activity finishes right after it is created.
        forwardToSplash();
        
	}
	
	@Override
	protected void initViews(){
	}
	
	private void forwardToSplash() {
		// May be null; then no click is tracked and null is forwarded as the extra.
		PushMsgBean msgBean = (PushMsgBean) getIntent().getSerializableExtra("NOTIFICATION_MESSAGE");

		// 推送消息点击统计
		if(msgBean!=null) {
			AppDataSync.trackEventAndReport(WanjiaApplication.getAppContext(),
					"app_pushMessageClick",msgBean.getID());
		}


		String msgStr = this.getIntent().getStringExtra("NOTIFICATION_MESSAGE_STR");
		// The extra may be absent, in which case null is passed to putString.
		PrefsHelper.putString(PrefsHelper.NOTIFY_STR, msgStr);

		Intent i = new Intent(this, SplashViewActivity.class);
		i.putExtra("NOTIFICATION_MESSAGE", msgBean);
		startActivity(i);

		this.finish();

	}

}
