/*
 * Shows a full-screen popup with two agreement links and a cancel text. Each link opens
 * AppProtocalViewActivity with its own URL and title, a back-button flag of true, and the page
 * source given to the constructor. Every click handled by the window dismisses it, including taps
 * on the content view itself. showAtAnchor hides the soft keyboard before showing. It does nothing
 * while the popup is already visible.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppProtocalViewActivity;

/**
 * 
 * <p>标题:提示框</p>
 *
 */
public class ProtocolPopupWindow extends PopupWindow
		implements View.OnClickListener{
	private TextView hysText;
	private TextView privacyText;
	private TextView cancelText;

	private String pageSource;
	private boolean forceShow = false;
	private boolean showBackButton;
	private Context context;

	/**
	 * The content view is built immediately, so the window is ready before showAtAnchor is called.
	 */
	public ProtocolPopupWindow(Context context, boolean showBackButton, String pageSource) {
		super(context);
		this.context = context;
		this.showBackButton = showBackButton;
		this.pageSource = pageSource;
		this.initView();
	}

	private void initView(){
		View contentView = LayoutInflater.from(context).inflate(R.layout.layout_protocol_window, null);
		this.hysText = (TextView) contentView.findViewById(R.id.txtProtocolHYS);
		this.privacyText = (TextView) contentView.findViewById(R.id.txtProtocolPrivacy);
		this.cancelText = (TextView) contentView.findViewById(R.id.txtCancel);

		this.hysText.setOnClickListener(this);
		this.privacyText.setOnClickListener(this);
		this.cancelText.setOnClickListener(this);

		// The root view also routes clicks to onClick, where it hits the default branch and simply
		// dismisses.
		contentView.setOnClickListener(this);
		setContentView(contentView);
		setClippingEnabled(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Matching the parent in both directions lets the background cover the whole screen.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x7f000000));
	}

	/**
	 * 打开协议页面
	 * @param context Context
	 * @param pageUrl 页面地址
	 * @param title 标题
	 * @param backButton 是否显示返回按钮
	 * @param pageSource 页面来源
	 */
	public static void openAgreementPage(Context context, String pageUrl, String title, boolean backButton, String pageSource) {
		// The extra keys here must match the ones the receiving activity reads.
		Intent it = new Intent(context, AppProtocalViewActivity.class);
		it.putExtra("web_url", pageUrl);
		it.putExtra("backMode", backButton);
		it.putExtra("appPageSourceFrom", pageSource);
		it.putExtra("title", title);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}

	public void showAtAnchor(View view) {
		// Same as showAtAnchor(view, false).
		showAtAnchor(view, false);
	}

	public void showAtAnchor(View view, boolean force){
		this.forceShow = force;
		if(!isShowing()) {
			try {
				// The anchor's window token is used to close the keyboard before the popup
				// appears.
				InputMethodManager localInputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				localInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				showAtLocation(view, Gravity.BOTTOM, 0, 0);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txtProtocolHYS:
				openAgreementPage(this.context, "https://docs.example/resources/pages/agreement1.html", "示例医疗机构用户协议", true, this.pageSource);
				break;
			case R.id.txtProtocolPrivacy:
				openAgreementPage(this.context, "https://docs.example/eula/eula-2b.html", "示例医疗会员注册协议", true, this.pageSource);
				break;
			default:
				break;
		}
		// Runs after every branch, so cancel, backdrop taps and both links all close the popup.
		this.dismiss();
	}

}
