package com.braravan.clinic.app.activity.base;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.braravan.clinic.app.view2.LoadingView;
import com.braravan.clinic.app.widget.TitleBar;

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

	@Override
	public native boolean isDestroyed();


	// 所有子类都将继承的抽象方法，实现对应的Layout
	protected abstract int getLayoutId();

	// 显示Loading
	@Override
	public native void showProgress();

	// 显示Loading 以及文字
	@Override
	public native void showProgress(String msg);

	@Override
	public native void showProgress(int ResLoadingId);

	@Override
	public native void showProgress(boolean outsideTouch, boolean backKey);

	@Override
	public native void showProgress(int loadingViewResId, boolean outsideTouch, boolean backKey);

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
	public native void showProgress(int loadingViewResId, boolean outsideTouch, boolean backKey, boolean hasMessage);

	// 关闭Loading
	@Override
	public native void hideProgress();

	/**
	 * 是否显示标题栏，
	 *
	 * @return
	 */
	protected native boolean isTitleBarVisible();


	/**
	 * 获取TitleText 文字
	 *
	 * @return
	 */
	protected native String getTitleText();

	/**
	 * 初始化成员变量
	 */
	protected native void initViews();

	/**
	 * 判断是否全屏显示
	 *
	 * @return
	 */
	protected native boolean isFullScreen();

	/**
	 * 是否是夜间主题
	 *
	 * @return
	 */
	protected native boolean isNightMode();

	/**
	 * 吐出toast
	 *
	 * @param msg
	 */
	@Override
	public native void showToast(String msg);

	public native void showToast(String msg,int position);

	@Override
	public native void showToast(@StringRes int id);

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	public native Resources getResources();

	@Override
	protected native void onResume();

	@Override
	protected native Dialog onCreateDialog(int id);

	@Override
	protected native void onPause();

	@Override
	protected native void onDestroy();



}
