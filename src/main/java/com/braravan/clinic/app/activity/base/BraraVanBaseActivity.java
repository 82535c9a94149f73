package com.braravan.clinic.app.activity.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.view2.LoadingView;
import com.braravan.clinic.app.widget.TitleBar;
import com.braravan.clinic.app.widget.loadingballviews.LoadingBallDialog;

public abstract class BraraVanBaseActivity extends AppCompatActivity implements LoadingView {

	/**
	 * Both start cleared: no progress shown and no recorded action time.
	 */
	private boolean progressShowing = false;
	private long lastActionTime = 0;

	/**
	 * Subclasses such as MedicalCalcBMIActivity call titleBar right after super.onCreate, so it
	 * has to be usable by then.
	 */
	protected TitleBar titleBar;

	protected LayoutInflater layoutInflater;

	private Unbinder unbinder;

	@Override
	public boolean isDestroyed() {
		return super.isDestroyed();
	}


	// 所有子类都将继承的抽象方法，实现对应的Layout
	protected abstract int getLayoutId();

	// 显示Loading
	@Override
	public void showProgress() {
		showProgress(false, true);
	}

	// 显示Loading 以及文字
	@Override
	public void showProgress(String msg) {
		showProgressDialog(msg, false, true);
	}

	@Override
	public void showProgress(int ResLoadingId) {
		showProgress(ResLoadingId, false, true);
	}

	@Override
	public void showProgress(boolean outsideTouch, boolean backKey) {
		showProgress(0, outsideTouch, backKey, false);
	}

	@Override
	public void showProgress(int loadingViewResId, boolean outsideTouch, boolean backKey) {
		showProgress(loadingViewResId, outsideTouch, backKey, true);
	}

	/**
	 * 显示Loading
	 *
	 * @param outsideTouch
	 *            是否允许点击外部关闭
	 * @param backKey
	 *            是否允许回退键点击关闭
	 * @param hasMessage
	 *            是否有提示文字
	 */
	public void showProgress(int loadingViewResId, boolean outsideTouch, boolean backKey, boolean hasMessage) {
		showProgressDialog(hasMessage && loadingViewResId != 0 ? getString(loadingViewResId) : null, outsideTouch, backKey);
	}

	/**
	 * One dialog at a time, the one BaseCallback closes when the answer comes: a spinner, with the
	 * message beside it when there is one. A new call replaces the dialog on screen.
	 */
	private void showProgressDialog(String msg, boolean outsideTouch, boolean backKey) {
		if (isFinishing() || isDestroyed()) {
			return;
		}
		LoadingBallDialog.show(this, msg, outsideTouch, backKey);
		progressShowing = true;
	}

	// 关闭Loading
	@Override
	public void hideProgress() {
		if (!progressShowing) {
			return;
		}
		LoadingBallDialog.dismiss();
		progressShowing = false;
	}

	/**
	 * 是否显示标题栏，
	 *
	 * @return
	 */
	protected boolean isTitleBarVisible() {
		return true;
	}


	/**
	 * 获取TitleText 文字
	 *
	 * @return
	 */
	protected String getTitleText() {
		return null;
	}

	/**
	 * 初始化成员变量
	 */
	protected void initViews() {
	}

	/**
	 * Sets up titleBar: the title from getTitleText (or the string it names) and the visibility from isTitleBarVisible.
	 * The left button already closes the screen (TitleBar's default). Subclasses override this to
	 * dress the bar further, after calling super.
	 */
	protected void initTitleBar() {
		if (titleBar == null) {
			return;
		}
		String title = getTitleText();
		if (title != null) {
			// A title that is a key (the screen's statistics name) shows the words of the string of that name.
			int words = getResources().getIdentifier(title, "string", getPackageName());
			titleBar.setTopTitle(words != 0 ? getString(words) : title);
		}
		if (!isTitleBarVisible()) {
			titleBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Name of the screen for usage statistics; null for screens that are not tracked.
	 */
	protected String getPageName() {
		return null;
	}

	/**
	 * Subclasses with @Subscribe methods return true: the screen is then registered with the
	 * event bus from onCreate to onDestroy.
	 */
	protected boolean useEventBus() {
		return false;
	}

	/**
	 * 判断是否全屏显示
	 *
	 * @return
	 */
	protected boolean isFullScreen() {
		return false;
	}

	/**
	 * 是否是夜间主题
	 *
	 * @return
	 */
	protected boolean isNightMode() {
		return false;
	}

	/**
	 * 吐出toast
	 *
	 * @param msg
	 */
	@Override
	public void showToast(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * position is the toast's gravity (android.view.Gravity flags).
	 */
	public void showToast(String msg,int position) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(position, 0, 0);
		toast.show();
	}

	@Override
	public void showToast(@StringRes int id) {
		showToast(getString(id));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isNightMode()) {
			getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		}
		super.onCreate(savedInstanceState);
		if (isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		AppManager.getInstance().addActivity(this);
		layoutInflater = LayoutInflater.from(this);
		int layoutId = getLayoutId();
		if (layoutId != 0) {
			setContentView(layoutId);
			setUpTitleBar();
			unbinder = ButterKnife.bind(this);
		}
		if (useEventBus()) {
			EventBusUtil.register(this);
		}
		initTitleBar();
		initViews();
	}

	/**
	 * The title bar is the TitleBar with id tb_app_title in the screen's layout. A layout without
	 * one gets a bar added above its content, so titleBar is never null after setContentView; that
	 * bar is shown only for a screen that names its title in getTitleText.
	 */
	private void setUpTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.tb_app_title);
		if (titleBar != null) {
			return;
		}
		ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		LinearLayout frame = new LinearLayout(this);
		frame.setOrientation(LinearLayout.VERTICAL);
		titleBar = new TitleBar(this);
		titleBar.setId(R.id.tb_app_title);
		frame.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		frame.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		contentParent.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.setVisibility(TextUtils.isEmpty(getTitleText()) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Text size does not follow the system font scale.
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		if (resources.getConfiguration().fontScale != 1f) {
			Configuration configuration = new Configuration(resources.getConfiguration());
			configuration.fontScale = 1f;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		hideProgress();
		if (useEventBus()) {
			EventBusUtil.unregister(this);
		}
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}



}
