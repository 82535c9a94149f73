package com.braravan.clinic.app;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.view2.LoadingView;

/**
 * Base of the app's fragments. Each subclass inflates its own view in onCreateView.
 * <p>
 * Lazy loading: loadData runs once the fragment is resumed and visible to the user (a pager page
 * becomes visible through setUserVisibleHint), unless it has already loaded. loadData in this
 * class only marks the fragment as loaded, so subclasses call super.loadData(); setLazyLoaded(false)
 * makes the next visible moment load again.
 * <p>
 * Progress and toasts go to the hosting activity (BraraVanBaseActivity implements LoadingView).
 */
public abstract class AppFragment extends Fragment implements LoadingView {

    /**
     * True once loadData has run; cleared by setLazyLoaded(false).
     */
    protected boolean isLoaded;

    /**
     * The child fragment that showFragment put on screen last.
     */
    private Fragment currentFragment;

    protected void loadData() {
        isLoaded = true;
    }

    public void setLazyLoaded(boolean lazyLoaded) {
        isLoaded = lazyLoaded;
    }

    /**
     * Subclasses with @Subscribe methods return true: the fragment is then registered with the
     * event bus from onCreate to onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Name of the page for usage statistics; null for pages that are not tracked.
     */
    protected String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isLoaded) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isLoaded) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shows fragment in the container of this fragment's view; the child shown before is hidden,
     * not removed, so it keeps its state.
     */
    public void showFragment(int containerViewId, Fragment fragment) {
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerViewId, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private LoadingView getLoadingHost() {
        return getActivity() instanceof LoadingView ? (LoadingView) getActivity() : null;
    }

    @Override
    public void showToast(String message) {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.showToast(message);
        }
    }

    @Override
    public void showToast(@StringRes int message) {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.showToast(message);
        }
    }

    @Override
    public void showProgress() {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.showProgress();
        }
    }

    @Override
    public void showProgress(String message) {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.showProgress(message);
        }
    }

    @Override
    public void showProgress(@StringRes int message) {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.showProgress(message);
        }
    }

    @Override
    public void showProgress(boolean outsideTouch, boolean backKey) {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.showProgress(outsideTouch, backKey);
        }
    }

    @Override
    public void showProgress(@StringRes int message, boolean outsideTouch, boolean backKey) {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.showProgress(message, outsideTouch, backKey);
        }
    }

    @Override
    public void hideProgress() {
        LoadingView host = getLoadingHost();
        if (host != null) {
            host.hideProgress();
        }
    }
}
